/* Joins a0.f_2, an outline class R8 merged: a message shown to the user with its arguments (Helpers), then published (`q`) or not (`t`); a slot's content run and its node ended (`m`). */
package a0

import app.chat.ui3.ChatSessionManager
import app.util.Helpers

object f_2 {
    @JvmStatic
    fun q(args: Array<out Any?>, count: Int, messageId: Int, manager: ChatSessionManager) = Helpers.sendArrayAndEnd(args, count, messageId, manager)

    @JvmStatic
    fun t(args: Array<out Any?>, count: Int, messageId: Int, manager: ChatSessionManager) = Helpers.sendArray(args, count, messageId, manager)

    /** A slot's content run in [composer] with [changed], then the node it fills ended ([isNode]), as a box's body ends (ChannelSection). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun m(changed: Int, content: Any, composer: androidx.compose.runtime.Composer, isNode: Boolean) {
        (content as (androidx.compose.runtime.Composer, Int) -> Any?).invoke(composer, changed)
        if (isNode) composer.endNode() else composer.endReplaceGroup()
    }
}
