/*
 * Stand-ins for what ChatActionItem (a grid's full-width action button) names and the tree holds under no name: its
 * host, its click over the form's states and its label. Nothing builds ChatActionItem: the click does nothing and the
 * label draws nothing.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

class ChatHost

@Suppress("UNUSED_PARAMETER")
class ActionItemClick(host: ChatHost, allowed: Boolean, vararg states: Any?) : () -> Unit {
    override fun invoke() {
    }
}

@Suppress("UNUSED_PARAMETER")
class ActionItemContent(busy: Any?, kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    }
}
