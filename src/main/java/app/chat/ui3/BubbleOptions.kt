package app.chat.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeModeSettings
import b2.runComposable

/** An option of a picker's tiles (CallLogItemContent 4): its [type] ("bubble": a bubble style) and [value] (the style's key). */
class SelectableOption(val type: String, val value: String)

/** What CallLogItemContent 4's tile shows of its option. */
object OptionPreview {
    /** A bubble style's preview in [second]: the other side's bubble over this phone's, as createBubbleStyle colours them. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun draw(option: SelectableOption, first: Modifier?, second: Modifier, composer: Composer, changed: Int) = runComposable(composer) {
        val theme = ChatTheme.all.firstOrNull { option.type == "bubble" && it.key == option.value } ?: return@runComposable
        Column(
            second.background(MaterialTheme.colorScheme.background).padding(6.dp),
            Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
        ) {
            for (mine in listOf(false, true)) {
                val look = createBubbleStyle(theme, mine, ThemeModeSettings.mode.value, MaterialTheme.typography.bodyMedium)
                val shape = RoundedCornerShape(7.dp)
                Box(
                    Modifier.align(if (mine) Alignment.End else Alignment.Start).size(36.dp, 14.dp).background(look.containerColor, shape)
                        .then(look.borderColor?.let { Modifier.border(1.dp, it, shape) } ?: Modifier),
                )
            }
        }
    }
}
