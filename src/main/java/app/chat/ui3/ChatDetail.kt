package app.chat.ui3

import androidx.activity.compose.BackHandler
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import b2.runComposable
import com.lanledor.chat.kids.R

/**
 * The chat open on the home (ChatScreenContent's pane): its header (back to the list, the chat's
 * name, a call and a video call through [onChatEvent] with the account and whether it is video), the
 * messages (ChatItemLambda 0 and CallComposables.showChatMessage, each with its menu) with the typing row
 * under them while the other side types, and the composer: a change is the engine's typing signal
 * (onTextInput), its attach menu and GIF and sticker panel send files, its mic records a voice note sent as
 * the chat's attachment, the send button sends the text to the chat on screen (SwitchLambda 1: a blank text
 * is not sent). Back
 * closes the chat (ScopedAction 2's job, FamilyActionTask 12).
 */
fun CallComposables.ChatDetail(chat: ChatViewState, engine: ChatSessionManager, onChatEvent: Function2<*, *, *>, composer: Composer, changed: Int) =
    runComposable(composer) {
        @Suppress("UNCHECKED_CAST")
        val call = onChatEvent as (Any?, Any?) -> Any?
        val close = remember(engine) { { engine.submitTask(0, FamilyActionTask(12, engine)) } }
        BackHandler(onBack = close)
        val draft = rememberSaveable(chat.account) { mutableStateOf("") }
        val level = LocalChatAnimations.current as AnimationLevel
        // The bubbles' entrance (ChatItemLambda 0): the messages the chat had when it was opened come in one after another.
        val entrance = remember(chat.account) { SelectionTracker(System.currentTimeMillis()) }
        val list = rememberLazyListState()
        LaunchedEffect(chat.messages.size, chat.typing) {
            val last = chat.messages.size + (if (chat.typing) 1 else 0) - 1
            if (last >= 0) list.scrollToItem(last)
        }
        // The chat's wallpaper (the engine's book, AppStateHolder) and its picker, ThemePickerContent, from the menu's "Fondo este chat".
        val key = WallpaperStyles.chatKey(chat.account)
        val shown = (AppStateHolder.settingsState.value as WallpaperBook).forChat(key, true)
        // Its photo, which the picker's save of another photo replaces (the book then holds the same wallpaper).
        val photo = remember(shown) { mutableStateOf(if (shown.wallpaper.kind == ThemeType.PHOTO) engine.getLocalState().read("wallpaper_${shown.slot}") else null) }
        val more = remember(chat.account) { mutableStateOf(false) }
        val picking = remember(chat.account) { mutableStateOf(false) }
        val gifs = remember(chat.account) { mutableStateOf(false) }
        val stickers = remember(chat.account) { mutableStateOf(false) }
        val emojis = remember(chat.account) { mutableStateOf(false) }
        val group = remember(chat.account) { mutableStateOf(0) }
        if (group.value != 0) GroupSettings(chat, engine, group)
        val safety = remember(chat.account) { mutableStateOf(false) }
        if (safety.value) SafetyNumberDialog(chat, engine, safety)
        // A document picked from the menu's "Documento" (ChatMenuContent 15) goes to this chat (PreviewBinder 7).
        val context = androidx.compose.ui.platform.LocalContext.current
        val sending = remember(chat.account) { mutableStateOf<Any?>(false) }
        @Suppress("UNCHECKED_CAST")
        val attach = rememberLauncherForActivityResult(
            ActivityResultContracts.OpenDocument(), remember(chat.account) { app.ui2.PreviewBinder(context, engine, AccountInfo(chat.account), sending, 7) } as (Uri?) -> Unit,
        )
        // The composer's attach menu (the first commit's DropdownMenuContent): the camera (ChatTask4 15, which asks for its
        // permission first; the photo taken goes through ActionDispatcher 1), a photo, one in its original quality or a video
        // from the gallery (AccountActionHandler 0 and 2) and a document, each sent to this chat as the document is.
        val attaching = remember(chat.account) { mutableStateOf<Any?>(false) }
        val photoPath = rememberSaveable(chat.account) { mutableStateOf<String?>(null) }
        @Suppress("UNCHECKED_CAST")
        val camera = rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture(), remember(chat.account) { app.bridge.ActionDispatcher(engine, AccountInfo(chat.account), context, photoPath, sending, 1) } as (Boolean) -> Unit,
        ) as c.CameraHandle
        // The camera's permission granted, the photo's file is made and the camera started (CoroutineHandler 20).
        val cameraAllowed = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(), remember(chat.account) { app.ui3.CoroutineHandler(context, camera, photoPath, 20) } as (Boolean) -> Unit,
        )
        @Suppress("UNCHECKED_CAST")
        val gallery = rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia(), remember(chat.account) { AccountActionHandler(engine, AccountInfo(chat.account), sending as MutableState<Boolean>, 0) } as (Uri?) -> Unit,
        ) as c.CameraHandle
        @Suppress("UNCHECKED_CAST")
        val original = rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia(), remember(chat.account) { AccountActionHandler(engine, AccountInfo(chat.account), sending as MutableState<Boolean>, 2) } as (Uri?) -> Unit,
        ) as c.CameraHandle
        // The composer's voice note (VoiceRecorder, let go with the chat: ResourceReleaser 4): the mic asks for its permission
        // first, then records until the note is dropped or sent (ToggleAction 0 and 1, CallComposables.stopRecording), counting its seconds.
        val recorder = remember(chat.account) { app.call.VoiceRecorder(context) }
        DisposableEffect(recorder) { ResourceReleaser(4, recorder) }
        val recording = remember(chat.account) { mutableStateOf(false) }
        val seconds = remember(chat.account) { mutableStateOf(0) }
        val record = { if (recorder.start()) recording.value = true }
        val micAsked = remember(chat.account) { mutableStateOf(false) }
        @Suppress("UNCHECKED_CAST")
        val mic = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            if (granted.values.all { it }) record()
        } as c.CameraHandle
        LaunchedEffect(recording.value) {
            while (recording.value) {
                kotlinx.coroutines.delay(1000)
                seconds.value++
            }
        }
        if (picking.value) {
            WallpaperPicker(engine, "c$key", shown, photo, picking)
            return@runComposable
        }
        // The chat's panel (CallControlBuilder.ModalSheet), opened from its name: its calls, back to write; the tree makes no polls.
        val panel = remember(chat.account) { mutableStateOf(false) }
        if (panel.value) {
            val closePanel = remember(panel) { { panel.value = false } }
            BackHandler(onBack = closePanel)
            CallControlBuilder.ModalSheet(chat, level, closePanel, { video: Boolean -> call(chat.account, video) }, {}, closePanel, currentComposer, 0)
            return@runComposable
        }
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = close) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.ms_atras)) }
                Text(
                    chat.title, Modifier.weight(1f).clickable { panel.value = true }, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleLarge,
                )
                // A group's ("g:" and its id) calls the group (ChatTask2 5 and 1), a contact's calls them.
                GlyphButton(CanvasState.PHONE, stringResource(R.string.ms_llamada), { call(chat.account, false) })
                GlyphButton(CanvasState.VIDEO, stringResource(R.string.ms_video), { call(chat.account, true) })
                Box {
                    IconButton(onClick = { more.value = true }) { Icon(Icons.Filled.MoreVert, stringResource(R.string.mt_opciones)) }
                    DropdownMenu(more.value, { more.value = false }) {
                        DropdownMenuItem({ ChatMenuContent(2).invoke(currentComposer, 0) }, { more.value = false; picking.value = true })
                        DropdownMenuItem({ ChatMenuContent(15).invoke(currentComposer, 0) }, { more.value = false; attach.launch(arrayOf("*/*")) })
                        // A contact's safety number (ChatMenuContent 0: "Verificar seguridad").
                        if (!chat.isGroup) DropdownMenuItem({ ChatMenuContent(0).invoke(currentComposer, 0) }, { more.value = false; safety.value = true })
                        // A group's settings: its name (KidsContentLambda 28), members (ChatMenuContent 3), adding and removing them (4, 6), leaving it (7).
                        if (chat.isGroup) for ((label, open) in listOf(KidsContentLambda(28) to 1, ChatMenuContent(3) to 2, ChatMenuContent(4) to 3, ChatMenuContent(6) to 4, ChatMenuContent(7) to 5)) {
                            @Suppress("UNCHECKED_CAST")
                            DropdownMenuItem({ (label as (Any?, Any?) -> Any?)(currentComposer, 0) }, { more.value = false; group.value = open })
                        }
                    }
                }
            }
            Box(Modifier.weight(1f).fillMaxWidth()) {
            WallpaperStyles.wallpaperBackground(shown.wallpaper, photo.value, Modifier.matchParentSize(), currentComposer, 0)
            // A photo takes the book's veil, as the picker's preview (ThemePickerContent) shows it.
            if (shown.wallpaper.kind == ThemeType.PHOTO) {
                WallpaperStyles.photoVeil((AppStateHolder.settingsState.value as WallpaperBook).veil, 0, currentComposer, Modifier.matchParentSize())
            }
            // The messages as the first commit's list content lays them (ContentLambda2 1): each one's place in its run and
            // its day (ReminderHelper's keys), its item (ChatItemLambda 0: the day's header, its entrance, its row), the typing row.
            @Suppress("UNCHECKED_CAST")
            LazyColumn(
                Modifier.fillMaxSize(), state = list,
                content = app.ui.ContentLambda2(ArrayList(chat.messages), chat, level, entrance, engine, engine.forwardTarget, 1) as LazyListScope.() -> Unit,
            )
            }
            if (gifs.value) {
                // The panel's sticker mode beside its GIF mode (ShowGifSearch's flag; ChatActionTask2 2 then searches stickers): the button names the other one.
                TextButton({ stickers.value = !stickers.value }) { Text(if (stickers.value) "GIF" else "Stickers") }
                key(stickers.value) { ChatUtils2.ShowGifSearch(engine, chat.account, { gifs.value = false }, stickers.value) }
            }
            // The first commit's composer edit (StateSetter 26): without the history's markers, at most 4000 characters.
            @Suppress("UNCHECKED_CAST")
            val edit = remember(draft) { app.bridge.StateSetter(draft as MutableState<Any?>, 26) }
            // The emoji sheet: an emoji picked goes into the text.
            if (emojis.value) ChatUtils2.ShowEmojiPicker(engine, "", Modifier, { edit(draft.value + it); engine.onTextInput(draft.value) }, { emojis.value = false })
            if (recording.value) {
                Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    @Suppress("UNCHECKED_CAST")
                    val drop = remember(recorder) { ToggleAction(recorder, engine, chat, recording, sending as MutableState<Any?>, seconds, 0) }
                    @Suppress("UNCHECKED_CAST")
                    val note = remember(recorder) { ToggleAction(recorder, engine, chat, recording, sending as MutableState<Any?>, seconds, 1) }
                    Text(
                        stringResource(R.string.sh_nota_voz) + " %d:%02d".format(seconds.value / 60, seconds.value % 60),
                        Modifier.weight(1f).padding(horizontal = 8.dp),
                    )
                    TextButton({ drop.invoke() }) { Text(stringResource(R.string.ms_cancelar)) }
                    GlyphButton(CanvasState.SEND, stringResource(R.string.mt_enviar), { note.invoke() })
                }
                return@Column
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The first commit's emoji toggle (InkButtonContent 1): 🙂 opens the sheet, ⌨ closes it.
                TextButton({ emojis.value = !emojis.value; gifs.value = false }) { InkButtonContent(true, emojis, 1).invoke(this, currentComposer, 0) }
                TextButton({ gifs.value = !gifs.value; emojis.value = false }) { Text("GIF") }
                OutlinedTextField(draft.value, { edit(it); engine.onTextInput(draft.value) }, Modifier.weight(1f))
                val row = this
                Box {
                    WordButton(stringResource(R.string.ms_adjuntar), { attaching.value = true }, sending.value != true) {
                        @Suppress("UNCHECKED_CAST")
                        InkButtonContent(true, sending as MutableState<Boolean>, 0).invoke(row, currentComposer, 0)
                    }
                    @Suppress("UNCHECKED_CAST")
                    DropdownMenu(
                        attaching.value == true, { attaching.value = false },
                        content = DropdownMenuContent(context, photoPath as MutableState<Any?>, camera, cameraAllowed as c.CameraHandle, gallery, original, attach as c.CameraHandle, attaching),
                    )
                }
                @Suppress("UNCHECKED_CAST")
                val send = remember(engine, draft) { SwitchLambda(1, engine, draft as MutableState<*>) }
                GlyphButton(CanvasState.MIC, stringResource(R.string.sh_nota_voz), {
                    @Suppress("UNCHECKED_CAST")
                    CallComposables.requestMissingPermissions(mic, context, micAsked, false, record)
                }, sending.value != true)
                GlyphButton(CanvasState.SEND, stringResource(R.string.mt_enviar), { send(null) })
            }
        }
    }

/**
 * The wallpaper picker of the chat whose book slot is [slot] (ThemePickerContent 0), opened on
 * [shown], the wallpaper it shows now ([photo] its photo's bytes); its save keeps the choice
 * (ChatActionTask 3, with the photo picked from the gallery) and the photo's veil (SettingsTask 1)
 * and closes it, as back does ([open]). A child's phone offers no photo unless the guardian allowed it.
 */
@Composable
private fun WallpaperPicker(engine: ChatSessionManager, slot: String, shown: ResolvedSlot, photo: MutableState<ByteArray?>, open: MutableState<Boolean>) {
    val close = remember(open) { { open.value = false } }
    BackHandler(onBack = close)
    val wallpaper = remember { mutableStateOf(shown.wallpaper) }
    val veil = remember { mutableStateOf((AppStateHolder.settingsState.value as WallpaperBook).veil) }
    val pending = remember { mutableStateOf<Wallpaper?>(null) }
    val loading = remember { mutableStateOf(false) }
    val picked = remember { mutableStateOf(photo.value) }
    // The photo picked, scaled down on the engine's lane; with it the wallpaper is the photo, at least 20 % shaded (PreviewBinder 10).
    @Suppress("UNCHECKED_CAST")
    val gallery = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(), remember { app.ui2.PreviewBinder(engine, loading, picked, wallpaper, 10) } as (Uri?) -> Unit,
    )
    val save = remember(engine, slot) {
        { chosen: Wallpaper, newVeil: Int ->
            engine.submitTask(1, ChatActionTask(slot, engine, chosen, if (chosen.kind == ThemeType.PHOTO) picked.value else null, 3))
            if (chosen.kind == ThemeType.PHOTO) photo.value = picked.value
            if (newVeil != (AppStateHolder.settingsState.value as WallpaperBook).veil) engine.submitTask(1, SettingsTask(engine, newVeil, 1))
            open.value = false
        }
    }
    val kids = engine.getKidsPrefs()
    val photos = kids.getString("role", "none") != "child" || kids.getBoolean("photo_bg", false)
    @Suppress("UNCHECKED_CAST")
    ThemePickerContent(
        close, AppText.get(R.string.ms_fondo_este_chat), engine, save, true, veil, wallpaper, pending, picked.value, "chat",
        false, {}, photos, gallery as ActivityResultLauncher<Any?>, loading, 0,
    ).invoke(currentComposer, 0)
}

/**
 * A group chat's settings dialog, [open] the one the menu picked (0 none): its new name (the engine's
 * renameGroup), the members (the names this phone knows them by), the contacts to add (ChatTask4 10,
 * their rows j2_2 23), the members to remove, each confirmed (ChatActionTask 13 → ActionRunner 4), or
 * leaving the group once confirmed (ChatAction 1).
 */
@Composable
@Suppress("UNCHECKED_CAST")
private fun GroupSettings(chat: ChatViewState, engine: ChatSessionManager, open: MutableState<Int>) {
    val close = { open.value = 0 }
    val name = remember { mutableStateOf(chat.title) }
    val picked = remember { mutableStateOf<Any?>(emptySet<String>()) }
    val busy = remember { mutableStateOf(false) }
    val removing = remember { mutableStateOf<String?>(null) }
    val member = { account: String -> chat.names[account] ?: AppText.getString(R.string.ms_miembro) }
    removing.value?.let { account ->
        AlertDialog(
            onDismissRequest = { removing.value = null },
            title = { ChatContentLambda(member(account), 9).invoke(currentComposer, 0) },
            confirmButton = { TextButton({ ChatActionTask(engine, chat, account, removing).invoke() }) { Text(stringResource(R.string.ms_quitar)) } },
        )
        return
    }
    when (open.value) {
        1 -> AlertDialog(
            onDismissRequest = close,
            title = { KidsContentLambda(28).invoke(currentComposer, 0) },
            text = {
                // The first commit's group name edit (StateSetter 18): at most 40 characters.
                @Suppress("UNCHECKED_CAST")
                val edit = remember(name) { app.bridge.StateSetter(name as MutableState<Any?>, 18) }
                OutlinedTextField(name.value, { edit(it) }, label = { KidsContentLambda(29).invoke(currentComposer, 0) })
            },
            // ActionButtonLambda 1: "Guardar" while the name, trimmed, is new; the engine renames the group (ConfirmActionLambda 0).
            confirmButton = ActionButtonLambda(chat.title, engine, close, busy.let { it as MutableState<Any?> }, name.let { it as MutableState<Any?> }) as @Composable () -> Unit,
        )
        2, 4 -> AlertDialog(
            onDismissRequest = close,
            title = { ChatMenuContent(if (open.value == 2) 3 else 6).invoke(currentComposer, 0) },
            text = {
                Column {
                    for (account in chat.members) {
                        Text(member(account), Modifier.fillMaxWidth().clickable(open.value == 4) { removing.value = account }.padding(vertical = 8.dp))
                    }
                }
            },
            confirmButton = { TextButton(close) { Text(stringResource(R.string.ms_cerrar)) } },
        )
        3 -> {
            val contacts = engine.uiState().contacts.filter { it.kind == PeerKind.CONTACT && it.account !in chat.members }
            AlertDialog(
                onDismissRequest = close,
                title = { ChatMenuContent(4).invoke(currentComposer, 0) },
                text = { LazyColumn(content = b2.j2_2(23, contacts, picked) as LazyListScope.() -> Unit) },
                // ActionButtonLambda 0: "Agregar" with a contact picked at least (ChatTask4 10).
                confirmButton = ActionButtonLambda(engine, chat.account, close, busy.let { it as MutableState<Any?> }, picked) as @Composable () -> Unit,
            )
        }
        else -> AlertDialog(
            onDismissRequest = close,
            title = { ChatMenuContent(22).invoke(currentComposer, 0) },
            text = { ChatMenuContent(20).invoke(currentComposer, 0) },
            confirmButton = { TextButton({ close(); engine.submitTask(1, ChatAction(chat.account, engine, 1)) }) { Text(stringResource(R.string.ms_salir)) } },
            dismissButton = { TextButton(close) { Text(stringResource(R.string.ui_cancelar)) } },
        )
    }
}
