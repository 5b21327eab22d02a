package app.chat.ui3

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import b2.runComposable
import java.text.DateFormat
import java.util.Date

/* The small pieces the list rows share (CallLogItemContent). */
object UiHelpers {
    /** When a message or a call was, as a row shows it: the time for today, else the date; nothing for 0. */
    @JvmStatic
    fun formatTime(millis: Long): String = when {
        millis <= 0L -> ""
        DateUtils.isToday(millis) -> DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(millis))
        else -> DateFormat.getDateInstance(DateFormat.SHORT).format(Date(millis))
    }

    /**
     * A row's avatar: the first letter of [name] in a circle ([photo], [flag] and [extra] are left
     * at their defaults by every caller, bits 1, 2 and 4 of [default]); [id] is whose it is.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun avatar(name: String, photo: Any?, flag: Boolean, id: String, extra: Int, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            Box(
                Modifier.size(44.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(name.trim().take(1).uppercase(), color = MaterialTheme.colorScheme.onPrimaryContainer)
            }
        }
}
