/*
 * The pieces the meeting's call screen (CallScreen) and its chat (ChatBody) name and the tree holds no body
 * for, written from their callers: the app's logo, the end-of-meeting banner's colours, the exit confirmation,
 * the chat's buttons and field hint.
 */
package app.chat.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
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
fun ExitConfirmation(view: RoomView, meeting: CallController2, onDismiss: () -> Unit) {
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
