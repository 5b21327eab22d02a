/*
 * Stand-ins for what ScreenLambda's app kinds name in its package and the tree holds no body for: the
 * family album's and the contacts list's item content (10, 15), and a message view's edited, deleted
 * and time values (21: the tree's history entry keeps no deleted flag). Nothing builds those kinds.
 */
package app.chat.task

import app.call.ChatMessage

class ContentLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {}
}

val ChatMessage.edited: Boolean get() = false
val ChatMessage.deletedOnPhone: Boolean get() = false
val ChatMessage.timestamp: Long get() = 0L
