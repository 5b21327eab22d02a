/* Stand-in for the placement of a layout's children that RecomposerEvent kind 11 (copied from Compose ui's alignment lines) runs; nothing in the app builds that kind. */
package app.runner

class ListRunner(@JvmField val children: List<*>, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? = Unit
}
