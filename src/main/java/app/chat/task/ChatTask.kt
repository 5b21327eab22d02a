/*
 * Bundles many small deferred actions into one Function0 class, ChatTask, whose invoke chooses its
 * behaviour from an integer kind and reads its inputs from three untyped slots, cast differently
 * for each kind. Many kinds act on a ChatController: they encrypt and send group events or call
 * signals, upload or save files, create organisations, change the alias, leave rooms or collect
 * member names. Several of them then refresh state through notifyStateChanged and return results
 * to the UI by posting a callback task to the controller's mainHandler. Other kinds flip UI state
 * holders, toggle voice playback or build a value for the caller. A caller must fill first, second
 * and third in the order its kind casts them, or invoke throws a ClassCastException.
 */
package app.chat.task

import e1.*
import n3.*
import j4.*
import android.media.MediaPlayer
import android.net.Uri

import com.lanledor.chat.kids.R

import java.io.ByteArrayOutputStream

import kotlin.jvm.internal.Ref

import l9.ServerSession
import m6.OrderClient

import app.chat.ui3.AppStrings
import app.chat.ui3.BooleanStates
import app.chat.ui3.BytesDataSource
import app.chat.ui3.CallSetup
import app.chat.ui3.ChatController
import app.chat.ui3.ChatUtils
import app.chat.ui3.ClientProvider
import app.chat.ui3.ControllerTask
import app.chat.ui3.DeviceInfo
import app.chat.ui3.DeviceTask
import app.chat.ui3.DoneCallback
import app.chat.ui3.ImagePickCallback
import app.chat.ui3.MembersCallback
import app.chat.ui3.RequestCallback
import app.chat.ui3.ResStrings
import app.chat.ui3.ResultCallbackTask
import app.chat.ui3.ScreenState
import app.chat.ui3.SessionTask
import app.chat.ui3.SimpleCallbackTask
import app.chat.ui3.StateCallback
import app.chat.ui3.UploadCallback

import app.call.ApiClient
import app.call.ApiError
import app.call.ApiErrors
import app.call.ApiFailure
import app.call.ApiResult
import app.call.ApiSuccess
import app.call.ApiSupport
import app.call.BodyParser
import app.call.CallChannel
import app.call.CallInfo
import app.call.CallPeer
import app.call.CallSignal
import app.call.CallSignalType
import app.call.ChatEntry
import app.call.ConnectionFactory
import app.call.CreatedCall
import app.call.FetchSuccess
import app.call.GroupEvent
import app.call.GroupEventType
import app.call.HttpTransport
import app.call.JsonText
import app.call.MemberLabels
import app.call.PlaybackCompletionListener
import app.call.PlaybackErrorListener
import app.call.PushEvent
import app.call.RequestSender
import app.call.RoomIds
import app.call.TransportMode
import app.call.Validators
import app.call.VoicePlayer

import uniffi.chatoperia_mls_ffi.MlsGroupHandle

/**
 * The meaning of first, second and third depends entirely on kind. No constructor checks their
 * types; each branch of invoke casts them when it runs.
 */
class ChatTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Function0<Any?> {

    /**
     * Always builds a kind 0 task from the composer, anchor and context. The extra argument is not
     * stored.
     */
    constructor(composer: v, anchor: c2.a_2, context: v2_2, extra: j1_2) : this(composer, anchor, context, 0)

    /**
     * Branches that return a value (kinds 1 to 4 and 14, plus 21) hand it to the caller. Every
     * other branch returns Unit, either explicitly or by falling through to the final return.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val composer = first as v
                val anchor = second as c2.a_2
                val context = third as v2_2
                val writer = composer.M
                // Each field changed below is saved first and restored in a finally block, so an
                // exception leaves the writer and composer exactly as they were before the call.
                val savedAnchor = writer.b
                try {
                    writer.b = anchor
                    val savedG = composer.G
                    val savedO = composer.o
                    val savedV = composer.v
                    // o and v are cleared for the duration of the inner block, and savedO and
                    // savedV put them back in the matching finally.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = context
                        val savedE = writer.e
                        try {
                            writer.e = false
                            // this path always fails
                            throw NullPointerException()
                        } finally {
                            // The restores run innermost first: writer.e, then composer.G, o and
                            // v, and writer.b last.
                            writer.e = savedE
                        }
                    } finally {
                        composer.G = savedG
                        composer.o = savedO
                        composer.v = savedV
                    }
                } finally {
                    writer.b = savedAnchor
                }
            }
            1 -> {
                val anchor = first as a_2?
                val writer = second as z2_2
                val traceSource = third as c2.k0_2
                // The adjustment to writer only happens when an anchor was supplied. A null anchor
                // leaves writer untouched before frames are collected.
                if (anchor != null) {
                    writer.a(writer.c(anchor) - writer.t)
                }
                val frames: List<Any?> = e3.c_2.g(writer, null, writer.t, null)
                val line = (v9.m_2.A0(frames) as m2.a_2?)?.a
                var extra: List<Any?> = traceSource.g(line)
                // When a line value exists and extra has entries, only the head of extra is
                // replaced by a copy carrying that line. For example, frames [f1, f2] and extra
                // [e1, e2] give [f1, f2, e1 with line, e2]. An empty extra yields just the frames.
                if (line != null && extra.isNotEmpty()) {
                    val head = extra.first() as m2.a_2
                    val rest = extra.drop(1)
                    extra = listOf(head.copy(null, line)) + rest
                }
                return frames + extra
            }
            2 -> {
                val stateSource = first as n0_2
                val owner = second as e1.a0_2
                val config = third as e1.c_2
                // The currently selected value is read once here, so the holder and the result are
                // both built from the same snapshot.
                val selected = stateSource.getValue() as e1.h
                val holder = g1.z0_2(owner.e.f.getValue() as na.d_2, selected)
                return e1.j_2(owner, selected, config, holder)
            }
            3 -> {
                val firstState: k3_2 = first as l1_2
                val secondState: k3_2 = second as l1_2
                val countSource = third as Function0<*>
                // Both state values are read when invoke runs, and the count comes from
                // countSource, which must return a Number.
                return h1.p_2(
                    firstState.getValue() as ia.f_2<*, *, *, *, *>,
                    secondState.getValue() as ia.b_2<*, *>,
                    (countSource.invoke() as Number).toInt()
                )
            }
            4 -> {
                val node = first as i1.f_2
                val rect = i1.f_2.T0(node, second as m3.h1_2, third as g3.e_2)
                // A null rect from T0 ends with null and skips the coordinator work entirely.
                return if (rect != null) {
                    val coordinator = node.Y
                    // This check runs only when coordinator.g0 equals 0L. The branch continues
                    // after b1.b_2.c returns.
                    if (j4.l_2.a(coordinator.g0, 0L)) {
                        b1.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // flips the sign of both packed coordinates
                    rect.i(coordinator.X0(rect, coordinator.g0) xor -0x7FFFFFFF80000000L)
                } else {
                    null
                }
            }
            5 -> {
                val link = second as x3.e_2
                val uriHandler = third as n3.w0_2
                val annotation = link.a as x3.n_2
                // Only annotations of type x3.m_2 are passed to the handler. Any other annotation
                // type does nothing.
                if (annotation is x3.m_2) {
                    try {
                        uriHandler.a(annotation.a)
                    } catch (e: IllegalArgumentException) {
                    }
                }
                return Unit
            }
            6 -> {
                val controller = first as ChatController
                val roomId = second as String
                val event = third as GroupEvent
                val entry = controller.findGroup(roomId)
                // If no group exists for roomId, nothing is sent.
                if (entry != null) {
                    val group = entry.handle as MlsGroupHandle
                    // When encryption fails, the branch returns at once, so neither
                    // sendGroupMessage nor flushOutbox runs for this event.
                    val ciphertext = try {
                        group.encryptApplicationMessage(event.encode())
                    } catch (error: Exception) {
                        return Unit
                    }
                    // The last argument is true only for events of type INVITE.
                    controller.sendGroupMessage(ciphertext, controller.groupIdOf(group), event.type == GroupEventType.INVITE)
                    controller.flushOutbox()
                }
                return Unit
            }
            7 -> {
                val controller = first as ChatController
                val call = second as CallInfo
                val signal = third as CallSignal
                // The group is looked up by the call's roomId, while the callId goes separately to
                // sendCallSignal.
                val entry = controller.findGroup(call.roomId)
                if (entry != null) {
                    val group = entry.handle as MlsGroupHandle
                    val ciphertext = try {
                        group.encryptApplicationMessage(signal.encode())
                    } catch (error: Exception) {
                        return Unit
                    }
                    // The final flag is true only for OFFER signals. An encryption failure returns
                    // before this line, so nothing is sent.
                    controller.sendCallSignal(ciphertext, call.roomId, call.callId, signal.type == CallSignalType.OFFER)
                    controller.flushOutbox()
                }
                return Unit
            }
            8 -> {
                val destinations = first as List<String>
                val controller = second as ChatController
                val payload = third as ByteArray
                for (roomId in destinations) {
                    // A missing group is opened and then looked up again. If it is still absent
                    // after openGroup, that destination is skipped.
                    var entry = controller.findGroup(roomId)
                    if (entry == null) {
                        controller.openGroup(roomId)
                        entry = controller.findGroup(roomId)
                    }
                    if (entry != null) {
                        val group = entry.handle as MlsGroupHandle
                        // Each room has its own try block, so an encryption or send failure in one
                        // room does not stop delivery to the remaining destinations.
                        try {
                            // Each room's payload is encrypted with that room's own group, so the
                            // same bytes produce a separate ciphertext per destination.
                            controller.sendGroupMessage(group.encryptApplicationMessage(payload), controller.groupIdOf(group), false)
                            controller.flushOutbox()
                        } catch (error: Exception) {
                        }
                    }
                }
                return Unit
            }
            9 -> {
                val controller = first as ChatController
                val uri = second as Uri
                val callback = third as UploadCallback
                val order = controller.currentOrder()
                // The flag stays false unless the server answers with status 200. Every failure
                // path falls through to the error message and a false callback.
                var uploaded = false
                if (order != null) {
                    val context = controller.context
                    // The type starts empty and is replaced only when the resolver reports one. An
                    // unknown type therefore matches none of the accepted types below.
                    var type = ""
                    val media: Pair<ByteArray, String>? = try {
                        val resolvedType = context.contentResolver.getType(uri)
                        if (resolvedType != null) {
                            type = resolvedType
                        }
                        val data = context.contentResolver.openInputStream(uri)?.use { stream ->
                            val buffer = ByteArrayOutputStream()
                            // The stream is read in 16 KiB chunks. The size limit is checked
                            // before each chunk is written, so the buffer never grows past it.
                            val chunk = ByteArray(16384)
                            while (true) {
                                val read = stream.read(chunk)
                                if (read < 0) {
                                    break
                                }
                                // files above 40 MiB are rejected
                                if (buffer.size() + read > 41943040) {
                                    // Returning null from use closes the stream and makes data
                                    // null, which the when below turns into no media.
                                    return@use null
                                }
                                buffer.write(chunk, 0, read)
                            }
                            buffer.toByteArray()
                        }
                        when {
                            data == null -> null
                            // PDFs are kept only up to 5 MiB (5242880 bytes). A larger PDF matches
                            // no later branch and is dropped.
                            type == "application/pdf" && data.size <= 5242880 -> Pair(data, type)
                            (type == "image/jpeg" || type == "image/png") && data.size <= 5242880 -> Pair(data, type)
                            // This branch also catches JPEG or PNG files over 5 MiB. For example,
                            // an 8 MiB PNG fails the branch above, is re-encoded by toJpeg, and is
                            // still checked against 5 MiB again below.
                            type.startsWith("image/") -> ChatUtils.toJpeg(data)?.let { Pair(it, "image/jpeg") }
                            else -> null
                        }
                    } catch (e: Exception) {
                        // Any exception while resolving, reading or converting gives no media,
                        // which ends in the upload error path.
                        null
                    }
                    if (media != null) {
                        val data = media.first
                        val mediaType = media.second
                        val client = OrderClient(24)
                        val number = order.number
                        val token = order.token
                        // The order number, the token, the size and the media type are all checked
                        // again before any request is sent. If any check fails, uploaded stays
                        // false.
                        if (Validators.isValidNumber(number) && Validators.isValidToken(token) && data.size <= 5242880
                            && listOf("image/jpeg", "image/png", "application/pdf").contains(mediaType)
                        ) {
                            // The file bytes are posted as the request body with their media type
                            // and the order token.
                            val response = OrderClient.call(client, "POST", "/api/pedidos/$number/comprobante", data, mediaType, token)
                            uploaded = response != null && response.status == 200
                        }
                    }
                }
                // Whatever the outcome, the state is refreshed and the callback gets the result.
                // Only a failure also shows the error string.
                if (!uploaded) {
                    a0.f_2.q(arrayOf<Any>(), 0, R.string.pc_comprobante_error, controller)
                }
                controller.notifyStateChanged()
                // The callback is posted to the main handler instead of being called directly, so
                // it runs on that handler's thread.
                controller.mainHandler.post(q.m_2(1, callback, uploaded))
            }
            10 -> {
                val controller = first as ChatController
                val uri = second as Uri
                val callback = third as ImagePickCallback
                val photo = ChatUtils.readImage(controller.context, uri)?.data
                // A null photo shows a message, but the callback is still posted afterwards with
                // null.
                if (photo == null) {
                    a0.f_2.t(arrayOf<Any>(), 0, R.string.eng_no_pudo_usar_esa, controller)
                }
                controller.mainHandler.post(ResultCallbackTask(11, callback, photo))
            }
            11 -> {
                val name = first as String
                val controller = second as ChatController
                val callback = third as DoneCallback
                ChatUtils.normalizeText(name)
                // A missing selected contact, or an id not found in the profile, leaves contact
                // null.
                val contactId = controller.selectedContactId()
                val contact = if (contactId != null) controller.profile.findContact(contactId) else null
                if (contact != null) {
                    val handle = controller.groupHandles[contact.groupId] as MlsGroupHandle?
                }
                // The state refresh and the posted callback run whether or not a contact was
                // found.
                controller.notifyStateChanged()
                controller.mainHandler.post(SimpleCallbackTask(2, callback))
            }
            12 -> {
                val controller = first as ChatController
                val listener = second as RequestCallback
                val text = third as String
                // When offline, the listener gets the kind 4 task on the main handler and no
                // background work starts.
                if (!controller.isOnline()) {
                    controller.mainHandler.post(SimpleCallbackTask(4, listener))
                } else {
                    // The session must be set whenever isOnline is true, since the non-null
                    // assertion throws otherwise.
                    val session = controller.session!!
                    controller.runInBackground(SessionTask(session, controller, text, listener, 5))
                }
                return Unit
            }
            13 -> {
                val controller = first as ChatController
                val rawAlias = second as String
                val changes = third as Map<*, *>
                // While a save is running, savingAlias makes a second request a no-op instead of
                // starting an overlapping save.
                if (!controller.savingAlias) {
                    val alias = ChatUtils.normalizeAlias(rawAlias)
                    val digits = "".trim()
                    // An empty alias, or any error from the alias or digits checks, shows a
                    // message and leaves savingAlias false.
                    if (alias.isEmpty() || ChatUtils.aliasError(alias) != null || ChatUtils.digitsError(digits) != null) {
                        a0.f_2.q(arrayOf<Any>(), 0, R.string.eng_revisa_alias, controller)
                    } else {
                        // The flag is set and published before any network work. The finally block
                        // below resets it and refreshes again on every exit, including early
                        // returns.
                        controller.savingAlias = true
                        controller.notifyStateChanged()
                        try {
                            if (!controller.isOnline()) {
                                controller.showMessage(AppStrings.get(R.string.eng_sin_conexion))
                                return Unit
                            }
                            for (entry in changes.entries) {
                                val contactId = entry.key as String
                                // A true value confirms the contact and a false value removes it.
                                // The first failure shows a message and abandons the remaining
                                // changes and the alias update.
                                val done = if (entry.value as Boolean) {
                                    controller.confirmContact(contactId, true)
                                } else {
                                    controller.removeContact(contactId)
                                }
                                if (!done) {
                                    controller.showMessage(AppStrings.get(R.string.eng_no_pudo_quitar_contacto))
                                    return Unit
                                }
                            }
                            val session = controller.session!!
                            // A null result from registerAlias ends the save without a message,
                            // and only the finally block runs.
                            val newAlias = controller.registerAlias(session, alias, digits, false) ?: return Unit
                            // The profile is replaced with a copy holding the new alias. It is
                            // then saved, and a failed save stops before contacts are reloaded.
                            controller.profile = controller.profile.copy(alias = newAlias)
                            if (!controller.saveProfile()) {
                                return Unit
                            }
                            controller.reloadContacts()
                            // Syncing goes over a snapshot of the contact list, so changes
                            // syncContact makes to profile.contacts do not affect this loop.
                            for (contact in controller.profile.contacts.toList()) {
                                controller.syncContact(contact.id, false)
                            }
                            controller.showMessage(AppStrings.get(R.string.eng_alias_ahora_x_contactos, newAlias))
                        } finally {
                            controller.savingAlias = false
                            controller.notifyStateChanged()
                        }
                    }
                }
                return Unit
            }
            14 -> {
                val session = first as ServerSession
                val controller = second as ChatController
                val gifUrl = third as String
                val connector = (session.transport as HttpTransport).connector as ConnectionFactory
                val result = ApiClient(connector::open, 2).download(controller.baseUrl, gifUrl)
                // Any result other than FetchSuccess, or a success without a byte array, leaves
                // data null.
                val success = result as? FetchSuccess
                val data = success?.value as ByteArray?
                return when {
                    // When the download fails, the error is shown and the caller gets null instead
                    // of a triple.
                    data == null -> {
                        controller.showError(AppStrings.get(R.string.eng_no_pudo_descargar_gif))
                        null
                    }
                    // 'R' starts a RIFF (WebP) header
                    data[0] == 82.toByte() -> Triple(data, "GIF.webp", "image/webp")
                    else -> Triple(data, "GIF.gif", "image/gif")
                }
            }
            15 -> {
                val transport = first as HttpTransport
                val controller = second as ChatController
                val target = third as HttpTransport
                try {
                    val connector = transport.connector as ConnectionFactory
                    // The request is sent to target.endpoint and its outcome is not inspected. Any
                    // exception is swallowed, and the branch returns Unit.
                    ApiClient(connector::open, 1, 0.toByte()).send(controller.baseUrl, target.endpoint as String)
                } catch (e: Exception) {
                }
                return Unit
            }
            16 -> {
                val controller = first as ChatController
                val uri = second as Uri
                val data = third as ByteArray
                try {
                    // A null output stream skips the write without throwing.
                    controller.context.contentResolver.openOutputStream(uri)?.use { stream -> stream.write(data) }
                    controller.showMessage(ResStrings.text(R.string.eng_archivo_guardado))
                } catch (e: Exception) {
                    controller.showMessage(ResStrings.text(R.string.eng_no_pudo_guardar_archivo_3))
                }
                controller.notifyStateChanged()
            }
            17 -> {
                val name = first as String
                val controller = second as ChatController
                val callback = third as DoneCallback
                // The callback receives this ref. It stays false unless the server confirms the
                // creation.
                val created = Ref.BooleanRef()
                // The name is sanitized with a limit of 60. An invalid name or no connection shows
                // a message and sends no request.
                if (ApiSupport.sanitizeName(name, 60, false) == null) {
                    a0.f_2.q(arrayOf<Any>(), 0, R.string.org_nombre_invalido, controller)
                } else if (!controller.isOnline()) {
                    a0.f_2.q(arrayOf<Any>(), 0, R.string.eng_sin_conexion, controller)
                } else {
                    val session = controller.session!!
                    val connector = (session.transport as HttpTransport).connector as ConnectionFactory
                    val client: RequestSender = ApiClient(connector::open, 9, 0.toByte())
                    val baseUrl = controller.baseUrl
                    // The name is sanitized a second time to get the cleaned value sent to the
                    // server. A null result becomes an INVALID failure.
                    val cleanName = ApiSupport.sanitizeName(name, 60, false)
                    val result: ApiResult = if (cleanName == null) {
                        ApiFailure(ApiError.INVALID)
                    } else {
                        // The JSON body holds only the quoted name, followed by a newline, encoded
                        // as UTF-8.
                        val body = ("{\"name\":" + JsonText.quote(cleanName) + "}\n").toByteArray(Charsets.UTF_8)
                        val response = client.request(131072, baseUrl, "POST", "/v1/orgs", body)
                        // No response at all is treated as an INVALID failure, the same as a
                        // rejected name.
                        if (response == null) {
                            ApiFailure(ApiError.INVALID)
                        } else {
                            // parseResponse is told to expect status 201, so any other status
                            // leads to the ApiFailure branch.
                            ApiSupport.parseResponse(
                                201,
                                response.status,
                                response.contentType as String?,
                                response.cacheControl,
                                response.detail as String?,
                                response.body as ByteArray?,
                                BodyParser(18)
                            )
                        }
                    }
                    when (result) {
                        is ApiSuccess<*> -> {
                            // A success sets the flag, shows the created message and reloads the
                            // organisation list.
                            created.element = true
                            controller.showMessage(AppStrings.get(R.string.org_creada))
                            controller.reloadOrgs()
                        }
                        is ApiFailure -> {
                            val error = result.error
                            // FORBIDDEN gets its own message. Every other error goes to
                            // showApiError with a fallback string.
                            if (error == ApiError.FORBIDDEN) {
                                a0.f_2.q(arrayOf<Any>(), 0, R.string.org_solo_plan, controller)
                            } else {
                                controller.showApiError(error, R.string.org131_otra_empresa)
                            }
                        }
                    }
                }
                // The state refresh and the callback happen on every path, including validation
                // failures.
                controller.notifyStateChanged()
                controller.mainHandler.post(app.rive.c_2(26, callback, created))
            }
            18 -> {
                val controller = first as ChatController
                val roomId = second as String
                val event = third as PushEvent
                val entry = controller.findGroup(roomId)
                if (entry != null) {
                    val group = entry.handle as MlsGroupHandle
                    val ciphertext = try {
                        group.encryptApplicationMessage(event.encode())
                    } catch (error: Exception) {
                        return Unit
                    }
                    // Unlike kind 6, the final flag is always true here. An encryption failure
                    // returns before anything is sent.
                    controller.sendGroupMessage(ciphertext, controller.groupIdOf(group), true)
                    controller.flushOutbox()
                }
                return Unit
            }
            19 -> {
                val provider = first as ClientProvider
                val controller = second as ChatController
                val room = third as String
                val client = provider.client()
                // The leave request is sent only when the provider yields a client and the room id
                // passes RoomIds.isValid.
                if (client != null) {
                    val baseUrl = controller.baseUrl
                    if (RoomIds.isValid(room)) {
                        val response = client.request(256, baseUrl, "POST", "/v1/rooms/$room/leave", null)
                        if (response != null) {
                            // The response goes through fromResponse, but the caller is not told
                            // of any error. The branch returns Unit in every case.
                            ApiErrors.fromResponse(
                                response.status,
                                response.contentType as String?,
                                response.cacheControl,
                                response.detail as String?,
                                response.body as ByteArray?
                            )
                        }
                    }
                }
                return Unit
            }
            20 -> {
                val controller = first as ChatController
                val roomId = second as String
                val callback = third as MembersCallback
                // With no group for the room, names stays null and the callback receives null.
                val group = controller.findGroup(roomId)?.handle as MlsGroupHandle?
                var names: Any? = null
                if (group != null) {
                    try {
                        val labels = ArrayList<String>()
                        for (member in group.members()) {
                            // Members whose label does not parse are skipped. Only the first part
                            // of a parsed label is kept.
                            val label = MemberLabels.parse(member.label)?.first as String?
                            if (label != null) {
                                labels.add(label)
                            }
                        }
                        names = v9.m_2.S0(labels)
                    } catch (error: Exception) {
                    }
                }
                controller.mainHandler.post(ResultCallbackTask(16, callback, names))
            }
            21 -> {
                val setup = first as CallSetup
                val createdRef = second as Ref.ObjectRef<*>
                val call = third as CallInfo
                val peer = setup.peerFactory.invoke() as CallPeer
                // The created call must be stored in createdRef before this runs. Otherwise invoke
                // throws the same exception as reading an unset lateinit property.
                val created = createdRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property created has not been initialized")
                // The channel always uses the RELAY transport mode.
                return CallChannel(peer, b0.d_2(26, setup, created as CreatedCall, call, false), TransportMode.RELAY)
            }
            22 -> {
                val controller = first as ChatController
                val device = second as DeviceInfo
                (third as l1_2).setValue(null)
                val deviceId = device.id
                controller.schedule(1, DeviceTask(controller, deviceId, 18))
            }
            23 -> {
                val state = first as ScreenState
                val onBack = second as Function0<*>
                val step = third as l1_2
                // At step 2 with pending items, back returns to step 1. For example, step 2 with
                // three pending items sets the step to 1, while step 2 with none calls onBack.
                if ((step.getValue() as Number).toInt() == 2 && !state.pendingItems.isEmpty()) {
                    step.setValue(1)
                } else {
                    onBack.invoke()
                }
                return Unit
            }
            24 -> {
                val peerId = first as String
                val peerHandle = second as String
                (third as l1_2).setValue(Pair(peerId, peerHandle))
            }
            25 -> {
                val onSelect = first as ia.b_2<Any?, Any?>
                val entry = second as ChatEntry
                // The flag is cleared before onSelect runs, so the selection handler sees it
                // already false.
                BooleanStates.set(third as l1_2, false)
                onSelect.invoke(entry)
            }
            26 -> {
                val clipboard = first as n3.p1_2
                val entry = second as ChatEntry
                (third as l1_2).setValue(false)
                val text = x3.g_2(entry.text)
                (clipboard as n3.j_2).a(text)
            }
            27 -> {
                val player = first as VoicePlayer
                val audio: k3_2 = second as l1_2
                val playing = third as l1_2
                val data = audio.getValue() as ByteArray?
                if (data != null) {
                    val nowPlaying: Boolean
                    // If audio is already playing, it is stopped and the state becomes false.
                    // Otherwise playback of the stored bytes is started.
                    if (BooleanStates.get(playing)) {
                        player.stop()
                        nowPlaying = false
                    } else {
                        val onDone = StateCallback(playing, 24)
                        // Any earlier playback is stopped before a new MediaPlayer is created, so
                        // at most one player is kept in player.mediaPlayer.
                        player.stop()
                        var started = false
                        var mediaPlayer: MediaPlayer? = null
                        try {
                            mediaPlayer = MediaPlayer()
                            mediaPlayer.setDataSource(BytesDataSource(2, data))
                            // Both the completion and error listeners get the same callback built
                            // on the playing state, so either event can update that state.
                            mediaPlayer.setOnCompletionListener(PlaybackCompletionListener(player, onDone))
                            mediaPlayer.setOnErrorListener(PlaybackErrorListener(player, onDone))
                            // prepare is synchronous, so start runs only after the data source has
                            // been read. A failure in either goes to the catch block.
                            mediaPlayer.prepare()
                            mediaPlayer.start()
                            player.mediaPlayer = mediaPlayer
                            started = true
                        } catch (e: Exception) {
                            // A player that failed during setup is released and the player is
                            // stopped. Then nowPlaying stays false.
                            mediaPlayer?.release()
                            player.stop()
                        }
                        nowPlaying = started
                    }
                    playing.setValue(nowPlaying)
                }
                return Unit
            }
            28 -> {
                val keyboard = first as n3.q2_2?
                val focus = second as s2.i_2
                val expanded = third as l1_2
                // Expanded is flipped first and then read again, so the keyboard and focus calls
                // run only when it has just become true.
                expanded.setValue(!(expanded.getValue() as Boolean))
                if (expanded.getValue() as Boolean) {
                    if (keyboard != null) {
                        (keyboard as n3.u1_2).a()
                    }
                    s2.i_2.a(focus)
                }
                return Unit
            }
            else -> {
                // Every kind not listed above, including values above 28, lands here.
                val state = first as ScreenState
                val controller = second as ChatController
                val confirm = third as l1_2
                // With no pending items, the controller task is scheduled at once. Otherwise the
                // confirm holder is set to true and nothing is scheduled.
                if (state.pendingItems.isEmpty()) {
                    controller.schedule(1, ControllerTask(24, controller))
                } else {
                    confirm.setValue(true)
                }
                return Unit
            }
        }
        return Unit
    }
}
