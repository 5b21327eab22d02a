/*
 * Shows an attached file in one of two ways, picked by the constructor that built it: kind 0 fills
 * the screen with a black viewer chosen from the file name's category, and kind 1 hands everything
 * to ShowAttachmentDialog. In both cases onClick is the dismiss action, either wired to the close
 * button or passed into the dialog.
 */
package app.chat.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.lanledor.chat.kids.R
import app.theme.ActionButton
import app.chat.ui3.ChatMemberLoader.ShowAttachmentDialog
import app.chat.ui3.ChatMemberLoader.ShowAudioPlayer
import app.chat.ui3.ChatMemberLoader.ShowImageViewer
import app.chat.ui3.ChatMemberLoader.ShowPdfPage

class FileBubble {
    val kind: Int
    val fileName: String
    val bytes: ByteArray
    val onClick: () -> Unit

    constructor(fileName: String, bytes: ByteArray, onClick: () -> Unit) {
        this.kind = 0
        this.fileName = fileName
        this.bytes = bytes
        this.onClick = onClick
    }

    /**
     * Passing a fourth argument selects kind 1; nothing else differs from the first constructor.
     */
    constructor(fileName: String, bytes: ByteArray, onClick: () -> Unit, variant: Int) {
        this.kind = 1
        this.fileName = fileName
        this.bytes = bytes
        this.onClick = onClick
    }

    @Composable
    fun Show() {
        if (kind == 0) {
            Box(modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape)) {
                // The viewer is chosen from the file name alone; the bytes are only passed on to
                // whichever viewer is picked.
                when (FileTypes.getFileCategory(fileName)) {
                    FileTypes.IMAGE -> ShowImageViewer(bytes)
                    FileTypes.AUDIO -> ShowAudioPlayer(bytes)
                    FileTypes.PDF -> ShowPdfPage(fileName, bytes)
                    else -> Text(
                        text = AppText.getString(R.string.app_este_tipo_archivo_abre),
                        modifier = Modifier.align(Alignment.Center).padding(24.dp),
                        color = Color.White
                    )
                }
                // The close button is declared after the content, so Box draws it on top of the
                // viewer in the top end corner; unknown file types fall back to a centered white
                // message.
                ActionButton(onClick, Modifier.align(Alignment.TopEnd).padding(8.dp)) {
                    Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
                }
            }
        } else {
            ShowAttachmentDialog(fileName, bytes, onClick)
        }
    }
}
