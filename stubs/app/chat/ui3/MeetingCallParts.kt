/*
 * The pieces the meeting's call screen (CallScreen) and its chat (ChatBody) name and the tree holds no body
 * for, written from their callers: the app's logo, the end-of-meeting banner's colours, the exit confirmation,
 * the chat's buttons and field hint; the link's share and the chat's send are ActionLambda 6 and 5, repeated
 * because that class stays out.
 */
package app.chat.ui3

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanledor.chat.kids.R

/** The app's logo over the meeting's title. */
@Composable
fun AppLogo(modifier: Modifier) {
    Image(painterResource(R.drawable.chatoperia_logo), null, modifier.height(40.dp))
}

/** The end-of-meeting banner's background and text. */
val WarningBackground = Color(0xFFFFF3E0)
val WarningText = Color(0xFF8A4B00)

/**
 * The confirmation the remaining time's button opens: leave the meeting, or stay ("Cancelar", ButtonContentLambda2 14);
 * the host may end it for everyone instead (DialogActionLambda 17, ButtonContentLambda2 13: CallController2.end).
 */
@Composable
fun ExitConfirmation(view: RoomView, meeting: Meeting, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton({
                onDismiss()
                meeting.leave()
            }) { Text(AppText.getString(R.string.ms_salir)) }
        },
        dismissButton = { TextButton(onDismiss) { ButtonContentLambda2(14)(this, currentComposer, 0) } },
        text = if (!view.host) null else {
            {
                Column {
                    DialogActionLambda(17).invoke(currentComposer, 0)
                    TextButton({
                        onDismiss()
                        meeting.end()
                    }) { ButtonContentLambda2(13)(this, currentComposer, 0) }
                }
            }
        },
    )
}

/** A glyph over its word, as the app's glyph buttons draw them. */
@Composable
private fun GlyphWord(glyph: CanvasState, word: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        DrawGlyph(glyph, LocalContentColor.current, 18.dp)
        Text(word, color = LocalContentColor.current, maxLines = 1, softWrap = false, style = MaterialTheme.typography.labelSmall)
    }
}

/** The meeting chat's close and send buttons' contents and its field's hint ("Escribe a todos", DialogActionLambda 13). */
object ChatComposables {
    val headerButtonContent: @Composable () -> Unit = { GlyphWord(CanvasState.CLOSE, AppText.getString(R.string.ms_cerrar)) }
    val sendButtonContent: @Composable () -> Unit = { GlyphWord(CanvasState.SEND, AppText.getString(R.string.mt_enviar)) }
    val inputPlaceholder: @Composable () -> Unit = { DialogActionLambda(13).invoke(currentComposer, 0) }
}

/** ActionLambda 6: the meeting's link shared through the phone's chooser. */
fun shareInvite(context: Context, state: MeetingState) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, state.link)
    context.startActivity(Intent.createChooser(intent, AppText.getString(R.string.mt_compartir_enlace)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** ActionLambda 5: the chat's line [draft] goes to the meeting, and the field empties; a blank one stays. */
class SendTextAction(@Suppress("unused") private val kind: Int, private val meeting: Meeting, private val draft: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val text = draft.value as String
        if (!text.isBlank()) {
            meeting.sendText(text)
            (draft as MutableState<Any?>).value = ""
        }
    }
}

/** The keyboard's send in the chat's field: the line goes as the send button sends it (SendTextAction). */
class SubmitTextAction(@Suppress("unused") private val kind: Int, private val meeting: Meeting, private val draft: MutableState<*>) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = SendTextAction(5, meeting, draft).invoke()
}
