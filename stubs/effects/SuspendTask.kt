/* Stand-in for foundation's private text cursor state and drawing (the cursor modifier app.bridge.ComposeLambda kind 0 copies from the library); nothing in the app builds that kind. The cursor's blink job (kind 4); it ends at once. */
package effects

class SuspendTask(private val state: Any?, private val continuation: Any?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}
