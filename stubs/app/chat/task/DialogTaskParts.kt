/*
 * Stand-in for the task ChatDialogContent's other kind posts on the engine's lane with the text and the flag it is
 * handed (and CodeResultCallback 1): the tree holds no such task under any name and nothing builds that kind, so it
 * does nothing.
 */
package app.chat.task

import app.chat.ui3.ChatSessionManager

@Suppress("UNUSED_PARAMETER")
class DeferredAction(engine: ChatSessionManager, text: String, flag: Boolean, callback: Any?) : () -> Unit {
    override fun invoke() {
    }
}
