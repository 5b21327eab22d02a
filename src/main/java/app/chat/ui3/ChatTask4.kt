/*
 * Runs one of many deferred chat, call and settings actions as a no-argument function, with five
 * untyped slots and an integer kind that picks the branch in invoke(). The secondary constructors
 * reorder their arguments so the session manager sits in the first slot and the other values sit
 * where the matching branch casts them. Several branches hand work on by building another instance
 * and passing it to submitTask, runInBackground or the main handler, so one action can span
 * background and main-thread steps. Results come back through callbacks posted to mainHandler,
 * through texts passed to scheduleRefresh, and through publishStateTimed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.ui3

import y1.*
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.call.AttachmentContext
import app.call.CallState
import app.call.CallState2
import app.call.ConferenceIds
import app.call.ContactRequestApi
import app.call.DeviceStore
import app.call.DownloadError
import app.call.ErrorCode
import app.call.FileObjectHeader
import app.call.HistoryEntry
import app.call.HttpRequester
import app.call.Member
import app.call.ObjectIdValidator
import app.call.OrgInfo
import app.call.RejectedResult6
import app.call.RemoteApi
import app.call.ResponseParser
import app.call.SyncException
import app.call.ObjectDownloader
import app.call.SealedStore
import app.call.ApiSuccess
import app.call.Joined
import app.call.ProtocolCodec
import app.call.quoteJson
import app.dispatch.DispatchTask
import app.chat.task.MutableState
import app.chat.task.ReadOnlyState
import app.chat.task.ComposeRuntime
import c.CameraHandle
import androidx.compose.ui.text.input.TextFieldValue as SelectionState
import app.ui2.PreviewBinder
import callbacks.PreviewCallback
import app.util.ValuePair as FetchResult
import androidx.compose.ui.focus.FocusManager
import com.lanledor.chat.kids.R
import java.util.Base64
import java.util.Locale

// Deferred chat action; taskKind selects the branch that invoke() runs.
class ChatTask4(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val fourthArg: Any?,
    @JvmField val fifthArg: Any?,
    @JvmField val taskKind: Int
) : () -> Any? {

    /**
     * Puts manager in the first slot and key in the second; value, extra and state keep their
     * places and the caller picks the kind. Example: ChatTask4("k", m, v, e, s, 10) stores (m,
     * "k", v, e, s, 10).
     */
    constructor(
        key: Any?,
        manager: ChatSessionManager,
        value: Any?,
        extra: Any?,
        state: MutableState<*>,
        kind: Int
    ) : this(manager, key, value, extra, state, kind)

    /**
     * Moves manager to the first slot and extra to the fourth; key, value and callback go to the
     * second, third and fifth slots, and the caller picks the kind.
     */
    constructor(
        extra: Any?,
        manager: ChatSessionManager,
        key: String,
        value: String,
        callback: Function2<*, *, *>,
        kind: Int
    ) : this(manager, key, value, extra, callback, kind)

    /**
     * Fixes kind 4, whose branch reads key as the object id, name as the text passed to
     * startRequest, predicate from the fourth slot and onDone from the fifth.
     */
    constructor(
        key: String,
        manager: ChatSessionManager,
        predicate: Function1<*, *>,
        name: String,
        onDone: () -> Any?
    ) : this(manager, key, name, predicate, onDone, 4)

    /**
     * Fixes kind 8: meetingId goes second, actions third, the note bytes fourth and the handler
     * fifth, matching the casts in that branch.
     */
    constructor(
        actions: ChatActions,
        manager: ChatSessionManager,
        meetingId: String,
        note: ByteArray,
        handler: AnswerHandler
    ) : this(manager, meetingId, actions, note, handler, 8)

    /**
     * Fixes kind 1, the download step; session goes third and header fourth for the downloader,
     * and the stored object goes fifth so it can be passed on to kind 2.
     */
    constructor(
        manager: ChatSessionManager,
        session: AccountSession,
        header: FileObjectHeader,
        objectId: String,
        stored: StoredObject
    ) : this(manager, objectId, session, header, stored, 1)

    /**
     * Fixes kind 3, which only calls saveToGallery with the trailing flag true; the bytes move to
     * the fifth slot.
     */
    constructor(
        manager: ChatSessionManager,
        bytes: ByteArray,
        name: String,
        mimeType: String,
        kind: AttachmentContext
    ) : this(manager, name, mimeType, kind, bytes, 3)

    /**
     * Fixes kind 11; a null attachment makes that branch share the entry's text instead of
     * fetching an object.
     */
    constructor(
        attachment: AttachmentDescriptor?,
        entry: HistoryEntry,
        context: Context,
        manager: ChatSessionManager,
        sharing: MutableState<*>
    ) : this(manager, attachment, entry, context, sharing, 11)

    /**
     * Fixes kind 9, the location permission step.
     */
    constructor(
        state: UiState,
        context: Context,
        manager: ChatSessionManager,
        launcher: CameraHandle,
        visible: MutableState<*>
    ) : this(manager, state, context, launcher, visible, 9)

    /**
     * Every branch first casts the five slots to the types its kind expects; a slot holding
     * another type makes the cast throw ClassCastException, so constructors and branch casts must
     * stay in step.
     */
    override fun invoke(): Any? {
        when (taskKind) {
            0 -> {
        val manager = firstArg as ChatSessionManager
        val objectId = secondArg as String
        val name = thirdArg as String
        val kind = fourthArg as AttachmentContext
        val existing = fifthArg as PreviewBinder
                // Reads the attachment bytes under attachmentKey(objectId) from the SealedStore
                // behind contactSource; a null contactSource or any exception gives null, which
                // later yields FAILED.
                val data = try {
                    manager.contactSource?.let { store ->
                        (store.source as SealedStore).read(StoredObject.attachmentKey(objectId))
                    }
                } catch (e: Exception) {
                    null
                }
                // The MIME type comes from the name first, then from the bytes, then a fallback by
                // kind. Example: an IMAGE for which both lookups return null gets image/jpeg, a
                // FILE gets application/octet-stream, and null data always gives
                // application/octet-stream.
                val actualMime = data?.let {
                    FileUtils.mimeTypeOf(name)
                        ?: FileUtils.detectMimeType(it)
                        ?: if (kind == AttachmentContext.IMAGE) "image/jpeg" else "application/octet-stream"
                } ?: "application/octet-stream"
                // A null category means there is no direct save target for this kind and MIME, so
                // the picker outcome is chosen.
                val needsSave = FileUtils.fileCategory(kind, actualMime)
                // The order matters: missing data is tested before category and API level, so an
                // unreadable attachment reports FAILED even below API 29, and only a true result
                // from saveToGallery yields GALLERY or DOCUMENTS.
                val resultCode = when {
                    data == null -> SaveOutcome.FAILED
                    needsSave == null -> SaveOutcome.NEEDS_PICKER
                    // Saving without the picker is only tried from API 29 on
                    Build.VERSION.SDK_INT < 29 -> SaveOutcome.NEEDS_PICKER
                    // Passes false as the last flag, where kind 3 passes true.
                    manager.journal.saveToGallery(
                        data, name, actualMime, kind, false
                    ) -> if (needsSave == PublicDirectory.DOCUMENTS) SaveOutcome.DOCUMENTS else SaveOutcome.GALLERY
                    else -> SaveOutcome.NEEDS_PICKER
                }
                // Logs the kind, the chosen MIME type and the outcome as lowercased enum names.
                CallDebugLog.logTrace("guardar: ${kind.name.lowercase()} $actualMime → ${resultCode.name.lowercase()}")
                // Three outcomes queue a text through scheduleRefresh; NEEDS_PICKER shows none,
                // and the callback below still receives that outcome.
                when (resultCode) {
                    SaveOutcome.GALLERY -> manager.scheduleRefresh(
                        AppText.get(R.string.eng_guardado_galeria)
                    )
                    SaveOutcome.DOCUMENTS -> manager.scheduleRefresh(
                        AppText.get(R.string.eng_guardado_documentos_chat_sistema)
                    )
                    SaveOutcome.FAILED -> manager.scheduleRefresh(
                        AppText.get(R.string.eng_no_pudo_guardar_archivo_3)
                    )
                    SaveOutcome.NEEDS_PICKER -> {}
                }
                manager.publishStateTimed()
                // The callback runs on the main handler after the state is published; kind 12
                // supplies a PreviewBinder here.
                manager.mainHandler.post { existing(resultCode) }
            }
            1 -> {
        val manager = firstArg as ChatSessionManager
        val session = thirdArg as AccountSession
        val header = fourthArg as FileObjectHeader
        val objectId = secondArg as String
        val object2 = fifthArg as StoredObject
                // Any Throwable, errors included, becomes an UNAVAILABLE result, so kind 2 treats
                // it as retryable.
                val fetched = try {
                    ObjectDownloader.downloadAndDecrypte(
                        FetchResult(23, manager.baseUrl, SessionTask(session, 1) as ObjectApiProvider), header
                    )
                } catch (e: Throwable) {
                    FetchResult(null, DownloadError.UNAVAILABLE)
                }
                // Hands the result to kind 2 through submitTask(1, ...), with the slots reordered
                // to manager, id, result, stored object, header.
                manager.submitTask(1, ChatTask4(manager, objectId, fetched, object2, header, 2))
            }
            2 -> {
        val manager = firstArg as ChatSessionManager
        val objectId = secondArg as String
        val fetched = thirdArg as FetchResult<ByteArray?, DownloadError?>
        val object2 = fourthArg as StoredObject
        val header = fifthArg as FileObjectHeader
                // Removes the id from requestedFetches before any branch, so every outcome clears
                // it.
                manager.requestedFetches.remove(objectId)
                // Works on a copy of the downloaded array.
                val bytes = fetched.first?.copyOf()
                if (bytes != null) {
                    // The bytes are written before the pending and progress entries are deleted
                    // and the retry counter is cleared, so a throwing write leaves all three in
                    // place.
                    try {
                        val metaStore = object2.payload as SealedStore
                        (object2.source as SealedStore).write(bytes, StoredObject.attachmentKey(objectId))
                        metaStore.delete(StoredObject.pendingKey(objectId))
                        metaStore.delete(StoredObject.progressKey(objectId))
                        manager.objectRetryAttempts.remove(objectId)
                        // The sender id is taken out of the cache here and only used to decide
                        // whether kind 3 runs.
                        val senderId = manager.objectSenderCache.remove(objectId)
                        val name = header.name.orEmpty()
                        val category = header.mime.orEmpty()
                        val contextKind = header.context ?: AttachmentContext.FILE
                        // Runs kind 3 in the background with the flag true when
                        // isNotificationBlocked returns true for the sender.
                        if (manager.isNotificationBlocked(senderId)) {
                            manager.runInBackground(
                                ChatTask4(manager, bytes, name, category, contextKind)
                            )
                        }
                    } catch (exception: SyncException) {
                        // A SyncException gets its own text; any other exception gets the same
                        // text kind 0 uses for FAILED.
                        manager.scheduleRefresh(
                            AppText.get(R.string.eng_no_hay_espacio_mas)
                        )
                    } catch (e: Exception) {
                        manager.scheduleRefresh(
                            AppText.get(R.string.eng_no_pudo_guardar_archivo_3)
                        )
                    }
                } else if (fetched.second == DownloadError.INVALID_CONTENT) {
                    (object2.payload as SealedStore).delete(StoredObject.pendingKey(objectId))
                } else if (fetched.second == DownloadError.UNAVAILABLE) {
                    // Up to three delayed retries, each waiting the delay for its attempt
                    val attempts = manager.objectRetryAttempts[objectId] ?: 0
                    // The counter grows before the limit test, so a refused attempt is counted
                    // too. Trace: a stored 0 posts after delays[0] and stores 1; 2 posts after
                    // delays[2] and stores 3; 3 stores 4 and posts nothing. retryDelaysMs needs at
                    // least three entries.
                    manager.objectRetryAttempts[objectId] = attempts + 1
                    val delays = ChatSessionManager.retryDelaysMs
                    if (attempts + 1 <= 3) {
                        // Posts LocaleTask kind 1 for this id after that delay.
                        manager.mainHandler.postDelayed(
                            LocaleTask(manager, objectId, 1),
                            delays[attempts]
                        )
                    }
                } else {
                    // Other errors store 4, past the three-retry limit, and post nothing; unlike
                    // INVALID_CONTENT, the pending entry is kept.
                    manager.objectRetryAttempts[objectId] = 4
                }
                // Publishes after every outcome of this step.
                manager.publishStateTimed()
            }
            3 -> {
        val manager = firstArg as ChatSessionManager
        val bytes = fifthArg as ByteArray
        val name = secondArg as String
        val mimeType = thirdArg as String
        val kind = fourthArg as AttachmentContext
                // The result of saveToGallery is dropped; this kind returns Unit.
                manager.journal.saveToGallery(
                    bytes, name, mimeType, kind, true
                )
            }
            4 -> {
        val objectId = secondArg as String
        val manager = firstArg as ChatSessionManager
        val predicate = fourthArg as (ContactRequestApi) -> ErrorCode
        val mime = thirdArg as String
        val describe = fifthArg as () -> Unit
        // Runs only for an id accepted by ObjectIdValidator while isGroupFresh holds; otherwise
        // nothing happens, not even describe or a publish.
        if (ObjectIdValidator.matches(objectId) && manager.isGroupFresh()) {
            // A session must exist here; a null one makes !! throw.
            val session2 = manager.session!!
            val requester = session2.transport
                        // The predicate runs the request through a ContactRequestApi built on
                        // requester::open, and only ACKNOWLEDGED counts as accepted.
                        val accepted = predicate(
                            ContactRequestApi(requester::open)
                        ) == ErrorCode.ACKNOWLEDGED
                        if (accepted) {
                            // On acceptance the peer, if found, is stored with an empty groups
                            // list and saveState2 persists it; a missing peer skips both, but
                            // startRequest still runs.
                            manager.groupState.findPeer(objectId)?.let { contact ->
                                manager.groupState = manager.groupState.upsertPeer(
                                    contact.copy(groups = emptyList())
                                )
                                manager.saveState2()
                            }
                            manager.startRequest(mime)
                        } else {
                            manager.scheduleRefresh(
                                AppText.get(R.string.eng_no_pudo_completar_accion)
                            )
                        }
                        // syncContacts runs on both outcomes; describe runs only after acceptance,
                        // once the sync call has returned.
                        manager.syncContacts()
                        if (accepted) describe()
                        manager.publishStateTimed()
        }
            }
            5 -> {
        val manager = firstArg as ChatSessionManager
        val peerId = secondArg as String
        val objectId = thirdArg as String
        val mime = fourthArg as String
        val binder = fifthArg as (Boolean) -> Unit
                // Any exception from sendReaction counts as not accepted.
                val accepted = try {
                    manager.sendReaction(peerId, objectId, mime)
                } catch (e: Exception) {
                    false
                }
                if (!accepted) manager.scheduleRefresh(
                    AppText.get(R.string.eng_no_pudo_enviar_reaccion)
                )
                manager.publishStateTimed()
                // The callback gets the result on the main handler after the failure text and the
                // publish.
                manager.mainHandler.post { binder(accepted) }
            }
            6 -> {
        val actions = fourthArg as ChatActions
        val manager = firstArg as ChatSessionManager
        val objectId = secondArg as String
        val mime = thirdArg as String
        val handler = fifthArg as RemoteAnswerHandler
                // A null remote connection skips the request and leaves the result null, so the
                // handler receives null.
                val transport = actions.getRemoteConnection()
                val result = if (transport != null) {
                    val base = manager.baseUrl
                    // Checked before any network use: the id must pass ObjectIdValidator, and the
                    // offer must start with "v=0" and be at most 131072 chars. Example: a
                    // 200000-char offer never reaches the transport and gives emptyResult.
                    if (
                        !ObjectIdValidator.matches(objectId)
                        || !mime.startsWith("v=0")
                        || mime.length > 131072
                    ) {
                        RemoteApi.emptyResult()
                    } else {
                        // Posts {"offer":...} with the text escaped by quoteJson, a trailing
                        // newline, encoded as UTF-8.
                        val response = transport.send(
                            262144, base, "POST",
                            "/v1/rooms/$objectId/join",
                            "{\"offer\":${quoteJson(mime)}}\n".toByteArray(Charsets.UTF_8)
                        )
                        // A null response gives emptyResult; otherwise parseJsonResponse gets 200
                        // as the expected status plus the response headers and body.
                        if (response == null) {
                            RemoteApi.emptyResult()
                        } else {
                            ProtocolCodec.parseJsonResponse(
                                200, response.status, response.contentType,
                                response.cacheControl, response.contentEncoding, response.body, ResponseParser(26)
                            )
                        }
                    }
                } else {
                    null
                }
                // The handler gets a Joined only when the result is an ApiSuccess holding a
                // Joined, and null for any other result; its second argument is always null.
                manager.mainHandler.post { handler((result as? ApiSuccess<*>)?.value as? Joined, null) }
            }
            7 -> {
        val actions2 = fourthArg as ChatActions
        val manager2 = firstArg as ChatSessionManager
        val roomIdRaw = secondArg as String
        val mime = thirdArg as String
        val res2 = fifthArg as AnswerHandler
                // Same flow as kind 6, but with the fallback connection, the ConferenceIds check,
                // the meeting media path and emptyPlanResult.
                val transport2 = actions2.getFallbackConnection()
                val customResult = if (transport2 != null) {
                    val base2 = manager2.baseUrl
                    if (
                        !ConferenceIds.isValidId(roomIdRaw)
                        || !mime.startsWith("v=0")
                        || mime.length > 131072
                    ) {
                        RemoteApi.emptyPlanResult()
                    } else {
                        val response2 = transport2.send(
                            262144, base2, "POST",
                            "/v1/meetings/$roomIdRaw/media",
                            "{\"offer\":${quoteJson(mime)}}\n".toByteArray(Charsets.UTF_8)
                        )
                        if (response2 == null) {
                            RemoteApi.emptyPlanResult()
                        } else {
                            ProtocolCodec.parseJsonResponse(
                                200, response2.status, response2.contentType,
                                response2.cacheControl, response2.contentEncoding, response2.body,
                                ResponseParser(15)
                            )
                        }
                    }
                } else {
                    null
                }
                // Only a RejectedResult6 yields an error code; four codes map to texts, and any
                // other result, success included, gives a null reason.
                val jsonErrorCode = (customResult as? RejectedResult6)?.value
                val errorReason = when (jsonErrorCode) {
                    ErrorCode.FORBIDDEN ->
                        AppText.get(R.string.mt_te_sacaron)
                    ErrorCode.CONFLICT ->
                        AppText.get(R.string.mt_ya_en_otra)
                    ErrorCode.QUOTA_EXCEEDED ->
                        AppText.get(R.string.mt_llena)
                    ErrorCode.NOT_FOUND ->
                        AppText.get(R.string.mt_no_encontrada)
                    else -> null
                }
                // DispatchTask kind 18 carries the handler, the raw result and the reason to the
                // main handler.
                manager2.mainHandler.post(
            DispatchTask(res2, customResult, errorReason, 18)
                )
            }
            8 -> {
        val sessionTokenRaw = thirdArg as ChatActions
        val manager3 = firstArg as ChatSessionManager
        val meetingIdRaw = secondArg as String
        val secondArg1 = fourthArg as ByteArray
        val res3 = fifthArg as AnswerHandler
                // A null fallback connection leaves the code null, so the handler gets (false,
                // false).
                val transport3 = sessionTokenRaw.getFallbackConnection()
                val errorCode = if (transport3 != null) {
                    val base3 = manager3.baseUrl
                    // The note must hold 1 to 2560 bytes; outside that range INVALID is used
                    // without network. Example: 3000 bytes give INVALID, and the handler gets
                    // (false, false).
                    if (secondArg1.isEmpty() || secondArg1.size > 2560) {
                        ErrorCode.INVALID
                    } else {
                        // The bytes are Base64 encoded into {"note":...}; the standard Base64
                        // alphabet needs no JSON escaping.
                        transport3.postToMeeting(
                            base3, meetingIdRaw, "note",
                            "{\"note\":\"${Base64.getEncoder().encodeToString(secondArg1)}\"}\n"
                        )
                    }
                } else {
                    null
                }
                // The note was sent when the server acknowledged it; a quota refusal asks the sender to slow down.
                manager3.mainHandler.post { res3(errorCode == ErrorCode.ACKNOWLEDGED, errorCode == ErrorCode.QUOTA_EXCEEDED) }
            }
            9 -> {
        val state = secondArg as UiState
        val activity = thirdArg as Context
        val manager = firstArg as ChatSessionManager
        val cameraHandle = fourthArg as CameraHandle
        val visible = fifthArg as MutableState<Boolean>
                // Hides the prompt before deciding.
                visible.value = false
                val context = activity
                // A role of "child" skips the permission check.
                val childProfile = state.role == "child"
                // Either location permission is enough to go on
                val grantedNow = childProfile || listOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                ).any {
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    context.checkSelfPermission(it) == 0
                }
                // With permission, FamilyActionTask(27) is queued; otherwise both location
                // permissions go to cameraHandle.launch as one array.
                if (grantedNow) {
                    manager.submitTask(1, FamilyActionTask(27, manager))
                } else {
                    cameraHandle.launch(
                        arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"
                        )
                    )
                }
            }
            10 -> {
        val manager = firstArg as ChatSessionManager
        val key = secondArg as String
        val text = thirdArg as MutableState<Boolean>
        val listNamed = fourthArg as ReadOnlyState<*>
        val state = fifthArg as () -> Unit
                // Sets the flag before queuing; the same flag and callback go into
                // LoadingResetCallback.
                text.value = true
                // Copies the set into a new list now, so later changes to the set do not alter the
                // queued task's list.
                val templates = (listNamed.value as Set<*>).toList()
                manager.submitTask(1, ChatActionTask(manager, key, templates, LoadingResetCallback(state, text, 2), 6))
            }
            11 -> {
        val attachment = secondArg as AttachmentDescriptor?
        val state = thirdArg as HistoryEntry
        val context3 = fourthArg as Context
        val manager = firstArg as ChatSessionManager
        val launcher = fifthArg as MutableState<Boolean>
                // Cleared on both paths.
                launcher.value = false
                val descriptor = attachment
                if (descriptor != null) {
                    // With an attachment, the object is fetched and PreviewCallback kind 16 gets
                    // the result.
                    manager.fetchObject(
                        descriptor.objectId, PreviewCallback(context3, descriptor, manager, 16)
                    )
                } else {
                    val stripped = state.text.replace("\u0001", "").replace("\u0002", "")
                    val intent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, stripped)
                    // If startActivity on the chooser throws, a failure text is queued.
                    try {
                        context3.startActivity(
                            Intent.createChooser(intent, AppText.get(R.string.ms_compartir_2))
                        )
                    } catch (e: Exception) {
                        manager.scheduleRefresh(
                            AppText.get(R.string.ms_no_pudo_compartir)
                        )
                    }
                }
            }
            12 -> {
        val manager = firstArg as ChatSessionManager
        val descriptor = secondArg as AttachmentDescriptor
        val hintText = thirdArg as MutableState<Boolean>
        val cameraHandle = fourthArg as CameraHandle
        val label = fifthArg as MutableState<Boolean>
                // Clears the flag, then queues kind 0 through the primary constructor with the
                // slots in the order kind 0 casts them; PreviewBinder later receives its
                // SaveOutcome.
                hintText.value = false
                manager.submitTask(1, ChatTask4(manager,
                    descriptor.objectId, descriptor.name, descriptor.kind,
                    PreviewBinder(manager, descriptor, cameraHandle, label, 6), 0
                ))
            }
            13 -> {
        val callState1 = secondArg as CallState
        val manager = firstArg as ChatSessionManager
        // Kinds 13 and 14 differ only in the call state type and the ChatEngineTask number; each
        // passes the state's muted flag.
        CallComposables.requestMissingPermissions(
            thirdArg as CameraHandle, fourthArg as Context,
            fifthArg as MutableState<Boolean>, callState1.muted,
            ChatEngineTask(24, manager)
        )
            }
            14 -> {
        val manager = firstArg as ChatSessionManager
        CallComposables.requestMissingPermissions(
            thirdArg as CameraHandle, fourthArg as Context,
            fifthArg as MutableState<Boolean>, (secondArg as CallState2).muted,
            ChatEngineTask(29, manager)
        )
            }
            15 -> {
        val activity2 = firstArg as Context
        val cameraHandle3 = secondArg as CameraHandle
        val hint3 = thirdArg as MutableState<Boolean>
        val output = fourthArg as CameraHandle
        val label3 = fifthArg as MutableState<String?>
                hint3.value = false
                // Two different handles: with camera permission, createCaptureFile gets the second
                // handle and the label state; without it, the first handle requests the
                // permission.
                if (activity2.checkSelfPermission(Manifest.permission.CAMERA) == 0) {
                    CallComposables.createCaptureFile(
                        activity2, output, label3
                    )
                } else {
                    cameraHandle3.launch(Manifest.permission.CAMERA)
                }
            }
            16 -> {
        val focusManager = secondArg as FocusManager
        val manager = firstArg as ChatSessionManager
        val nameState = thirdArg as ReadOnlyState<*>
        val phoneState = fourthArg as ReadOnlyState<*>
        val emailState = fifthArg as ReadOnlyState<*>
                // Focus is cleared before the three values are read.
                focusManager.clearFocus()
                val name = nameState.value as String
                val phone = phoneState.value as String
                // The third value may be null.
                val avatarUri = emailState.value as Uri?
                manager.submitTask(1,
                    ChatActionTask(manager, name, phone, avatarUri, 2)
                )
            }
            17 -> {
        val manager = firstArg as ChatSessionManager
        val org = secondArg as OrgInfo
        val state = thirdArg as UiState
        val binder = fourthArg as () -> Unit
        val hint = fifthArg as MutableState<Boolean>
                hint.value = false
                val orgId = org.orgId
                val deviceId = state.ownAccount
                // Kind 17 passes the own account from UiState; kind 18 passes the member's
                // account. Both call their callback right after queuing, not after the task runs.
                manager.submitTask(1, ActionRunner(5, orgId, deviceId, manager))
                binder()
            }
            18 -> {
        val manager = firstArg as ChatSessionManager
        val org = secondArg as OrgInfo
        val member = thirdArg as Member
        val describe = fourthArg as () -> Unit
        val hint = fifthArg as MutableState<Boolean>
                hint.value = false
                val orgId = org.orgId
                val deviceId = member.account
                manager.submitTask(1, ActionRunner(5, orgId, deviceId, manager))
                describe()
            }
            19 -> {
        val skipped = firstArg as ArrayList<AppPermission>
        val context2 = secondArg as Context
        val binder = thirdArg as () -> Unit
        val listNamed = fourthArg as MutableState<Set<AppPermission>>
        val text2 = fifthArg as MutableState<Boolean>
                // Set union drops duplicates. Example: stored {A} plus skipped [A, B] gives {A,
                // B}, saved as "A,B" in the set's order.
                listNamed.value = listNamed.value + skipped
                val selected = listNamed.value
                // Mode 0 is MODE_PRIVATE, and apply() writes asynchronously, so the callback below
                // may run before the file is written.
                context2.getSharedPreferences("permissions", 0)
                    .edit()
                    .putString("skipped", selected.joinToString(",", transform = { it.name }))
                    .apply()
                text2.value = false
                binder()
            }
            20 -> {
        val manager = firstArg as ChatSessionManager
        val binder = secondArg as (Any?, ByteArray?) -> Unit
        val wallpaperState = thirdArg as ReadOnlyState<*>
        val fullscreenState = fourthArg as ReadOnlyState<*>
        val listNamed = fifthArg as ReadOnlyState<*>
                // Queues SettingsTask only when the chosen value differs from settings.veil; an
                // equal value queues nothing.
                if ((wallpaperState.value as Number).toInt() != AppStateHolder.getSettings().veil) {
                    manager.submitTask(1,
                        SettingsTask(manager, (wallpaperState.value as Number).toInt(), 1)
                    )
                }
                // The clamped wallpaper always goes to the callback; bytes go only for PHOTO,
                // otherwise null.
                val key = (fullscreenState.value as Wallpaper).clamped()
                val data = if ((fullscreenState.value as Wallpaper).kind == ThemeType.PHOTO) {
                    listNamed.value as ByteArray?
                } else {
                    null
                }
                binder(key, data)
            }
            else -> {
        // Any kind outside 0 to 20 lands here, the only branch that returns a value.
        val selection = firstArg as y1.OffsetProvider
        val state = secondArg as z1.Matcher
        val symbolState = thirdArg as z1.RuleSet
        val symbols = fourthArg as Locale
        val lines = fifthArg as ReadOnlyState<*>
                // Non-empty text is matched with the rule options and locale, and the match is
                // mapped through the offset provider; empty text returns "".
                return (
                    if ((lines.value as SelectionState).text.isNotEmpty()) {
                        selection.map(
                            state.match((lines.value as SelectionState).text, symbolState.options, symbols),
                            symbols
                        )
                    } else {
                        ""
                    }
                )
            }
        }
        // Every numbered kind ends here and returns Unit.
        return Unit
    }
}
