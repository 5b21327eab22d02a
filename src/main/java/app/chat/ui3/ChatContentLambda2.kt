/*
 * Renders one history entry as a lazy-list item in one of three layouts. A video attachment goes
 * through RenderMedia with no bubble. Text with no attachment and no fallback that splits into
 * emoji sequences is drawn as large emoji plus call status. Everything else goes into a rounded
 * Surface filled by BubbleContent. Each path uses the same top padding before the caller's hold
 * modifier and returns early, so each item emits only one layout.
 */
package app.chat.ui3

import b2.*
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.task.Composer
import app.chat.task.LazyItemContent
import app.call.HistoryEntry
import app.chat.ui3.BubbleStyle.selectedStyle
import app.chat.ui3.CallComposables.RenderMedia
import app.chat.ui3.CallComposables.showCallStatus
import androidx.compose.material3.LocalTextStyle as textStyle
import lists.ListBuilder

internal class ChatContentLambda2(
    private val layout: BubblePlace,
    private val item: AttachmentDescriptor?,
    private val fallbackText: String?,
    private val model: HistoryEntry,
    private val alignEnd: Boolean,
    private val collapsed: Set<String>,
    private val colors: ChatSessionManager,
    private val map: Map<String, ByteArray>
) : LazyItemContent {
    @Composable
    override fun invoke(hold: Modifier, isFirstVisible: Boolean, composer: Composer, changed: Int) {
        val text = model.text
        val firstInGroup = layout.firstInGroup
        val lastInGroup = layout.lastInGroup
        // Space only separates groups: it is added at a group's first message but never above the
        // first visible item, so a group start at the list top gets 0.
        val topPadding = if (firstInGroup && !isFirstVisible) 6f else 0f

        // Media attachments are drawn without a bubble.
        if (item != null && ChatCallUtils.isVideoAttachment(item)) {
            Box(
                modifier = Modifier
                    .padding(top = topPadding.dp)
                    .then(hold)
                    .widthIn(max = 280.dp)
            ) {
                RenderMedia(
                    item,
                    collapsed.contains(item.name),
                    Color.Black,
                    colors,
                    map[item.name],
                    MessageMetaLambda(1, model, alignEnd),
                    composer,
                    196992,
                    0
                )
            }
            return
        }

        // Emoji-only messages are shown large, without a bubble.
        if (item == null && fallbackText == null && ChatUtils2.splitEmojiSequences(text).size > 0) {
            Column(
                modifier = Modifier
                    .padding(top = topPadding.dp)
                    .then(hold)
                    .padding(start = 4.dp, end = 4.dp),
                horizontalAlignment = if (alignEnd) Alignment.End else Alignment.Start
            ) {
                val size = ChatUtils2.splitEmojiSequences(text).size
                // Font size shrinks as the count grows: one emoji gives 64, two 52, three 44, and
                // any other count falls to 0.
                val fontSize = when (size) {
                    1 -> 64
                    2 -> 52
                    3 -> 44
                    else -> 0
                }
                ShowEmojiText(text, fontSize, null, composer, 0)
                showCallStatus(model, alignEnd, true, 0L, composer, 392, 8)
            }
            return
        }

        val style = createBubbleStyle(
            selectedStyle.value,
            alignEnd,
            ListBuilder.isDarkTheme(composer),
            textStyle.current
        )
        // With a brush, the Surface colour is transparent so its solid fill does not cover the
        // brush background.
        val background = if (style.backgroundBrush != null) Color.Transparent else style.containerColor
        val bigCorner = 20.dp
        val smallCorner = 5.dp
        // Only the bottom corner on the message's own side shrinks, and only for a group's last
        // message: a received one gets a 5 dp bottom-start, a sent one a 5 dp bottom-end, and the
        // rest stay 20 dp.
        val bottomStart = if (!alignEnd && lastInGroup) smallCorner else bigCorner
        val bottomEnd = if (!alignEnd || !lastInGroup) bigCorner else smallCorner
        // RoundedCornerShape takes corners as top-start, top-end, bottom-end, bottom-start, hence
        // this argument order.
        val shape = RoundedCornerShape(bigCorner, bigCorner, bottomEnd, bottomStart)
        // The bubble gets no border when the style has no border colour.
        val border = style.borderColor?.let { BorderStroke(1.dp, it) }

        Surface(
            modifier = Modifier
                .padding(top = topPadding.dp)
                .then(hold)
                .widthIn(max = 300.dp),
            shape = shape,
            color = background,
            border = border
        ) {
            BubbleContent(style, fallbackText, item, collapsed, colors, map, model, alignEnd)
        }
    }
}
