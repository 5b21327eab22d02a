/* Stand-in for foundation's private drag handling (the pointer step app.chat.ui2.ComposeLambda's last kind copies from the library); nothing in the app builds that kind. The velocity tracker's step (track). */
package app.util

object ResultHolder {
    @JvmStatic
    fun track(tracker: Any?, change: Any?, offset: Long) {}
}
