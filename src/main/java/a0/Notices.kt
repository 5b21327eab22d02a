/* Joins a0.f_2, an outline class R8 merged: a message shown to the user with its arguments (Helpers), then published (`q`) or not (`t`). */
package a0

import app.chat.ui3.ChatSessionManager
import app.util.Helpers

object f_2 {
    @JvmStatic
    fun q(args: Array<out Any?>, count: Int, messageId: Int, manager: ChatSessionManager) = Helpers.sendArrayAndEnd(args, count, messageId, manager)

    @JvmStatic
    fun t(args: Array<out Any?>, count: Int, messageId: Int, manager: ChatSessionManager) = Helpers.sendArray(args, count, messageId, manager)
}
