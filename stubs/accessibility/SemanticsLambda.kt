/* Stand-in for material3's private navigation item pieces (the item app.bridge.ComposeLambda's last kind copies from the library); nothing in the app builds that kind. The item's semantics (kind 6). */
package accessibility

class SemanticsLambda(private val selected: Boolean, private val label: String?, private val destination: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? = Unit
}
