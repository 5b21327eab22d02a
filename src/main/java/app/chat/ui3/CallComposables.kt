package app.chat.ui3

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Surface
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.call.HistoryEntry
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import b2.runComposable
import androidx.core.content.FileProvider
import c.CameraHandle
import com.lanledor.chat.kids.R
import java.io.File

/** The screens' shared pieces: small composables, state writes and the launches they start. */
object CallComposables {

    /** The composables ServiceActionLambda 2, 3 and 6 restart, which the tree holds no body for; nothing builds those kinds: none draws. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SessionScreen(screen: ChatScreen?, engine: ChatSessionManager, composer: Composer, changed: Int) {}

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SessionBar(engine: ChatSessionManager, composer: Composer, changed: Int) {}

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SessionContent(engine: ChatSessionManager, composer: Composer, changed: Int) {}

    /** A key-value row (ActionTextContent 0 restarts it): the checkout's label and value (CheckoutUi.InfoRow). */
    @JvmStatic
    fun showKeyValueRow(label: String, value: String, composer: Composer, changed: Int) = CheckoutUi.InfoRow(label, value, composer, changed)

    /** A diagnostics section (ListRowContent restarts it): its [title], the [lines] under it, clicked through [onClick]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun DebugSection(title: String, lines: List<*>, engine: ChatSessionManager, bottom: Int, onClick: Function0<*>, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            androidx.compose.foundation.layout.Column(androidx.compose.ui.Modifier.fillMaxWidth().clickable { onClick() }.padding(16.dp)) {
                androidx.compose.material3.Text(title, style = MaterialTheme.typography.titleSmall)
                for (line in lines) androidx.compose.material3.Text(line.toString(), style = MaterialTheme.typography.bodySmall)
            }
        }

    /**
     * A 1:1 call under way, as the call area (PageContentLambda 0) draws it and the home shows it over its tabs:
     * its band (CallStatusContent) in the primary colour, a tap running [onClick]; [onBack] is not read here.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun CallStatusPanel(state: app.call.CallState2, controller: CallController, onClick: Function0<*>, onBack: Function0<*>, composer: Composer, changed: Int) =
        runComposable(composer) {
            Surface(Modifier.fillMaxWidth().clickable { onClick() }, color = MaterialTheme.colorScheme.primary) { CallStatusContent(state) }
        }

    /** A group call that invites this phone, is joined or just ended, as the call area (PageContentLambda 0) draws it: the group call's card, [onJoin] joining. */
    @JvmStatic
    fun ActiveCallPanel(state: app.call.CallState, title: String, controls: CallControls, onJoin: Function0<*>, composer: Composer, changed: Int) =
        GroupCallCard(state, title, controls, { onJoin() }, composer, changed)

    /** The call area's bar while no call is on (PageContentLambda 0); nothing builds that kind and the tree holds no body for it: it draws nothing. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun IdleCallBar(enabled: Boolean, video: Boolean, onCall: Function0<*>, onOther: Function0<*>, composer: Composer, changed: Int) {}

    /** The page around the call area, as PageContentLambda 1 restarts it; nothing builds that kind and the tree holds no body for it: it draws nothing. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun PageContent(
        state: UiState, engine: ChatSessionManager, first: Boolean, second: Boolean, firstAction: Function0<*>, secondAction: Function0<*>,
        thirdAction: Function0<*>, fourthAction: Function0<*>, composer: Composer, changed: Int,
    ) {}

    /** The push trail of the settings (ComposeContent 14 restarts it): the settings' PushTrail page, [onBack] going back. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun PushTrailScreen(onBack: Function0<*>, composer: Composer, changed: Int) = runComposable(composer) { PushTrail { onBack() } }

    /** A composition local that the selection actions (ToggleSetStateAction, ResetSelectionAction, SelectionUpdate) and ClearStateAction read and drop; nothing provides it. */
    @JvmField
    val brushFactory: androidx.compose.runtime.ProvidableCompositionLocal<Any?> = androidx.compose.runtime.staticCompositionLocalOf { null }

    /**
     * The composable DialogActionHandler 0 restarts (a label, the engine and an action): the tree holds no body for it
     * and nothing draws it, so it draws nothing.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showDisconnectDialog(label: String, engine: ChatSessionManager, onClick: Function0<*>, composer: Composer, changed: Int) {
    }

    /** A line of text. */
    @JvmStatic
    @Composable
    fun showLabel(text: String) {
        Text(text)
    }

    @JvmStatic
    fun setShown(state: MutableState<in Boolean>, shown: Boolean) {
        state.value = shown
    }

    @JvmStatic
    fun writeIsRecording(state: MutableState<in Boolean>, recording: Boolean) {
        state.value = recording
    }

    @JvmStatic
    fun writeIsLoading(state: MutableState<in Boolean>, loading: Boolean) {
        state.value = loading
    }

    @JvmStatic
    fun writeIsFavorite(state: MutableState<in Boolean>, favorite: Boolean) {
        state.value = favorite
    }

    /**
     * Asks [launcher] for the microphone, and the camera too when [withCamera], where they are not
     * granted yet, and marks [asked] so the launcher's answer goes on; with all granted, runs [then].
     */
    @JvmStatic
    fun requestMissingPermissions(
        launcher: CameraHandle,
        context: Context,
        asked: MutableState<Boolean>,
        withCamera: Boolean,
        then: () -> Unit,
    ) {
        val needed = if (withCamera) listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        else listOf(Manifest.permission.RECORD_AUDIO)
        val missing = needed.filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            then()
        } else {
            asked.value = true
            launcher.launch(missing.toTypedArray())
        }
    }

    /**
     * Ends the voice note [recorder] records in [chat] (the composer's mic, ToggleAction): [recording] goes off and
     * [seconds] back to 0; on the transfer lane the recorder stops and, with [send], the note recorded (its bytes as
     * androidx.lifecycle.y0_2 17 names them, "nota-de-voz.aac", audio/aac) goes to the chat as its attachment,
     * [sending] set until it went, as a file the composer attaches; without [send], or with nothing recorded, it is dropped.
     */
    @JvmStatic
    fun stopRecording(
        recorder: app.call.VoiceRecorder,
        engine: ChatSessionManager,
        chat: ChatViewState,
        recording: MutableState<Boolean>,
        sending: MutableState<Any?>,
        seconds: MutableState<Int>,
        send: Boolean,
    ) {
        recording.value = false
        seconds.value = 0
        if (send) sending.value = true
        engine.submitTask(2) {
            val bytes = recorder.finish()
            if (send && bytes.isNotEmpty()) {
                engine.sendVoiceNote(chat.account, androidx.lifecycle.y0_2(17, bytes).invoke() as common.Size2) { sending.value = false }
            } else if (send) {
                engine.mainHandler.post { sending.value = false }
            }
        }
    }

    /**
     * Makes an empty file in the cache's captures folder for the camera to write the photo to,
     * keeps its path in [photoPath] for the result, and starts the camera through [launcher].
     */
    @JvmStatic
    fun createCaptureFile(context: Context, launcher: CameraHandle, photoPath: MutableState<String?>) {
        val dir = File(context.cacheDir, "captures").apply { mkdirs() }
        val file = File.createTempFile("photo_", ".jpg", dir)
        photoPath.value = file.path
        launcher.launch(FileProvider.getUriForFile(context, context.packageName + ".captures", file))
    }

    /** An attachment's type: its name's extension's, else its bytes', else plain bytes. */
    private fun typeOf(name: String, bytes: ByteArray?): String =
        FileUtils.mimeTypeOf(name) ?: bytes?.let(FileUtils::detectMimeType) ?: "application/octet-stream"

    /**
     * Opens the kept copy of [attachment] in another app; [opening] is set while its bytes are read.
     * When no app opens it, or its name is refused (an executable), [viewer] is set so that the app's
     * own viewer shows it.
     */
    @JvmStatic
    fun openAttachment(
        attachment: AttachmentDescriptor,
        context: Context,
        chat: ChatSessionManager,
        opening: MutableState<Boolean>,
        viewer: MutableState<Boolean>,
    ) {
        opening.value = true
        chat.fetchObject(attachment.objectId) { bytes ->
            opening.value = false
            val mimeType = typeOf(attachment.name, bytes)
            val name = FileUtils.sanitizeFileName(attachment.name, mimeType)
            if (bytes == null) {
                chat.scheduleRefresh(AppText.getString(R.string.eng_este_archivo_ya_no))
            } else if (name == null) {
                viewer.value = true
            } else {
                try {
                    val uri = FileProvider.getUriForFile(
                        context, context.packageName + ".captures", FamilyCodec.shared.writeFile(context, name, bytes),
                    )
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW).setDataAndType(uri, FileUtils.normalizeMimeType(mimeType))
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                } catch (e: ActivityNotFoundException) {
                    viewer.value = true
                } catch (e: Exception) {
                    chat.scheduleRefresh(AppText.getString(R.string.eng_no_pudo_guardar_archivo_2))
                }
            }
        }
    }

    /**
     * A message of the chat [chatId] as the open chat shows it: a bubble at the end for this phone's
     * messages, at the start for the others' (a group shows the sender's name from [names] over the
     * first of a run), its bubble (ChatContentLambda2: its text, or that its sender deleted it for everyone,
     * or its attachment, a photo's or a video's picture once kept here), its time and, for this
     * phone's, whether the server took it (✓) and it was delivered (✓✓); one the server did not take
     * ([failed] holds its id) says so and a tap sends it again (the engine's retryMessage). [place]
     * tells whether it starts a run of one side's messages ([title] is the chat's name). A long press opens its menu, CallOverlayContent: forward (to
     * [onForward]), share, copy and delete, which asks whether to delete it on this phone only
     * (ActionRunner 0) or, for this phone's own, for everyone (the engine's deleteForEveryone).
     */
    @JvmStatic
    @OptIn(ExperimentalFoundationApi::class)
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun showChatMessage(
        entry: HistoryEntry,
        chatId: String,
        failed: Set<*>,
        engine: ChatSessionManager,
        onForward: Function1<*, *>,
        names: Map<*, *>,
        title: String,
        place: BubblePlace,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer) {
        val context = LocalContext.current
        val clipboard = LocalClipboardManager.current
        val menu = remember(entry.id) { mutableStateOf<Any?>(false) }
        val deleting = remember(entry.id) { mutableStateOf<Any?>(false) }
        val picker = remember(entry.id) { mutableStateOf(false) }
        val saving = remember(entry.id) { mutableStateOf<Any?>(null) }
        val save = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri: Uri? ->
            val attachment = saving.value as? AttachmentDescriptor
            if (uri != null && attachment != null) {
                engine.fetchObject(attachment.objectId) { bytes -> bytes?.let { engine.submitTask(1, app.chat.task.ChatTask(engine, uri, it, 16)) } }
            }
        }
        val attachment = remember(entry.text) { ChatUtils2.parseStickerMessage(entry.text) }
        val opening = remember(entry.id) { mutableStateOf(false) }
        val viewer = remember(entry.id) { mutableStateOf(false) }
        val mine = entry.outgoing
        val sender = if (!mine && place.firstInGroup) names[entry.sender] as String? else null
        // The bubble style picked in the settings (BubbleStyle), which the bubble (ChatContentLambda2) draws.
        BubbleStyle.loadBubbleStyle(context)
        // A photo's or a video's bytes, read once this phone keeps them (the open chat's kept attachments).
        val open = engine.uiState().openChat
        val kept = attachment != null && open?.kept?.contains(attachment.objectId) == true
        val bytes = remember(attachment?.objectId, kept) {
            mutableStateOf<ByteArray?>(null).also { read ->
                if (kept && (attachment!!.kind == app.call.AttachmentContext.IMAGE || ChatCallUtils.isVideoAttachment(attachment))) engine.fetchObject(attachment.objectId) { read.value = it }
            }
        }
        Box(
            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 1.dp),
            contentAlignment = if (mine) Alignment.CenterEnd else Alignment.CenterStart,
        ) {
            Column(horizontalAlignment = if (mine) Alignment.End else Alignment.Start) {
                if (sender != null) Text(sender, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
                // The first commit's bubble (ChatContentLambda2): its long press opens the menu, its tap an attachment
                // (ChatActionTask2 4: in another app, else the app's viewer). One its sender deleted for everyone keeps its
                // place, its text emptied (SenderEntryUpdate; the history keeps no deleted flag): it says so, as the first
                // commit's message view does (ScreenLambda 21).
                val hold = Modifier.testTag("bubble ${BubbleStyle.selectedStyle.value.key}").combinedClickable(onLongClick = { menu.value = true }) { attachment?.let { ChatActionTask2(true, it, context, engine, opening, viewer).invoke() } }
                ChatContentLambda2(
                    place, attachment, if (entry.text.isEmpty()) stringResource(R.string.ms_borrado_en_su_telefono) else null, entry, mine,
                    if (attachment == null || kept) emptySet() else setOf(attachment.name), engine,
                    bytes.value?.let { mapOf(attachment!!.name to it) }.orEmpty(),
                ).invoke(hold, open?.messages?.firstOrNull()?.id == entry.id, currentComposer, 0)
                if (entry.reactions.isNotEmpty()) {
                    val react = remember(entry.id) { ErrorHandler(entry, engine, chatId) }
                    ChatUtils2.ShowReactionChips(entry, engine.session?.account.orEmpty(), LocalChatAnimations.current as AnimationLevel) { react(it) }
                }
                if (mine && entry.id in failed) {
                    Text(
                        stringResource(R.string.mt_no_enviado),
                        Modifier.clickable { engine.retryMessage(chatId, entry.id) },
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            if (menu.value == true) {
                // The long press's sheet (ReactionPickerUi): the quick reactions over the message's menu.
                val account = engine.session?.account.orEmpty()
                val react = remember(entry.id) { ErrorHandler(entry, engine, chatId) }
                showReactionSheet(
                    null, true, LocalChatAnimations.current as AnimationLevel, MaterialTheme.colorScheme.primary,
                    QuickReactionStore.getReactions(context),
                    entry.reactions.entries.firstOrNull { account in it.value }?.key.orEmpty(),
                    { react(it); menu.value = false }, { menu.value = false; picker.value = true }, { menu.value = false }, null,
                ) {
                    Column(Modifier.padding(top = 8.dp).background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))) {
                        CallOverlayContent(
                            true, onForward as (String) -> Unit, entry, attachment, context, engine, save as CameraHandle, clipboard,
                            menu as MutableState<Unit>, saving as MutableState<Unit>, deleting as MutableState<Unit>,
                        ).invoke(this, currentComposer, 0)
                    }
                }
            }
        }
        if (picker.value) {
            // The sheet's "+": the full emoji picker, whose pick is a reaction too.
            val react = remember(entry.id) { ErrorHandler(entry, engine, chatId) }
            val account = engine.session?.account.orEmpty()
            Dialog({ picker.value = false }) {
                Surface(shape = RoundedCornerShape(16.dp)) {
                    ChatUtils2.ShowEmojiPicker(
                        engine, entry.reactions.entries.firstOrNull { account in it.value }?.key.orEmpty(), Modifier,
                        { react(it); picker.value = false }, { picker.value = false },
                    )
                }
            }
        }
        if (viewer.value && attachment != null) {
            // No other app opens it: the app's own viewer, in its dialog form (FileBubble 1), over its kept bytes.
            val bytes = remember(attachment.objectId) { mutableStateOf<ByteArray?>(null).also { kept -> engine.fetchObject(attachment.objectId) { kept.value = it } } }
            // It shows by the name with its type's extension, as another app is given it (openAttachment).
            bytes.value?.let { FileBubble(FileUtils.sanitizeFileName(attachment.name, typeOf(attachment.name, it)) ?: attachment.name, it, { viewer.value = false }, 1).Show() }
        }
        if (deleting.value == true) {
            AlertDialog(
                onDismissRequest = { deleting.value = false },
                title = { ChatMenuContent(24).invoke(currentComposer, 0) },
                text = { ChatMenuContent(25).invoke(currentComposer, 0) },
                confirmButton = {
                    Row {
                        if (mine) {
                            TextButton({ deleting.value = false; engine.deleteForEveryone(chatId, entry.id) }) {
                                Text(stringResource(R.string.ms_eliminar_para_todos))
                            }
                        }
                        TextButton({ deleting.value = false; engine.submitTask(1, ActionRunner(0, entry.id, chatId, engine)) }) {
                            Text(stringResource(R.string.ms_eliminar))
                        }
                    }
                },
            )
        }
    }

    /** A video's bubble (ChatContentLambda2; CompositionAction restarts it): VideoBubble. */
    @JvmStatic
    @JvmName("RenderMedia")
    @Suppress("UNUSED_PARAMETER")
    fun RenderMedia(
        attachment: AttachmentDescriptor, loading: Boolean, background: androidx.compose.ui.graphics.Color, engine: ChatSessionManager,
        bytes: ByteArray?, meta: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) { VideoBubble(attachment, loading, background, bytes, meta) }

    /** A message's time and marks (BubbleLambda restarts it): MessageStatus. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showCallStatus(entry: HistoryEntry, mine: Boolean, plain: Boolean, duration: Long, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) { MessageStatus(entry, mine, plain) }

    /** The header over a day's first message (ChatItemLambda 0; LongValueLambda restarts it): DayHeader. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun dateHeader(epochMillis: Long, composer: Composer, changed: Int) = runComposable(composer) { DayHeader(epochMillis) }

    /**
     * The host of the dialogs the engine asks the home for (TabbedHomeContent). An invite link the
     * activity was opened with (engine.lastSeenFlow) is looked up (ChatAction 4); once the server said
     * who invites (engine.entitlementPrefs, DispatchTask 14) its confirmation shows (ChatContentLambda 5),
     * whose confirm redeems it (ChatAction 23) and whose dismissal forgets the link (ChatEngineTask 18).
     * The tree holds no body for the host's other dialogs.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showDialogHost(engine: ChatSessionManager, composer: Composer, changed: Int) = runComposable(composer) {
        val link = engine.lastSeenFlow.value ?: return@runComposable
        androidx.compose.runtime.LaunchedEffect(link) {
            engine.submitTask(1) {
                ChatAction(link, engine, 4).invoke()
                // A link not found (the server out of reach) is forgotten, so that opening it again looks it up again.
                engine.mainHandler.post { if (engine.lastSeenFlow.value == link && engine.entitlementPrefs.value?.first != link) engine.lastSeenFlow.value = null }
            }
        }
        val found = engine.entitlementPrefs.value?.takeIf { it.first == link } ?: return@runComposable
        AlertDialog(
            onDismissRequest = { ChatEngineTask(18, engine).invoke() },
            text = { ChatContentLambda(found.second, 5).invoke(currentComposer, 0) },
            confirmButton = {
                TextButton({ ChatAction(engine, link, 23).invoke() }) { DialogActionLambda(3).invoke(currentComposer, 0) }
            },
        )
    }

    /**
     * The chats tab (ScreenSwitcher 0): the family's emergencies and locations when in a family, and the chats panel, which sends the user to the contacts tab
     * ([toContacts]) when there is no chat yet. [inCall] is set during a call, [openChat] is the
     * account of the chat open beside the list on a wide screen.
     */
    @JvmStatic
    fun showWallpaperPreview(
        state: UiState,
        engine: ChatSessionManager,
        toContacts: Function0<*>,
        inCall: Boolean,
        openChat: String?,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer) {
        androidx.compose.foundation.layout.Column(Modifier.fillMaxSize()) {
            // In a family, its emergency and location sections (ScreenContentLambda 0 and 1, FamilyScreens) and its reminders stand
            // over the chats, with the approvals and the kids: in at most half the screen, scrolling, so that the chats keep their room.
            Column(Modifier.heightIn(max = (LocalConfiguration.current.screenHeightDp / 2).dp).verticalScroll(rememberScrollState())) {
                if (state.familyGroup != null) {
                    ScreenContentLambda(state, engine, 0, 0).invoke(currentComposer, 0)
                    ScreenContentLambda(state, engine, 0, 1).invoke(currentComposer, 0)
                    FamilyReminders(state, engine)
                }
                WaitingContactsApproval(state, engine)
                RockyNoteBanner(state)
                GuardianApprovals(state, engine)
                GuardianKids(state, engine)
            }
            Box(Modifier.weight(1f)) {
                ChatsPanel(state, engine, openChat ?: "", inCall, toContacts as () -> Unit).invoke(this, currentComposer, 0)
            }
        }
    }

    /**
     * The calls tab (ScreenSwitcher 1): the call log this phone keeps (the engine's cachedCallLog), the
     * latest first, a CallLogItemContent 0 row each (the other person, in, out, missed, refused, not
     * answered, failed or its duration, when); a tap on the row of a chat or contact that is not blocked
     * calls it back through [onCall] (the account, and whether it was a video call).
     */
    @JvmStatic
    fun showCallsList(state: UiState, engine: ChatSessionManager, onCall: Function2<*, *, *>, composer: Composer, changed: Int) =
        runComposable(composer) {
            @Suppress("UNCHECKED_CAST")
            val call = onCall as (Any?, Any?) -> Any?
            val people = state.chats + state.contacts
            val calls = engine.cachedCallLog.asReversed().map { entry ->
                val status = when (entry.outcome) {
                    AccountFlag.ANSWERED -> CallStatus.COMPLETED
                    AccountFlag.MISSED -> CallStatus.MISSED
                    AccountFlag.DECLINED -> CallStatus.REJECTED
                    AccountFlag.UNANSWERED -> CallStatus.NO_ANSWER
                    AccountFlag.FAILED -> CallStatus.FAILED
                }
                val name = people.firstOrNull { it.account == entry.account }?.title ?: entry.account
                CallEntry(entry.account, name, status, entry.video, entry.outgoing, entry.seconds.toLong(), entry.atMillis)
            }
            val home = HomeState(people.map { HomeChat(it.account, it.blocked) })
            val row = CallLogItemContent(calls, home, callbacks.CallAction { account, video -> call(account, video) }, 0)
            androidx.compose.foundation.lazy.LazyColumn(Modifier.fillMaxSize()) {
                // The meetings section (MeetingsPanel): a new meeting, or one opened by its link.
                item { Column(Modifier.padding(horizontal = 16.dp)) { MeetingsPanel(state.ownAccount, engine) {} } }
                items(calls.size) { index -> row.invoke(this, index, currentComposer, 0) }
            }
        }

    /**
     * The contacts tab (ScreenSwitcher 2): the first commit's ContactListContent over the tab's states. Its header
     * (app.chat.ui2.ComposeLambda 4) draws [contactsHeader] on an adult's phone and the kid's hint on a kid's, then
     * [contactsNotice]; its request rows are ChatListItemContent (accept, cancel, or the menu's decline, which asks
     * first: DialogActionLambda 11 runs PendingRequestAction 1), its contact rows ChatItemContent, whose click
     * unblocks (AccountTask) and whose menu (AccountMenuItems) picks the contact the report, the block or the removal
     * below is about.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun ContactRequests(state: UiState, engine: ChatSessionManager, composer: Composer, changed: Int) = runComposable(composer) {
        val focus = remember { androidx.compose.ui.focus.FocusRequester() }
        val loading = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }
        val busy = remember { mutableStateOf(false) }
        val menuOpen = remember { mutableStateOf(false) }
        val requestMenu = remember { mutableStateOf<PeerView?>(null) }
        val removing = remember { mutableStateOf<PeerView?>(null) }
        val contactMenu = remember { mutableStateOf<PeerView?>(null) }
        val target = remember { mutableStateOf<PeerView?>(null) }
        val reporting = remember { mutableStateOf(false) }
        val blocking = remember { mutableStateOf(false) }
        val level = LocalChatAnimations.current as AnimationLevel
        val claims = remember { KeyClaimSet() }
        val seen = remember { ArrayList<String>() }
        val clipboard = LocalClipboardManager.current
        val kid = engine.role == "child"
        androidx.compose.runtime.CompositionLocalProvider(LocalChildPhone provides kid) {
            LazyColumn(
                Modifier.fillMaxSize(),
                content = ContactListContent(
                    state, engine, focus, level, loading, error, busy, menuOpen, clipboard, claims, seen,
                    requestMenu, removing, contactMenu, target, reporting, blocking,
                ),
            )
        }
        // A block picked with no report is done at once (ChatTask2 0).
        val blocked = target.value
        if (blocked != null && blocking.value && !reporting.value) {
            androidx.compose.runtime.LaunchedEffect(blocked) {
                target.value = null
                blocking.value = false
                engine.submitTask(1, ChatTask2(blocked.account, engine, true, 0))
            }
        }
        removing.value?.let { peer ->
            if (peer.kind != PeerKind.CONTACT) {
                AlertDialog(
                    onDismissRequest = { removing.value = null },
                    title = { Text(peer.handle.orEmpty()) },
                    confirmButton = {
                        TextButton(PendingRequestAction(engine, peer, removing as MutableState<Any?>, 1) as () -> Unit) {
                            DialogActionLambda(11).invoke(currentComposer, 0)
                        }
                    },
                )
            } else if (kid) {
                // A kid's phone asks its guardians to take the contact off, with their PIN.
                val asking = remember(peer) { mutableStateOf<String?>(peer.account) }
                if (asking.value == null) removing.value = null else RemovalRequestDialog(engine, peer, asking)
            } else {
                AlertDialog(
                    onDismissRequest = { removing.value = null },
                    title = { ChatContentLambda(peer.title, 9).invoke(currentComposer, 0) },
                    confirmButton = {
                        TextButton({ removing.value = null; engine.submitTask(1, ChatAction(engine, peer.account, 16)) }) {
                            ButtonContentLambda(13).invoke(this, currentComposer, 0)
                        }
                    },
                )
            }
        }
        val reported = target.value
        if (reported != null && reporting.value) {
            val block = blocking.value
            val close = { target.value = null; reporting.value = false; blocking.value = false }
            val reason = remember(reported) { mutableStateOf("") }
            AlertDialog(
                onDismissRequest = close,
                title = { ChatContentLambda(reported.title, 10).invoke(currentComposer, 0) },
                // The first commit's reason field (StateSetterLambda 7): at most 500 characters.
                text = {
                    OutlinedTextField(reason.value, StateSetterLambda(reason as MutableState<Any?>, 7), Modifier.fillMaxWidth())
                },
                confirmButton = {
                    TextButton(
                        { close(); engine.submitTask(1, ActionRunner(if (block) 1 else 2, reported.account, reason.value.trim(), engine)) },
                        enabled = reason.value.isNotBlank(),
                    ) {
                        ChatButtonContent(12).invoke(this, currentComposer, 0)
                    }
                },
            )
        }
    }

    /**
     * The contacts tab's header on an adult's phone (app.chat.ui2.ComposeLambda 4): the alias of someone to ask
     * (DialogActionLambda 4) and the send (ChatButtonContent 23), the invite link's share (ChatButtonContent 24) and the
     * scan of one's code (ChatButtonContent 25: the scan screen, ScreenContentLambda 2, over the tab).
     */
    @JvmStatic
    fun contactsHeader(state: UiState, engine: ChatSessionManager, composer: Composer) = runComposable(composer) {
        val alias = remember { mutableStateOf("") }
        val scanning = remember { mutableStateOf(false) }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                alias.value, { alias.value = it }, Modifier.weight(1f), singleLine = true,
                label = { DialogActionLambda(4).invoke(currentComposer, 0) },
            )
            Button({ engine.notice = null; engine.sendContactRequest(alias.value) }, Modifier.padding(start = 8.dp)) {
                ChatButtonContent(23).invoke(this, currentComposer, 0)
            }
        }
        val context = LocalContext.current
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton({ engine.shareInvitation(context) }, Modifier.weight(1f)) {
                ChatButtonContent(24).invoke(this, currentComposer, 0)
            }
            OutlinedButton({ scanning.value = true }, Modifier.weight(1f)) {
                ChatButtonContent(25).invoke(this, currentComposer, 0)
            }
        }
        if (scanning.value) {
            Dialog({ scanning.value = false }, androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false)) {
                ScreenContentLambda(state, engine, 0, 2).invoke(currentComposer, 0)
            }
        }
    }

    /** The engine's answer under the contacts tab's header. */
    @JvmStatic
    fun contactsNotice(state: UiState, composer: Composer) = runComposable(composer) {
        state.notice?.let { Text(it.text, color = MaterialTheme.colorScheme.error) }
    }
    /**
     * The settings tab (ScreenSwitcher 3; SettingsContent 2 is its restart lambda): the settings list,
     * the app-lock switch on when [lockEnabled], [setLock] taking the new setting (ReferenceDispatcher 1).
     */
    @JvmStatic
    fun SettingsContent(state: UiState, engine: ChatSessionManager, lockEnabled: Boolean, setLock: Function1<*, *>, composer: Composer, changed: Int) =
        @Suppress("UNCHECKED_CAST")
        runComposable(composer) { SettingsList(state, engine, lockEnabled, setLock as (Boolean) -> Any?) }
}
