/*
 * A hand up in the meeting chat's list (BranchedLambda 2): whose it is ("Invitado" for no name), and on this phone's
 * own its "Bajar" (the hand control again, CallController2.requestToSpeak). Written from its caller; [enabled] is the
 * list's flag (the chat is the meeting's own), which draws the row the same.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanledor.chat.kids.R

@Composable
fun InviteeRow(invitee: Any?, meeting: CallController2, @Suppress("UNUSED_PARAMETER") enabled: Boolean) {
    val hand = invitee as HandInfo
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(hand.name.ifEmpty { AppText.getString(R.string.mt_invitado) }, Modifier.weight(1f))
        if (hand.mine) TextButton({ meeting.requestToSpeak() }) { ButtonContentLambda2(24)(this, currentComposer, 0) }
    }
}
