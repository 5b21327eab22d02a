package app.chat.ui3

import android.annotation.SuppressLint
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.res.AssetManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.util.TypedValue
import android.widget.Button
import android.widget.LinearLayout
import java.io.IOException
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.call.HistoryEntry
import android.graphics.pdf.PdfRenderer
import android.media.MediaPlayer
import android.os.ParcelFileDescriptor
import android.widget.ImageButton
import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import java.io.File
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import com.lanledor.chat.kids.R
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** Helpers shared by the chat screens and the activity. */
object ChatMemberLoader {

    /** A bubble's look in the bubble style [theme] for [edition] (a theme's preview card, SceneContent): [createBubbleStyle] in the body's text style. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun createBubbleStyle(theme: ChatTheme, mine: Boolean, dark: Boolean, edition: app.theme.EditionTokens): BubbleAppearance =
        app.chat.ui3.createBubbleStyle(theme, mine, dark, androidx.compose.material3.MaterialTheme.typography.bodyMedium, edition)

    /** An emoji drawn as text of [sizeSp] sp in [modifier], as RenderAction 0 restarts it: [ShowEmojiGlyph]. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ShowEmojiText(emoji: String, sizeSp: Float, modifier: Modifier) = ShowEmojiGlyph(emoji, sizeSp, modifier)

    /** A symbol's preview of [size] dp (ResultHandler 0 restarts it); nothing builds that kind: it draws nothing. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ShowSymbolPreview(symbol: Symbol, size: Float, composer: androidx.compose.runtime.Composer, changed: Int) {}

    /** A symbol turning at [speedMs] over [sweep] degrees (ProgressContent restarts it); nothing builds that kind: it draws nothing. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ShowAnimatedSymbol(shape: SymbolShape, level: AnimationLevel, speedMs: Long, sweep: Float, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {}

    /** An emoji sheet in [modifier], [onSelect] taking the emoji picked (SetupStepInvoker 0 restarts it); nothing builds that kind: it draws nothing. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ShowEmojiSheet(modifier: Modifier, onSelect: Function1<*, *>, composer: androidx.compose.runtime.Composer, changed: Int) {}
    /** Looks strings up by resource name. */
    @JvmField
    var cachedState: TextFormatter = TextFormatter(0)

    /** The paths of this edition's updates on the server. */
    @JvmField
    val updateEndpoints = UpdateEndpoints("/v1/app/kids/version", "/v1/app/kids/apk", "/v1/app/kids/mandatory")

    /** An emoji drawn as text of [sizeSp] sp (the emoji picker's cells). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ShowEmojiText(emoji: String, sizeSp: Int) {
        androidx.compose.material3.Text(emoji, fontSize = androidx.compose.ui.unit.TextUnit(sizeSp.toFloat(), androidx.compose.ui.unit.TextUnitType.Sp))
    }

    /** An emoji drawn as text of [sizeSp] sp in [modifier] (TextRenderAction restarts it). */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ShowEmojiGlyph(emoji: String, sizeSp: Float, modifier: Modifier = Modifier) {
        androidx.compose.material3.Text(emoji, modifier, fontSize = sizeSp.sp)
    }

    /** The string [id] with [args] (see [AppText.getString]). */
    @JvmStatic
    fun formatString(id: Int, vararg args: Any?): String = AppText.getString(id, *args)

    @JvmStatic
    fun stringOf(id: Int, vararg args: Any?): String = AppText.getString(id, *args)

    /** The string named [name] (see [TextFormatter.format]). */
    @JvmStatic
    fun text(name: String): String = cachedState.format(name)

    /** Whether [digest] is the digest written in [expectedHex] (hex digits, either case), compared in constant time. */
    @JvmStatic
    fun matchesHexDigest(digest: ByteArray, expectedHex: String): Boolean {
        if (expectedHex.length != digest.size * 2 || expectedHex.any { Character.digit(it, 16) < 0 }) return false
        val expected = ByteArray(digest.size) { ((Character.digit(expectedHex[2 * it], 16) shl 4) + Character.digit(expectedHex[2 * it + 1], 16)).toByte() }
        return java.security.MessageDigest.isEqual(digest, expected)
    }

    /** The most recent fix any provider has, or null without one or without the location permission. */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(context: Context): Location? {
        val manager = context.getSystemService(LocationManager::class.java) ?: return null
        return manager.getProviders(true).mapNotNull { provider ->
            try {
                manager.getLastKnownLocation(provider)
            } catch (_: SecurityException) {
                null
            }
        }.maxByOrNull { it.time }
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** Adds a button that takes an equal share of the row's width. */
    @JvmStatic
    fun addButton(context: Context, row: LinearLayout, label: String, onClick: () -> Unit) {
        val button = Button(context)
        button.text = label
        button.setOnClickListener { onClick() }
        row.addView(button, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }

    /** The asset's bytes, or null when it is missing or larger than [maxBytes]. */
    @JvmStatic
    fun readAsset(assets: AssetManager, name: String, maxBytes: Int): ByteArray? =
        try {
            assets.open(name).use { stream ->
                val out = java.io.ByteArrayOutputStream()
                val buffer = ByteArray(8192)
                var total = 0
                while (total <= maxBytes) {
                    val n = stream.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    total += n
                }
                if (total > maxBytes) null else out.toByteArray()
            }
        } catch (_: IOException) {
            null
        }

    /** The accent colour the user picked (ARGB), for the notifications; none picked = the system's colour. */
    @JvmStatic
    fun readStoredAccentColor(context: Context): Int =
        context.getSharedPreferences("appearance", Context.MODE_PRIVATE).getInt("accent", Notification.COLOR_DEFAULT)

    /**
     * Puts [service] in the foreground with [notification] as notification [id], for the foreground
     * service [type]; false when the system refuses (no permission, or not allowed from the background).
     */
    @JvmStatic
    fun startForegroundCompat(service: Service, id: Int, notification: Notification, type: Int): Boolean =
        try {
            if (Build.VERSION.SDK_INT >= 29) service.startForeground(id, notification, type)
            else service.startForeground(id, notification)
            true
        } catch (e: RuntimeException) {
            false
        }

    /**
     * The attachment a chat message's text stands for (its kind, object id and file name), or null
     * for a plain text: the text the engine's sendEncrypted keeps for it, a 0x01 marker (which an edit
     * leaves alone), the kind's code, the 32 hex digits of the object id and the file name.
     */
    @JvmStatic
    fun parseStickerMessage(text: String): AttachmentDescriptor? {
        if (text.length < 34 || text[0] != '\u0001') return null
        val kind = text[1].digitToIntOrNull()?.let(app.call.AttachmentContext::fromCode) ?: return null
        val objectId = text.substring(2, 34)
        return if (app.call.ObjectIdValidator.matches(objectId)) AttachmentDescriptor(kind, objectId, text.substring(34)) else null
    }

    /**
     * The emoji of [text], one string per emoji sequence (with its joiners, variation selectors,
     * skin tones and flag pairs), when the text holds one to three emoji and nothing else but
     * spaces; else an empty list.
     */
    @JvmStatic
    fun splitEmojiSequences(text: String): List<String> {
        val sequences = ArrayList<String>()
        val current = StringBuilder()
        var joined = false
        var flagHalf = false
        for (cp in text.codePoints().toArray()) {
            val regional = cp in 0x1F1E6..0x1F1FF
            when {
                Character.isWhitespace(cp) -> {
                    if (current.isNotEmpty()) sequences.add(current.toString())
                    current.setLength(0)
                    continue
                }
                current.isNotEmpty() && (joined || (flagHalf && regional) || cp == 0x200D || cp in 0xFE00..0xFE0F ||
                    cp in 0x1F3FB..0x1F3FF || cp == 0x20E3 || cp in 0xE0020..0xE007F) -> {
                    flagHalf = false
                }
                Character.getType(cp) == Character.OTHER_SYMBOL.toInt() -> {
                    if (current.isNotEmpty()) sequences.add(current.toString())
                    current.setLength(0)
                    flagHalf = regional
                }
                else -> return emptyList()
            }
            current.appendCodePoint(cp)
            joined = cp == 0x200D
        }
        if (current.isNotEmpty()) sequences.add(current.toString())
        return if (sequences.size <= 3) sequences else emptyList()
    }

    /**
     * The reaction sheet's bar (ReactionPickerUi's wrapper): a slot for each of [emojis], the one
     * this account put ([line]) ringed in [brandColor]; a tap picks it, a long press hands it on, and
     * the last slot opens the full picker when there is one ([onMore]).
     */
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    @Composable
    fun emojiSlots(
        emojis: List<String>,
        line: String,
        level: AnimationLevel,
        brandColor: Color,
        onLongPress: (String, Offset) -> Unit,
        onPick: (String, Offset) -> Unit,
        onMore: (() -> Unit)?,
    ) {
        // Seven slots fit a phone of 320 dp.
        Row(Modifier.padding(horizontal = 6.dp, vertical = 4.dp)) {
            for (emoji in emojis) {
                Box(
                    Modifier.size(38.dp)
                        .background(if (emoji == line) brandColor.copy(alpha = 0.25f) else Color.Transparent, CircleShape)
                        .combinedClickable(onLongClick = { onLongPress(emoji, Offset.Zero) }, onClick = { onPick(emoji, Offset.Zero) }),
                    contentAlignment = Alignment.Center,
                ) { EmojiGlyph(emoji, if (level == AnimationLevel.OFF) 22 else 24) }
            }
            if (onMore != null) {
                Box(Modifier.size(38.dp).combinedClickable(onClick = onMore), contentAlignment = Alignment.Center) {
                    Text("+", fontSize = 24.sp, color = brandColor)
                }
            }
        }
    }

    /**
     * The reactions under a message: each emoji put on [entry] with how many put it, the ones of this
     * account ([account]) marked; a tap on one puts it ([onSelect]).
     */
    @JvmStatic
    @Composable
    fun ShowReactionChips(entry: HistoryEntry, account: String, level: AnimationLevel, onSelect: (String) -> Unit) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            for ((emoji, who) in entry.reactions) {
                val mine = account in who
                Row(
                    Modifier.background(
                        if (mine) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface,
                        RoundedCornerShape(12.dp),
                    ).clickable { onSelect(emoji) }.padding(horizontal = 6.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    EmojiGlyph(emoji, if (level == AnimationLevel.OFF) 14 else 16)
                    if (who.size > 1) Text(" ${who.size}", style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }

    /**
     * The full emoji picker (ShowEmojiPicker) in a dialog, as ActionInvoker 0 restarts it: a pick goes to
     * [onSelect]; leaving it calls [onDismiss].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun ShowEmojiDialog(changed: Int, composer: androidx.compose.runtime.Composer, onSelect: Function1<*, *>, onDismiss: Function0<*>) =
        b2.runComposable(composer) {
            val engine = ReminderHelper.sharedInstance.getChatClient(LocalContext.current.applicationContext)
            Dialog({ onDismiss() }) {
                androidx.compose.material3.Surface(shape = RoundedCornerShape(12.dp)) {
                    ShowEmojiPicker(engine, "", Modifier, onSelect as (String) -> Unit) { onDismiss() }
                }
            }
        }

    /** The app's own viewer of [fileName] ([bytes]) in a full-screen dialog (FileBubble's other form); [onClose] closes it. */
    @JvmStatic
    @Composable
    fun ShowAttachmentDialog(fileName: String, bytes: ByteArray, onClose: () -> Unit) {
        Dialog(onClose, DialogProperties(usePlatformDefaultWidth = false)) { FileBubble(fileName, bytes, onClose).Show() }
    }

    /**
     * The app's image viewer (FileBubble): [bytes] decoded into an ImageView, an animated one looping (AnimatedImageBinder 0),
     * pinched to zoom (1 to 6 times) and, zoomed, panned (DragGestureHandler, PanOffsetUpdater).
     */
    @JvmStatic
    @Composable
    fun ShowImageViewer(bytes: ByteArray) {
        val scale = remember { androidx.compose.runtime.mutableStateOf(1f) }
        val x = remember { androidx.compose.runtime.mutableStateOf(0f) }
        val y = remember { androidx.compose.runtime.mutableStateOf(0f) }
        AndroidView(
            { ImageView(it) },
            Modifier.fillMaxSize().pointerInput(Unit, DragGestureHandler(scale, x, y))
                .graphicsLayer { scaleX = scale.value; scaleY = scale.value; translationX = x.value; translationY = y.value },
            update = { AnimatedImageBinder(0, bytes).invoke(it) },
        )
    }

    /**
     * The app's audio player (FileBubble): [bytes] played from memory (ByteArrayMediaSource) once ready
     * (AutoStartOnPrepared), a tap pauses or plays it (ClickActionListener 0), released when it leaves (ab.c_2 22: ResourceReleaser 1).
     */
    @JvmStatic
    @Composable
    fun ShowAudioPlayer(bytes: ByteArray) {
        val player = remember(bytes) {
            MediaPlayer().apply {
                try {
                    setDataSource(ByteArrayMediaSource(2, bytes))
                    setOnPreparedListener(AutoStartOnPrepared())
                    prepareAsync()
                } catch (e: Exception) {
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        DisposableEffect(player, ab.c_2(22, player) as DisposableEffectScope.() -> DisposableEffectResult)
        AndroidView({ ImageButton(it).apply { setImageResource(android.R.drawable.ic_media_play); setOnClickListener(ClickActionListener(0, player)) } })
    }

    /**
     * The app's PDF viewer (FileBubble): [bytes] written to a cache file that a PdfRenderer reads, its pages
     * drawn one under another (ab.c_2 24, each page ListItemRenderer 0), all closed and the file deleted when it leaves
     * (ab.c_2 23: ResourceReleaser 0).
     */
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun ShowPdfPage(fileName: String, bytes: ByteArray) {
        val context = LocalContext.current
        val pdf = remember(bytes) {
            val file = File.createTempFile("pdf", ".pdf", context.cacheDir)
            try {
                file.writeBytes(bytes)
                val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                Triple(PdfRenderer(fd), fd, file)
            } catch (e: Exception) {
                file.delete()
                null
            }
        }
        if (pdf != null) {
            @Suppress("UNCHECKED_CAST")
            DisposableEffect(pdf, ab.c_2(23, pdf) as DisposableEffectScope.() -> DisposableEffectResult)
            @Suppress("UNCHECKED_CAST")
            LazyColumn(Modifier.fillMaxSize(), content = ab.c_2(24, pdf.first) as LazyListScope.() -> Unit)
        }
    }
}

/** Where an edition's updates live: the version check, the APK ([value]) and the list of mandatory versions. */
class UpdateEndpoints(val versionPath: String, val value: String, val latestPath: String)
