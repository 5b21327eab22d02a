/* Stand-in for foundation's private pager snapping (the fling target app.chat.ui2.ComposeLambda kind 1 copies from the library); nothing in the app builds that kind. The velocity below which a fling snaps to the nearest page. */
package app.ui.fling

object Thresholds {
    const val SLOP = 400f
}
