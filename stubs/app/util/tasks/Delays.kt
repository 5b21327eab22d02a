/* Stand-in for foundation's private drag handling (the pointer step app.chat.ui2.ComposeLambda's last kind copies from the library); nothing in the app builds that kind. The launch of the drag's event loop. */
package app.util.tasks

object Delays {
    @JvmStatic
    fun launch(scope: Any?, context: Any?, block: Any?, mask: Int) {}
}
