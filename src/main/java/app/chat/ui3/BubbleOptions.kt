package app.chat.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LocalAppEdition
import app.theme.ThemeModeSettings
import b2.runComposable

/** A bubble's colours in a bubble style (ChatMemberLoader.createBubbleStyle): its fill, its text and its edge, if any. */
class BubbleLook(val containerColor: Color, val contentColor: Color, val borderColor: Color?)

/** An option of a picker's tiles (CallLogItemContent 4): its [type] ("bubble": a bubble style) and [value] (the style's key). */
class SelectableOption(val type: String, val value: String)

/** What CallLogItemContent 4's tile shows of its option. */
object OptionPreview {
    /** A bubble style's preview in [second]: the other side's bubble over this phone's, in the app's palette. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun draw(option: SelectableOption, first: Modifier?, second: Modifier, composer: Composer, changed: Int) = runComposable(composer) {
        val theme = ChatTheme.all.firstOrNull { option.type == "bubble" && it.key == option.value } ?: return@runComposable
        Column(
            second.background(MaterialTheme.colorScheme.background).padding(6.dp),
            Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
        ) {
            for (mine in listOf(false, true)) {
                val look = ChatMemberLoader.createBubbleStyle(theme, mine, ThemeModeSettings.mode.value, LocalAppEdition.current)
                BubbleColumn(look, Modifier.align(if (mine) Alignment.End else Alignment.Start)) { Box(Modifier.size(36.dp, 14.dp)) }
            }
        }
    }
}

/** A column drawn as a bubble of [look] (its fill and edge, under [modifier]), whose texts take its text colour. */
@Composable
fun BubbleColumn(look: BubbleLook, modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    CompositionLocalProvider(LocalContentColor provides look.contentColor) {
        Column(
            Modifier.background(look.containerColor, shape).then(look.borderColor?.let { Modifier.border(1.dp, it, shape) } ?: Modifier).then(modifier),
            content = content,
        )
    }
}
