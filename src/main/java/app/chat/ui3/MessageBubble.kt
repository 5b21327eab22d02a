package app.chat.ui3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.call.AttachmentContext
import app.call.HistoryEntry
import app.theme.EditionPalette
import app.theme.LocalAppEdition
import app.theme.ThemeColorsKey
import b2.colorOf
import b2.runComposable
import com.lanledor.chat.kids.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/*
 * The pieces of a chat's message that the first commit's bubble (ChatContentLambda2) and its list item
 * (ChatItemLambda 0) name and the tree holds no body for, written from their calls: which attachments
 * are drawn as media, the bubble's look and content, the time and marks, a video's picture, the
 * bubbles' entrance and the names the item reads the engine's and the history's members by.
 */

/** Which attachments ChatContentLambda2 draws as media, with no bubble around them: a video. */
object ChatCallUtils {
    @JvmStatic
    fun isVideoAttachment(item: AttachmentDescriptor): Boolean = FileUtils.mimeTypeOf(item.name)?.startsWith("video/") == true
}

/** A bubble's look: its colour (or [backgroundBrush] in its place), the colour of what it holds, its border and text style. */
class BubbleAppearance(
    val containerColor: Color,
    val contentColor: Color,
    val backgroundBrush: Brush?,
    val borderColor: Color?,
    val textStyle: TextStyle,
)

/**
 * The look of this phone's ([mine]) or the other side's bubbles in the bubble style [theme] (BubbleStyle),
 * on a [dark] theme or not, its texts in [textStyle]. The classic style takes the [edition]'s own bubble
 * colours (its dark or light palette), the other side's edged in gold; the minimal one is dark grey,
 * whatever the edition.
 */
@Composable
fun createBubbleStyle(theme: ChatTheme, mine: Boolean, dark: Boolean, textStyle: TextStyle, edition: app.theme.EditionTokens = LocalAppEdition.current): BubbleAppearance = when (theme) {
    ChatTheme.CLASSIC_GOLD -> {
        val palette = edition.let { if (dark) it.dark else it.light }
        if (mine) BubbleAppearance(colorOf(palette.bubbleMine), colorOf(palette.onBubbleMine), null, null, textStyle)
        else BubbleAppearance(colorOf(palette.bubbleTheirs), colorOf(palette.onBubbleTheirs), null, Color(0xFFD4A017), textStyle)
    }
    ChatTheme.MINIMAL_DARK -> BubbleAppearance(Color(if (mine) 0xFF3A3A3C else 0xFF1C1C1E), Color(0xFFF2F2F7), null, null, textStyle)
}

/** Decodes [bytes] off the main thread: null until done, and when they hold no picture. */
@Composable
private fun decoded(bytes: ByteArray?, decode: (ByteArray) -> Bitmap?): ImageBitmap? {
    val picture by produceState<ImageBitmap?>(null, bytes) {
        value = bytes?.let { withContext(Dispatchers.Default) { runCatching { decode(it) }.getOrNull()?.asImageBitmap() } }
    }
    return picture
}

/**
 * What a bubble (ChatContentLambda2) holds, in [style]: [fallbackText] in place of the message when
 * given (a message its sender deleted), else an attachment [item] (a photo's picture, from its kept
 * bytes in [map], over its kind; the kind alone while it is fetched, [collapsed], or is another
 * file), else [model]'s text; then its time and marks.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun BubbleContent(
    style: BubbleAppearance,
    fallbackText: String?,
    item: AttachmentDescriptor?,
    collapsed: Set<String>,
    engine: ChatSessionManager,
    map: Map<String, ByteArray>,
    model: HistoryEntry,
    alignEnd: Boolean,
) = CompositionLocalProvider(LocalContentColor provides style.contentColor) {
    Column(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
        if (fallbackText != null) {
            Text(fallbackText, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelSmall)
        } else if (item != null) {
            val picture = if (item.kind == AttachmentContext.IMAGE) decoded(map[item.name]) { BitmapFactory.decodeByteArray(it, 0, it.size) } else null
            if (picture != null) {
                Image(
                    picture, item.localizedKind(),
                    Modifier.padding(bottom = 4.dp).widthIn(max = 260.dp).clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.FillWidth,
                )
            }
            Text(item.localizedKind(), style = style.textStyle)
        } else {
            Text(model.text.replace("\u0001", "").replace("\u0002", ""), style = style.textStyle)
        }
        Box(Modifier.align(Alignment.End)) { CallComposables.showCallStatus(model, alignEnd, true, 0L, currentComposer, 0, 0) }
    }
}

/** A video's first frame, read from its bytes by the platform's retriever; null when it has none. */
private fun videoFrame(bytes: ByteArray): Bitmap? {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(ByteArrayMediaSource(0, bytes))
        retriever.getFrameAtTime(0)
    } finally {
        retriever.release()
    }
}

/**
 * A video as its bubble shows it (CallComposables.RenderMedia): its first frame from [bytes] on
 * [background] (the background alone until it is read), a play mark, or "Cargando" while it is fetched
 * ([loading]); [meta], its time and marks, at the corner.
 */
@Composable
internal fun VideoBubble(item: AttachmentDescriptor, loading: Boolean, background: Color, bytes: ByteArray?, meta: Function2<*, *, *>) {
    val frame = decoded(bytes, ::videoFrame)
    Box(Modifier.fillMaxWidth().aspectRatio(4 / 3f).clip(RoundedCornerShape(16.dp)).background(background), contentAlignment = Alignment.Center) {
        if (frame != null) Image(frame, item.localizedKind(), Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        Text(
            if (loading) stringResource(R.string.ui_cargando) else "\u25B6",
            Modifier.background(Color.Black.copy(alpha = 0.5f), CircleShape).padding(horizontal = 14.dp, vertical = 8.dp),
            color = Color.White,
        )
        @Suppress("UNCHECKED_CAST")
        Box(Modifier.align(Alignment.BottomEnd).padding(8.dp)) { (meta as (Any?, Int) -> Unit)(currentComposer, 0) }
    }
}

/**
 * A message's time and, for this phone's ([mine]), its marks: ✓ once the server took it, ✓✓ once
 * delivered (CallComposables.showCallStatus); [plain] in the text's colour, else white on a dark
 * band, over a picture.
 */
@Composable
internal fun MessageStatus(entry: HistoryEntry, mine: Boolean, plain: Boolean) {
    val look = MaterialTheme.typography.labelSmall
    Row(
        if (plain) Modifier else Modifier.background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(8.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        val color = if (plain) Color.Unspecified else Color.White
        Text(UiHelpers.formatTime(entry.timestampMillis), color = color, style = look)
        if (mine && (entry.sent || entry.delivered)) Text(if (entry.delivered) "\u2713\u2713" else "\u2713", color = color, style = look)
    }
}

/** What ChatContentLambda2 lays over a video (kind 1): the message's time and marks. */
class MessageMetaLambda(private val kind: Int, private val entry: HistoryEntry, private val mine: Boolean) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) =
        CallComposables.showCallStatus(entry, mine, kind != 1, 0L, composer as androidx.compose.runtime.Composer, changed, 0)
}

/** One to three emoji drawn large (ChatContentLambda2's message with no bubble), [modifier] unused but kept for its calls. */
@Suppress("UNUSED_PARAMETER")
fun ShowEmojiText(emoji: String, sizeSp: Int, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) =
    runComposable(composer) { ChatUtils2.ShowEmojiText(emoji, sizeSp) }

/** How a message's bubble comes in (ChatItemLambda 0): one this phone sent, one that came, one to three emoji, or the newest of a chat just opened, one after another. */
enum class BubbleEntrance { SENT, RECEIVED, BIG_EMOJI, CASCADE }

object BubbleAnimations {
    /** Whether the bubble drawn is coming in as one this phone just sent. */
    @JvmField
    val LocalSentBubble = compositionLocalOf { false }

    /**
     * [modifier] with the entrance [style]: after [delayMs] the bubble fades and slides in (from its
     * side, [mine] or not; an emoji grows), with a glow of [tint] that fades with it, quicker when the
     * animations are [level] REDUCED; then [onEntered]. With no style, or with the animations off, it is
     * [modifier] as it stands.
     */
    fun bubbleEnter(
        modifier: Modifier, style: BubbleEntrance?, delayMs: Int, level: AnimationLevel, key: Long, tint: Long, mine: Boolean, onEntered: Function0<*>,
    ): Modifier = if (style == null || level == AnimationLevel.OFF) modifier else modifier.composed {
        val progress = remember(key) { Animatable(0f) }
        LaunchedEffect(key) {
            delay(delayMs.toLong())
            progress.animateTo(1f, tween(if (level == AnimationLevel.REDUCED) 120 else 260))
            onEntered()
        }
        val glow = colorOf(tint)
        graphicsLayer {
            val left = 1f - progress.value
            alpha = progress.value
            if (style == BubbleEntrance.BIG_EMOJI) {
                scaleX = 0.6f + 0.4f * progress.value
                scaleY = scaleX
            } else {
                translationX = left * 24.dp.toPx() * (if (mine) 1 else -1)
            }
        }.drawBehind { drawRoundRect(glow.copy(alpha = 0.3f * (1f - progress.value)), cornerRadius = CornerRadius(20.dp.toPx())) }
    }
}

/*
 * The names ChatItemLambda 0 reads by: the entrance's state is the chat's SelectionTracker (when it
 * was opened, the messages it had then, whether they were taken, those that came in), a message's
 * side, a text that stands for an attachment, one to three emoji, a day's first message, the
 * palette's accent as the entrance's tint.
 */
typealias BubbleEnterState = SelectionTracker

val SelectionTracker.armedAt: Long get() = id
@Suppress("UNCHECKED_CAST")
val SelectionTracker.existing: MutableSet<String> get() = expandedKeys as MutableSet<String>
var SelectionTracker.seeded: Boolean
    get() = changed
    set(value) {
        changed = value
    }
@Suppress("UNCHECKED_CAST")
val SelectionTracker.entered: MutableSet<String> get() = selectedKeys as MutableSet<String>
val HistoryEntry.mine: Boolean get() = outgoing
fun ChatMemberLoader.parseSpecial(text: String): AttachmentDescriptor? = parseStickerMessage(text)
fun ChatMemberLoader.emojiOnly(text: String): List<String> = splitEmojiSequences(text)
val BubblePlace.showHeader: Boolean get() = dayStart
val ThemeColorsKey.localTheme get() = local
val EditionPalette.tint: Long get() = accent

/** The open chat, under the name ChatItemLambda 0 hands it to a message's row (app.chat.bubble.BubbleContent) by. */
typealias MessageHandlers = ChatViewState

/** The header over a day's first message (CallComposables.dateHeader): its date. */
@Composable
internal fun DayHeader(epochMillis: Long) {
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        Text(
            java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(java.util.Date(epochMillis)),
            Modifier.background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(10.dp)).padding(horizontal = 10.dp, vertical = 3.dp),
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
