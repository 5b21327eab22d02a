/*
 * The list of the meeting's chat (ChatBody), written from its caller: the hands up, this phone's own with its
 * "Bajar" (the hand control again, CallController2.requestToSpeak), then the chat's lines, or "Sin mensajes".
 * The meeting's notes are pulled but not opened (README), so the lines stay empty.
 */
package app.chat.lists

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.ui3.AppText
import app.chat.ui3.ButtonContentLambda2
import app.chat.ui3.CallController2
import app.chat.ui3.MeetingUi
import com.lanledor.chat.kids.R

/** [state]'s hands and lines for [meeting]; [isPrivate] (the chat is the meeting's own) draws them the same. */
class ChatListItems(
    private val state: MeetingUi,
    private val meeting: CallController2,
    @Suppress("unused") private val isPrivate: Boolean,
    @Suppress("unused") private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = with(scope) {
        val hands = state.chat.hands
        if (hands.isNotEmpty()) {
            item { ButtonContentLambda2(22)(this, currentComposer, 0) }
            items(hands) { hand ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(hand.name.ifEmpty { AppText.getString(R.string.mt_invitado) }, Modifier.weight(1f))
                    if (hand.mine) TextButton({ meeting.requestToSpeak() }) { ButtonContentLambda2(24)(this, currentComposer, 0) }
                }
            }
        }
        item { ButtonContentLambda2(if (state.chat.lines.isEmpty()) 26 else 25)(this, currentComposer, 0) }
        items(state.chat.lines) { Text(it) }
    }
}
