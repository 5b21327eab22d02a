/* Stand-in for material3's private navigation item pieces (the item app.bridge.ComposeLambda's last kind copies from the library); nothing in the app builds that kind. The item's fade job; it ends at once. */
package app.bridge

class AnimationCoroutine(
    private val animatable: Any?, private val selected: Boolean, private val spec: Any?, private val onClick: Any?, private val continuation: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}
