package app.chat.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.chat.task.ComposableLambdaImpl
import b2.runComposable
import com.lanledor.chat.kids.R

/**
 * The chat open on the home (ChatScreenContent's pane): its header (back to the list, the chat's
 * name, a call and a video call through [onChatEvent] with the account and whether it is video), the
 * messages (CallComposables.showChatMessage, each with its menu) with the typing row under them while
 * the other side types, and the composer: a change is the engine's typing signal (onTextInput), the
 * send button sends the text to the chat on screen (SwitchLambda 1: a blank text is not sent). Back
 * closes the chat (ScopedAction 2's job, FamilyActionTask 12).
 */
fun CallComposables.ChatDetail(chat: ChatViewState, engine: ChatSessionManager, onChatEvent: Function2<*, *, *>, composer: Composer, changed: Int) =
    runComposable(composer) {
        @Suppress("UNCHECKED_CAST")
        val call = onChatEvent as (Any?, Any?) -> Any?
        val close = remember(engine) { { engine.submitTask(0, FamilyActionTask(12, engine)) } }
        BackHandler(onBack = close)
        val draft = remember(chat.account) { mutableStateOf("") }
        val level = LocalChatAnimations.current as AnimationLevel
        val forward = remember(engine) { { text: String -> engine.forwardTarget.value = NamedList(text, emptyList<Any>()) } }
        val list = rememberLazyListState()
        LaunchedEffect(chat.messages.size, chat.typing) {
            val last = chat.messages.size + (if (chat.typing) 1 else 0) - 1
            if (last >= 0) list.scrollToItem(last)
        }
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = close) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.ms_atras)) }
                Text(
                    chat.title, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleLarge,
                )
                if (!chat.isGroup) {
                    val callLabel = stringResource(R.string.ms_llamada)
                    val videoLabel = stringResource(R.string.ms_video)
                    IconButton(onClick = { call(chat.account, false) }, Modifier.semantics { contentDescription = callLabel }) {
                        DrawGlyph(CanvasState.PHONE, LocalContentColor.current, 24.dp)
                    }
                    IconButton(onClick = { call(chat.account, true) }, Modifier.semantics { contentDescription = videoLabel }) {
                        DrawGlyph(CanvasState.VIDEO, LocalContentColor.current, 24.dp)
                    }
                }
            }
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = list) {
                val messages = chat.messages
                items(messages.size, { messages[it].id.ifEmpty { "m$it" } }) { index ->
                    val entry = messages[index]
                    val previous = messages.getOrNull(index - 1)
                    val next = messages.getOrNull(index + 1)
                    val place = BubblePlace(previous?.outgoing != entry.outgoing, next?.outgoing != entry.outgoing, false, 0L)
                    CallComposables.showChatMessage(
                        entry, chat.account, chat.failed, engine, forward, chat.names, chat.title, place, currentComposer, 0,
                    )
                }
                if (chat.typing) {
                    item("typing") {
                        val typing = stringResource(R.string.ty_escribiendo)
                        Surface(
                            Modifier.padding(start = 12.dp, top = 6.dp).semantics { contentDescription = typing },
                            RoundedCornerShape(20.dp), MaterialTheme.colorScheme.surfaceVariant,
                        ) { ComposableLambdaImpl(15, level).invoke(currentComposer, 0) }
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(draft.value, { draft.value = it; engine.onTextInput(it) }, Modifier.weight(1f))
                @Suppress("UNCHECKED_CAST")
                val send = remember(engine, draft) { SwitchLambda(1, engine, draft as MutableState<*>) }
                val sendLabel = stringResource(R.string.mt_enviar)
                IconButton(onClick = { send(null) }, Modifier.semantics { contentDescription = sendLabel }) {
                    DrawGlyph(CanvasState.SEND, LocalContentColor.current, 24.dp)
                }
            }
        }
    }
