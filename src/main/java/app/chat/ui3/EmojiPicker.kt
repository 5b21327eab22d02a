package app.chat.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lanledor.chat.kids.R

/**
 * The full emoji picker (ChatUtils2.ShowEmojiPicker, which ComposeThunk 0 names; the reaction sheet's
 * "+"), written from its calls and EmojiUtils: the skin tones, the categories without the excluded
 * emoji, and first the recent ones, the reactions this phone sent last (Defaults.reactionTimes, which
 * ErrorHandler 1 keeps); [selected] is the one this account put, ringed. A pick, with the chosen skin
 * tone where the emoji takes one, goes to [onPick].
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun ChatMemberLoader.ShowEmojiPicker(engine: ChatSessionManager, selected: String, modifier: Modifier, onPick: (String) -> Unit, onDismiss: () -> Unit) {
    val tone = remember { mutableIntStateOf(0) }
    val recent = (Defaults.reactionTimes as Map<*, *>).entries
        .sortedByDescending { it.value as Long }
        .map { (it.key as String).substringAfter('\u0000') }
        .distinct().take(18)
    val categories = EmojiUtils.excludeFromCategories()
    val tabs = (if (recent.isEmpty()) emptyList() else listOf(AppText.get(R.string.ms_recientes) to recent)) +
        categories.map { category -> category.icon to category.emojis.map { it.emoji } }
    val tab = remember { mutableIntStateOf(0) }
    Column(modifier.padding(8.dp)) {
        Row(Modifier.padding(bottom = 8.dp)) {
            EmojiUtils.skinTones.forEachIndexed { index, mark ->
                Box(
                    Modifier.size(36.dp)
                        .background(if (tone.intValue == index) MaterialTheme.colorScheme.primaryContainer else Color.Transparent, CircleShape)
                        .clickable { tone.intValue = index }
                        .semantics { contentDescription = "tono $index" },
                    contentAlignment = Alignment.Center,
                ) { EmojiGlyph(EmojiUtils.applySkinTone(index, "\uD83D\uDC4B"), 20) }
            }
        }
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            tabs.forEachIndexed { index, (title, _) ->
                Text(
                    title,
                    Modifier.clickable { tab.intValue = index }
                        .background(if (tab.intValue == index) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent, CircleShape)
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                )
            }
        }
        val emojis = tabs.getOrNull(tab.intValue)?.second.orEmpty()
        LazyVerticalGrid(GridCells.Adaptive(44.dp), Modifier.fillMaxWidth().height(280.dp)) {
            items(emojis) { raw ->
                val emoji = if (raw in EmojiUtils.skinToneBases) EmojiUtils.applySkinTone(tone.intValue, raw) else raw
                Box(
                    Modifier.size(44.dp)
                        .background(if (emoji == selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent, CircleShape)
                        .clickable { onPick(emoji) },
                    contentAlignment = Alignment.Center,
                ) { EmojiGlyph(emoji, 26) }
            }
        }
    }
}
