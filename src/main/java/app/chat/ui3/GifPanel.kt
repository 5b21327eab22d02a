package app.chat.ui3

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.call.PreviewItem
import b2.runComposable
import com.lanledor.chat.kids.R

/*
 * The GIF and sticker panel of a chat's composer (ChatUtils2.ShowGifSearch, which DelegatingLambda 0
 * names), written from its calls: the search the first commit runs (ChatActionTask2 2, answered by
 * GifSearchCallback), its next page (ResetAction), the previews (ChatActionTask 5) and
 * the chosen one's send (LoginRequestAction, ChatActionTask 4: its file is SessionTask 14's).
 */

/**
 * Searches the GIFs (or stickers, [isSticker]) for [query]'s text: a new search ([reset]) starts over,
 * else the next page ([next]) is added to [results]. [requestId] numbers the searches, so that the
 * answer of an older one is dropped; [loading] is set until the answer comes; [message] says when there
 * is nothing or the search failed.
 */
fun ChatMemberLoader.sendSearchQuery(
    engine: ChatSessionManager,
    isSticker: Boolean,
    query: MutableState<String>,
    loading: MutableState<Boolean>,
    requestId: IntState,
    message: MutableState<String>,
    next: MutableState<String>,
    results: MutableState<List<Any?>>,
    reset: Boolean,
) {
    val session = engine.session ?: return
    val id = requestId.intValue + 1
    (requestId as MutableIntState).intValue = id
    loading.value = true
    message.value = ""
    if (reset) next.value = ""
    engine.submitTask(
        1,
        ChatActionTask2(session, engine, query.value, if (reset) "" else next.value, isSticker, GifSearchCallback(id, reset, requestId, loading, results, next, message)),
    )
}

/**
 * The panel: a search field, the results' previews in a grid (a tap sends the full image to the chat
 * [chatId] (LoginRequestAction) and, once it went, closes the panel, [onClose], as its close button does; one
 * that didn't go leaves it open), the next page's button while
 * there is one, and what the search said when it found nothing or failed.
 */
@Composable
fun ChatMemberLoader.ShowGifSearch(engine: ChatSessionManager, chatId: String, onClose: () -> Unit, isSticker: Boolean) {
    val query = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val requestId = remember { mutableIntStateOf(0) }
    val results = remember { mutableStateOf<List<Any?>>(emptyList()) }
    val next = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    LaunchedEffect(query.value) {
        if (query.value.isNotBlank()) sendSearchQuery(engine, isSticker, query, loading, requestId, message, next, results, true)
    }
    Column(Modifier.fillMaxWidth().heightIn(max = 360.dp).padding(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                query.value, { query.value = it }, Modifier.weight(1f), singleLine = true,
                label = { Text(stringResource(if (isSticker) R.string.ui_buscar_stickers else R.string.ui_buscar_gif)) },
            )
            IconButton(onClose) { Text("\u00d7") }
        }
        if (loading.value) Text(stringResource(R.string.ui_cargando), style = MaterialTheme.typography.labelSmall)
        if (message.value.isNotEmpty()) Text(message.value, Modifier.padding(8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
        // The results' previews and, while there is a next page, its button (LazyGridContent).
        LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxWidth(), content = LazyGridContent(results, engine, chatId, onClose, loading, next, isSticker, query, loading, requestId, message))
    }
}

/**
 * A result's preview in the grid ([items]' [index]th, drawn by GifThumbnail): a tap sends it to the chat [chatId]
 * (LoginRequestAction, ChatActionTask 4) and, once it went, closes the panel ([onClose]); [loading] is set meanwhile.
 */
class GifThumbnailItem(
    private val items: List<*>, private val engine: ChatSessionManager, private val chatId: String, private val onClose: () -> Unit,
    private val loading: MutableState<*>,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) = runComposable(composer) {
        val item = items[index] as PreviewItem
        GifThumbnail(engine, item) { LoginRequestAction(engine, chatId, item, loading as MutableState<Boolean>, onClose).invoke() }
    }
}

/** The grid's last row while there is a next page: its button loads it (ResetAction); its label says "Cargando" while the page comes (PhotoButtonContent 0). */
class EmergencyItem(
    private val engine: ChatSessionManager, private val isSticker: Boolean, private val query: MutableState<*>,
    private val loading: MutableState<*>, private val requestId: MutableIntState, private val message: MutableState<*>,
    private val next: MutableState<*>, private val results: MutableState<*>,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) = runComposable(composer) {
        TextButton(ResetAction(engine, isSticker, query, loading, requestId, message, next, results) as () -> Unit) {
            PhotoButtonContent(loading, 0).invoke(this, currentComposer, 0)
        }
    }
}

/** A result's preview, fetched from the server (ChatActionTask 5); a tap picks it. */
@Composable
private fun GifThumbnail(engine: ChatSessionManager, item: PreviewItem, onPick: () -> Unit) {
    val bytes = remember(item.preview) { mutableStateOf<ByteArray?>(null) }
    LaunchedEffect(item.preview) {
        val session = engine.session ?: return@LaunchedEffect
        engine.submitTask(1, ChatActionTask(engine, item.preview, session, { got: ByteArray? -> bytes.value = got } as MediaCallback, 5))
    }
    Box(
        Modifier.padding(2.dp).aspectRatio(item.width.coerceAtLeast(1) / item.height.coerceAtLeast(1).toFloat())
            .background(MaterialTheme.colorScheme.surfaceVariant).clickable(onClick = onPick).testTag(item.full),
    ) {
        val bitmap = remember(bytes.value) { bytes.value?.let { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() } }
        if (bitmap != null) Image(bitmap, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}
