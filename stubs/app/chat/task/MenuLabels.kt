/* Stand-in for the labels of foundation's text context menu items, which CoroutineHandler 6 (copied from the library) builds; nothing builds that kind. */
package app.chat.task

@Suppress("unused")
class FrameCounter(private val kind: Int, private val item: Any?) : (Any?) -> Any? {
    override fun invoke(context: Any?): Any? = ""
}
