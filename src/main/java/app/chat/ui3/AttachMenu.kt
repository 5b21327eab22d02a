package app.chat.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The attach menu's items (DropdownMenuContent), as the first commit's labels draw them: the camera
 * with its icon (ChatMenuContent 10 and 11), a photo from the gallery (12), one in its original quality
 * (13), a video (14) and a document (15).
 */
object AttachMenuItems {
    private fun label(index: Int): @Composable () -> Unit = { ChatMenuContent(index).invoke(currentComposer, 0) }

    val firstItemText = label(10)
    val firstItemIcon = label(11)
    val secondItemText = label(12)
    val thirdItemText = label(13)
    val fourthItemText = label(14)
    val fifthItemText = label(15)
}
