/* Stand-in for foundation's private drag handling (the pointer step app.chat.ui2.ComposeLambda's last kind copies from the library); nothing in the app builds that kind. The drag events' channel. */
package app.util.channels

class Channel(private val capacity: Int, private val overflow: Int, private val onUndelivered: Any?) {
    fun trySend(element: Any?): Any = Unit
}
