/*
 * Bundles one chat or call action with up to four captured values, so it can be queued or posted
 * and run later. kind picks which of nineteen numbered branches of invoke(), or the fallback, runs
 * and how the captured slots are cast. The constructors differ only in which argument lands in
 * which slot, so a caller must pick the layout its kind expects or the casts throw. Branches 8, 9
 * and 10 send a request, parse the reply with ProtocolCodec and post the result to the main
 * handler. Most other branches validate input, update the ChatSessionManager and queue follow-up
 * work with submitTask(1, ...), and a few only change Compose state.
 */
package app.chat.ui3

import u0.*
import b2.*
import android.content.Context
import android.media.projection.MediaProjectionManager
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.dispatch.DispatchTask
import app.call.ApiFailure
import app.call.CallPeer
import app.call.DeviceStore
import app.call.ErrorCode
import app.call.HistoryEntry
import app.call.GifMediaResult
import app.call.ProtocolCodec
import app.call.Member
import app.call.ObjectIdValidator
import app.call.RemoteApi
import app.call.ResponseMapper
import app.call.SealedStore
import app.call.SignalMessage
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import app.chat.task.MeetingCallback
import app.dispatch.ResultDispatch
import com.lanledor.chat.kids.R
import uniffi.chatoperia_mls_ffi.MlsGroupHandle

/**
 * Implements () -> Unit, so an instance can be passed wherever a plain function is expected, as
 * CallJoinTask does with submitTask.
 */
class ChatActionTask : () -> Unit {

    // Captured values; what each one holds depends on [kind].
    val kind: Int
    val capturedA: Any?
    val capturedB: Any?
    val capturedC: Any?
    val capturedD: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.capturedA = first
        this.capturedB = second
        this.capturedC = third
        this.capturedD = fourth
    }

    /**
     * Layout that matches the casts of kinds 8, 9 and 10: actions goes to C, manager to A, text to
     * B and callback to D.
     */
    constructor(
        actions: Any?,
        manager: ChatSessionManager,
        text: String,
        callback: Function<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.capturedC = actions
        this.capturedA = manager
        this.capturedB = text
        this.capturedD = callback
    }

    /**
     * Text-first layout: text goes to B, and the remaining arguments go to A, C and D in that
     * order.
     */
    constructor(
        text: String,
        first: Any?,
        second: Any?,
        third: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.capturedB = text
        this.capturedA = first
        this.capturedC = second
        this.capturedD = third
    }

    /** A forward (CoroutineHandler 18, [kind] 1): [text] to [account], [callback] told of the outcome; laid out as the constructor of a text first. */
    constructor(
        text: String,
        manager: ChatSessionManager,
        account: String,
        callback: Function1<*, *>,
        kind: Int,
    ) : this(text, manager as Any?, account as Any?, callback as Any?, kind)

    /**
     * Always kind 13: manager goes to A, account to B, conversation to C and state to D, as that
     * branch casts them.
     */
    constructor(
        manager: ChatSessionManager,
        conversation: ChatViewState,
        account: String,
        state: MutableState<*>,
    ) {
        this.kind = 13
        this.capturedA = manager
        this.capturedC = conversation
        this.capturedB = account
        this.capturedD = state
    }

    /**
     * Each branch first casts the slots to the types its constructor stored; a kind paired with
     * the wrong layout throws ClassCastException there.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val inst = capturedA as ChatSessionManager
                val st = capturedB as String
                val text = capturedC as SignalMessage
                val conn = capturedD as CallPeer
                // Without a group handle for st, the message is dropped silently.
                val ref = inst.findGroupHandle(st)
                if (ref != null) {
                    val gh = ref.payload as MlsGroupHandle
                    // An encryption failure also drops the message, with no notice and no
                    // saveState.
                    val enc =
                        try {
                            gh.encryptApplicationMessage(text.toBytes())
                        } catch (_: Exception) {
                            return
                        }
                    // The ciphertext goes only to the peer's account and device, and saveState
                    // runs only after a successful encryption.
                    inst.attemptSend(enc, conn.account, conn.device)
                    inst.saveState()
                }
            }

            1 -> {
                val inst = capturedA as ChatSessionManager
                val st = capturedC as String
                val text = capturedB as String
                val conn = capturedD as (Boolean) -> Any?
                val info = ChatUtils2.parseStickerMessage(text)
                if (info != null) {
                    var bytes: ByteArray? = null
                    // Read errors are swallowed, so they end in the same path as a missing
                    // attachment.
                    try {
                        val store = inst.contactSource
                        if (store != null) {
                            bytes = (store.source as SealedStore).read(
                                StoredObject.attachmentKey(info.objectId),
                            )
                        }
                    } catch (_: Exception) {
                    }
                    // Nothing stored: the user is told to download the file first, and conn is
                    // still posted on the main handler inside RunnableTask code 0.
                    if (bytes == null) {
                        inst.showNotice(AppText.getString(R.string.eng_descarga_archivo_antes_reenviarlo))
                        inst.mainHandler.post(
                            RunnableTask(
                                0,
                                conn,
                            ),
                        )
                        return
                    }
                    // The bytes and sticker info travel in DeferredAction 20 through a ChatTask
                    // for account st with conn.
                    inst.submitTask(
                        1,
                        ChatTask(
                            inst,
                            st,
                            conn,
                            DeferredAction(
                                20, bytes, info,
                            ),
                            false,
                        ),
                    )
                } else {
                    // Both control characters are removed, and the rest is capped at 4000 chars; a
                    // 5000-char text, for example, is sent as its first 4000.
                    val clean = text
                        .replace("\u0001", "")
                        .replace("\u0002", "")
                        .take(4000)
                    inst.sendTextToAccount(st, clean, conn)
                }
            }

            2 -> {
                val inst = capturedA as ChatSessionManager
                val st = capturedB as String
                val num = capturedC as String
                // The ready check below makes a second run a no-op while one is in progress,
                // because ready stays true until the finally block clears it.
                val callback = capturedD as Uri?
                if (inst.ready) return
                inst.header = null
                val nickname =
                    CallHelpers.normalizeName(
                        st,
                    )
                val username = CallHelpers.normalizeHandle(num)
                val prefix = "".trim()
                // A null name ends the branch with a message formatted with 40, before ready is
                // set, so nothing needs resetting.
                if (nickname == null) {
                    inst.setStateNoTimeout(
                        AppText.getString(R.string.eng_escribe_nombre_hasta_x, 40),
                    )
                    return
                }
                // An empty handle, or any non-null result from either validator, counts as
                // invalid.
                if (username.isEmpty()
                    || CallHelpers.validateUsername(username) != null
                    || CallHelpers.validateDigits(prefix) != null
                ) {
                    inst.setStateNoTimeout(AppText.getString(R.string.eng_revisa_alias))
                    return
                }
                // ready is set and published before any network work, and the finally block clears
                // and republishes it on every exit, including returns and exceptions.
                inst.ready = true
                inst.publishStateTimed()
                try {
                    // An account is created only when isGroupFresh() is false. A failed creation
                    // stops with the no-connection message.
                    if (!inst.isGroupFresh() && !inst.createAccount()) {
                        inst.setStateNoTimeout(AppText.getString(R.string.eng_no_hay_conexion_servidor))
                        return
                    }
                    // !! throws if session is still null, and the finally block still resets
                    // ready.
                    val s = inst.session!!
                    val base =
                        inst.reserveHandle(
                            s, username, prefix, true,
                        ) ?: return
                    inst.groupState =
                        inst.groupState.copy(ownHandle = base, ownName = nickname)
                    // Nothing below runs unless the new handle and name were saved.
                    val saved = inst.saveState2()
                    if (!saved) return
                    if (callback != null) {
                        // The photo is optional: null bytes skip savePhoto without failing the
                        // branch.
                        val bytes =
                            CallHelpers.loadAvatarBytes(
                                inst.context,
                                callback,
                            )
                        if (bytes != null) inst.savePhoto(bytes, "own")
                    }
                    // The phase moves to MAIN only after a successful save. Then the update check
                    // runs and, if a group is active, a ChatAction with code 8 is queued for it.
                    inst.connectionState = AppPhase.MAIN
                    inst.checkForUpdates()
                    val group = inst.activeGroup
                    if (group != null) {
                        inst.submitTask(
                            1,
                            ChatAction(
                                inst,
                                group,
                                8,
                            ),
                        )
                    }
                } finally {
                    inst.ready = false
                    inst.publishStateTimed()
                }
            }

            3 -> {
                val st = capturedB as String
                val inst = capturedA as ChatSessionManager
                val uri = capturedC as Wallpaper?
                val bytes = capturedD as ByteArray?
                if (!ChatSlots.isChatSlot(st)) return
                val kp =
                    inst.getKidsPrefs()
                // Any role other than child passes, and so does child with photo_bg true; role
                // child with photo_bg false blocks photo wallpapers.
                val unbloqueado =
                    (kp.getString(
                        "role", "none",
                    ) != "child" || kp.getBoolean("photo_bg", false))
                // A null wallpaper is not a photo, so clearing is never blocked.
                val esPhoto = uri?.kind == WallpaperKind.PHOTO
                if (esPhoto && !unbloqueado) {
                    inst.showNotice(AppText.getString(R.string.eng_madre_padre_eligio_uses))
                    return
                }
                try {
                    val wsKey = "wallpaper_$st"
                    val kind = uri?.kind
                    // A photo with new bytes stores them under wallpaper_<slot>. A photo without
                    // bytes is accepted only if an image is already stored; otherwise the branch
                    // returns with no change and no notice. Any other kind deletes the stored
                    // image.
                    if (kind == WallpaperKind.PHOTO) {
                        if (bytes != null) {
                            inst.getLocalState().write(bytes, wsKey)
                        } else if (inst.getLocalState().read(wsKey) == null) return
                    } else {
                        inst.getLocalState().delete(wsKey)
                    }
                    // The slot map is written under wallpapers before authState is replaced, so a
                    // failed write keeps the old state and shows the error notice.
                    val updated = inst.authState.withSlot(st, uri)
                    inst.getLocalState().write(
                        updated.serialize().toByteArray(Charsets.UTF_8),
                        "wallpapers",
                    )
                    inst.authState = updated
                } catch (_: Exception) {
                    inst.showNotice(AppText.getString(R.string.eng_no_pudo_guardar_fondo))
                    return
                }
                // Reached only after a successful save.
                inst.loadWallpapers()
            }

            4 -> {
                val inst = capturedA as ChatSessionManager
                val st = capturedB as String
                val dur = capturedC as (Boolean) -> Any?
                val onError = capturedD as String
                val s = inst.session
                // Without a session, the user is notified and dur is posted in RunnableTask code
                // 1. Otherwise a SessionTask (code 14) holding onError runs through a ChatTask for
                // st.
                if (s == null) {
                    inst.showNotice(AppText.getString(R.string.eng_sin_conexion))
                    inst.mainHandler.post(
                        RunnableTask(
                            1,
                            dur,
                        ),
                    )
                } else {
                    val base =
                        SessionTask(
                            s, inst, onError, 14,
                        )
                    inst.submitTask(1, ChatTask(inst, st, dur, base, false))
                }
            }

            5 -> {
                val s = capturedC as AccountSession
                val inst = capturedA as ChatSessionManager
                val st = capturedB as String
                val cb = capturedD as MediaCallback
                // A failed fetch or a result that is not a GifMediaResult gives null bytes. Those
                // are still posted with st and cb in a ConnectionRunnable (code 2).
                val opener = s.transport
                val bytes = (
                    RemoteApi(opener::open, 2).fetchGifMedia(
                        inst.baseUrl,
                        st,
                    ) as? GifMediaResult
                )
                    ?.bytes
                inst.mainHandler.post(
                    ConnectionRunnable(
                        bytes,
                        inst,
                        st,
                        cb,
                        2,
                    ),
                )
            }

            6 -> {
                val vm = capturedA as ChatSessionManager
                val st = capturedB as String
                val addMembers = capturedC as List<*>
                val refresh = capturedD as LoadingResetCallback
                // markRead runs before the add. An exception shows the error notice and counts as
                // false.
                vm.markRead(st)
                val r =
                    try {
                        vm.addMembers(st, addMembers)
                    } catch (_: Exception) {
                        vm.setStateNoTimeout(AppText.getString(R.string.eng_no_pudo_agregar_esas))
                        false
                    }
                // Siblings are linked only after a successful add to a g: id whose rest passes
                // isValidInput and equals currentGroupId(), for role guardian with a session. For
                // example, st = g:abc with current group abc qualifies.
                if (r && st.startsWith(
                        "g:",
                    ) && CallHelpers.isValidInput(st.removePrefix("g:")) && st.removePrefix(
                        "g:",
                    ) == vm.currentGroupId()
                ) {
                    if (vm.role == "guardian") {
                        vm.session?.let { vm.linkSiblings(it) }
                    }
                }
                // refresh receives r through BooleanInvoker code 2 whether the add worked or not.
                vm.publishStateTimed()
                vm.mainHandler.post(
                    BooleanInvoker(
                        refresh,
                        r,
                        2,
                    ),
                )
            }

            7 -> {
                val vm = capturedA as ChatSessionManager
                val name = capturedB as String
                val members = capturedC as List<*>
                val refresh = capturedD as LoadingResetCallback
                // markRead(null) runs first. A null group or an exception becomes false, which is
                // posted to refresh with BooleanInvoker code 3.
                vm.markRead(null)
                val ok =
                    try {
                        vm.createGroup(
                            name,
                            members,
                        ) != null
                    } catch (_: Exception) {
                        vm.setStateNoTimeout(AppText.getString(R.string.eng_no_pudo_crear_grupo))
                        false
                    }
                vm.publishStateTimed()
                vm.mainHandler.post(
                    BooleanInvoker(
                        refresh,
                        ok,
                        3,
                    ),
                )
            }

            8 -> {
                val actions = capturedC as ChatActions
                val j = capturedA as ChatSessionManager
                val cb = capturedB as String
                val ack = capturedD as GroupJoinContent
                // With no remote connection, result stays null. An id rejected by
                // ObjectIdValidator, or no response, gives emptyPlanResult.
                val requester = actions.getRemoteConnection()
                val result =
                    if (requester != null) {
                        val murl = j.baseUrl
                        if (!ObjectIdValidator.isValid(cb)) {
                            RemoteApi.emptyPlanResult()
                        } else {
                            // Only ids accepted by ObjectIdValidator reach this JSON body.
                            val body = "{\"org_id\":\"$cb\"}\n".toByteArray(qa.a_2.b)
                            val response = requester.send(256, murl, "POST", "/v1/rooms", body)
                            if (response == null) {
                                RemoteApi.emptyPlanResult()
                            } else {
                                ProtocolCodec.parseJsonResponse(
                                    201, response.status, response.contentType, response.cacheControl,
                                    response.contentEncoding, response.body, ResponseMapper(27),
                                )
                            }
                        }
                    } else null
                val rejected = result as? ApiFailure
                var msgToSend: String? = null
                // Only a NOT_FOUND failure adds the user-facing message; every other outcome posts
                // msgToSend as null.
                if (rejected != null && rejected.error == ErrorCode.NOT_FOUND) {
                    msgToSend = AppText.getString(R.string.eng_llamadas_no_estan_disponibles)
                }
                // Posted on every run, including a null result, so ack always receives a
                // DispatchTask.
                j.mainHandler.post(
                    DispatchTask(
                        ack,
                        result,
                        msgToSend,
                        16,
                    ),
                )
            }

            9 -> {
                val actions = capturedC as ChatActions
                val j = capturedA as ChatSessionManager
                val roomId = capturedB as String
                val dur = capturedD as CallUpdateHandler
                val requester = actions.getRemoteConnection()
                // result stays null when there is no connection, and that null is still posted.
                var result: Any? = null
                if (requester != null) {
                    val baseUrl = j.baseUrl
                    result =
                        if (!ObjectIdValidator.isValid(roomId)) {
                            RemoteApi.emptyPlanResult()
                        } else {
                            // roomId enters the path only after ObjectIdValidator accepts it.
                            val response = requester.send(262144, baseUrl, "GET", "/v1/rooms/$roomId", null)
                            if (response == null) {
                                RemoteApi.emptyPlanResult()
                            } else {
                                ProtocolCodec.parseJsonResponse(
                                    200, response.status, response.contentType, response.cacheControl,
                                    response.contentEncoding, response.body, ResponseMapper(28),
                                )
                            }
                        }
                }
                // ActionRunnable code 17 hands dur the result on the main handler.
                j.mainHandler.post(ActionRunnable(17, dur, result))
            }

            10 -> {
                val actions = capturedC as ChatActions
                val j = capturedA as ChatSessionManager
                val sts = capturedB as String
                val ack = capturedD as MeetingCallback
                // Uses the fallback connection and checks the id with ConferenceIds.isValidId
                // instead of ObjectIdValidator.
                val requester = actions.getFallbackConnection()
                val result =
                    if (requester != null) {
                        val baseUrl = j.baseUrl
                        if (!app.call.ConferenceIds.isValidId(sts)) {
                            RemoteApi.emptyPlanResult()
                        } else {
                            val response = requester.send(262144, baseUrl, "GET", "/v1/meetings/$sts", null)
                            if (response == null) {
                                RemoteApi.emptyPlanResult()
                            } else {
                                ProtocolCodec.parseJsonResponse(
                                    200, response.status, response.contentType, response.cacheControl,
                                    response.contentEncoding, response.body, ResponseMapper(16),
                                )
                            }
                        }
                    } else null
                // NOT_FOUND reaches ack as a flag rather than a message; success and null both
                // give false.
                val notFound = (result as? ApiFailure)?.error == ErrorCode.NOT_FOUND
                j.mainHandler.post(ResultDispatch(ack, result, notFound, 2))
            }

            11 -> {
                val vm = capturedA as ChatSessionManager
                // The contacts' keep (true) or remove (false) choices of the alias form (PlansScreenLambda's submit).
                val store = capturedB as SnapshotStateMap<String, Boolean>
                val onDismiss = capturedC as () -> Unit
                // The text is read when the task runs, not when it was built.
                val value = (capturedD as MutableState<String>).value
                // toMap copies the snapshot map, so later edits in the form do not reach the
                // queued SessionTask (code 13).
                val excluded = store.toMap()
                vm.submitTask(1, SessionTask(vm, value, excluded, 13))
                onDismiss()
            }

            12 -> {
                val vm = capturedA as ChatSessionManager
                val account = capturedB as String
                val st = capturedC as HistoryEntry
                val onDismiss = capturedD as MutableState<Boolean>
                // onDismiss is cleared first; then ActionRunner code 0 is queued with the entry's
                // messageId, vm and account.
                onDismiss.value = false
                vm.submitTask(
                    1,
                    ActionRunner(
                        st.messageId,
                        vm,
                        account,
                        0,
                    ),
                )
            }

            13 -> {
                val vm = capturedA as ChatSessionManager
                val peer = capturedB as String
                val conv = capturedC as ChatViewState
                val onDismiss = capturedD as MutableState<String?>
                // onDismiss is cleared; then ActionRunner code 4 is queued for the conversation's
                // account and peer.
                onDismiss.value = null
                vm.submitTask(
                    1,
                    ActionRunner(
                        vm, conv.account, peer, 4,
                    ),
                )
            }

            14 -> {
                val st = capturedB as String
                val flag = capturedA as String
                val onDismiss = capturedC as MutableState<Boolean>
                val onError = capturedD as MutableState<Pair<String, String>>
                // Only Compose state changes: onDismiss becomes false, and onError receives the
                // pair (capturedB, capturedA) in that order.
                onDismiss.value = false
                onError.value = Pair(st, flag)
            }

            15 -> {
                val vm = capturedA as ChatSessionManager
                val conv = capturedB as ChatViewState
                val onDismiss = capturedC as MutableState<Boolean>
                val onError = capturedD as MutableState<Boolean>
                // markRead for the conversation's account runs between the two state changes.
                onDismiss.value = false
                vm.markRead(conv.account)
                onError.value = true
            }

            16 -> {
                val vm = capturedA as ChatSessionManager
                val peer = capturedB as PeerView
                val onDismiss = capturedC as MutableState<HistoryEntry?>
                val j2 = capturedD as State<String>
                onDismiss.value = null
                // The text is read from j2 when the task runs and queued with peer.account in
                // ActionRunner code 3.
                val text = j2.value
                vm.submitTask(
                    1,
                    ActionRunner(
                        text, vm, peer.account, 3,
                    ),
                )
            }

            17 -> {
                val inst = capturedA as MeetingUi
                val vm = capturedB as CallController2
                val viewModel = capturedC as Context
                val callback = capturedD as ActivityResultLauncher<android.content.Intent>
                // While sharing, a run hangs up. Otherwise the screen-capture intent is launched
                // through callback, and nothing happens if the media projection service is
                // unavailable.
                if (inst.sharing) {
                    vm.hangUp()
                } else {
                    val mgr =
                        viewModel.getSystemService("media_projection")
                            as? MediaProjectionManager
                    mgr?.createScreenCaptureIntent()?.let(callback::launch)
                }
            }

            18 -> {
                val inst = capturedA as ChatSessionManager
                val sts = capturedB as Member
                val syncState = capturedC as () -> Unit
                val onResumeCompletionListener = capturedD as () -> Unit
                // Refreshes the member's account, then calls syncState and
                // onResumeCompletionListener in that order.
                inst.refreshAccount(sts.account)
                syncState()
                onResumeCompletionListener()
            }

            else -> {
                // Every kind not listed above lands here with Float start and end values, the
                // animation state and its spec.
                val initial = capturedA as Float
                @Suppress("UNCHECKED_CAST")
                val animationState = capturedB as InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>
                val target = capturedC as Float
                @Suppress("UNCHECKED_CAST")
                val spec = capturedD as AnimationSpec<Float>
                // Restart the animation only when its start or end value changed.
                restartIfChanged(animationState, initial, target, spec)
            }
        }
    }
}

// The library's own step of an infinite transition (its members are internal to the library).
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
private fun restartIfChanged(
    animationState: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
    initial: Float,
    target: Float,
    spec: AnimationSpec<Float>,
) {
    // Float != compares by value, so a NaN bound never equals itself and would call updateValues
    // on every run; with start 0f and end 1f unchanged, nothing is called.
    if (initial != animationState.initialValue || target != animationState.targetValue) {
        animationState.updateValues(initial, target, spec)
    }
}
