/* Stand-in for material3's private navigation item pieces (the item app.bridge.ComposeLambda's last kind copies from the library); nothing in the app builds that kind. The item's scale job (kind 1); it ends at once. */
package chat

class ScaleAnimationCoroutine(
    private val animatable: Any?, private val selected: Boolean, private val spec: Any?, private val continuation: Any?, private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}
