/*
 * Runs one task of a ChatSessionManager chosen by index, ranging from network fetches and call
 * joining to startup, plan checks and polling for a device link. Branches that compute something
 * return it: a CallSession2, a Boolean, a String, a preferences object, a StreamReader or a
 * function reference. The other branches run for their effect and return Unit. Most results reach
 * the rest of the app through manager fields followed by publishStateTimed, or through a LinkUi
 * dialog stored in dbHandle. Index 8 builds a StreamReader from instances of this class at indices
 * 23, 24 and 25, so those branches serve as its callbacks.
 */
package app.chat.ui3

import android.os.SystemClock
import app.call.*
import app.util.*
import com.lanledor.chat.kids.R
import java.util.regex.Pattern

/**
 * index selects the branch. Indices 0 through 28 each have their own case, and every other value,
 * negative ones included, runs the plan check at the end. Nothing is kept in the instance between
 * calls, so each invoke reruns the chosen branch from scratch.
 */
class SessionAction(val index: Int, val session: ChatSessionManager) : Function0<Any?> {
    override fun invoke(): Any? {
        // These locals are fresh on each call and only two branches use them. name is filled by
        // index 5, and success and count by the fallback branch. count starts at 0, and that
        // matters because the fallback branch writes it to retryCount even when it makes no
        // request.
        var name = ""
        var success: ApiSuccess<*>? = null
        var count = 0
        return when (index) {

            // Refreshes directoryVisibility from the server, but only while isGroupFresh holds.
            // Otherwise nothing is requested and Unit is returned.
            0 -> {
                val manager = session
                if (manager.isGroupFresh()) {
                    // Assumes session is set whenever isGroupFresh returns true; a null session
                    // here throws.
                    val chat = manager.session!!
                    val deviceStore = chat.deviceStore
                    val guarded = deviceStore.guardedSession
                    // 256 is also the largest body size accepted by the check further down.
                    val proxy = RemoteApi(
                        (guarded)::open, 2, 0.toByte()
                    ).send(
                        256,
                        manager.baseUrl,
                        "GET",
                        "/v1/directory/visibility",
                        null
                    )

                    // A missing response, a non-200 status, an oversized body, or any mismatch in
                    // the headers or body ends as RejectedValue. Only a body that passes every
                    // check becomes VisibilitySuccess.
                    val result: ApiResult = if (proxy == null) {
                        RejectedValue(ErrorCode.INVALID)
                    } else {
                        val levels = PrivacyLevels.levels
                        val code = proxy.code
                        val contentType = proxy.contentType
                        val cacheControl = proxy.cacheControl
                        val encoding = proxy.contentEncoding
                        val body = proxy.body
                        // ErrorParser classifies a non-200 status from the status, headers and
                        // body. This branch acts only on VisibilitySuccess, though, so the
                        // classified code changes nothing here.
                        if (code != 200) {
                            RejectedValue(
                                ErrorParser.classifyResponse(
                                    code,
                                    contentType,
                                    cacheControl,
                                    encoding,
                                    body
                                )
                            )
                        } else {
                            // Example: a 257-byte body is rejected before its headers are looked
                            // at, while a 256-byte body passes this check.
                            if (body.size > 256) {
                                RejectedValue(ErrorCode.INVALID)
                            } else {
                                // The header checks are exact string comparisons. So
                                // application/json with a charset suffix is rejected, as is any
                                // cache-control other than exactly no-store and any non-empty
                                // content encoding.
                                if (contentType != "application/json") {
                                    RejectedValue(ErrorCode.INVALID)
                                } else if (cacheControl == "no-store") {
                                    if (encoding != null && encoding.isNotEmpty()) {
                                        RejectedValue(ErrorCode.INVALID)
                                    } else {
                                        // The whole body must match. It must be one compact object
                                        // holding one of the three values, with at most one
                                        // trailing newline. {"visibility":"nobody"} followed by a
                                        // newline gives nobody, while extra spaces or extra keys
                                        // fail.
                                        val pattern =
                                            Pattern.compile("\\{\"visibility\":\"(everyone|link_only|nobody)\"\\}\\n?")
                                        val source = String(body, qa.a_2.b)

                                        val m = pattern.matcher(source)
                                        if (!m.matches()) {
                                            RejectedValue(ErrorCode.INVALID)
                                        } else {
                                            VisibilitySuccess(m.group(1))
                                        }
                                    }
                                } else {
                                    RejectedValue(ErrorCode.INVALID)
                                }
                            }
                        }
                    }

                    // On any rejection the previous directoryVisibility stays in place and nothing
                    // is published.
                    if (result is VisibilitySuccess) {
                        val visibility = result.value
                        var found = Findable.entries.firstOrNull {
                            it.value == visibility
                        }
                        // A value that has no matching Findable entry falls back to EVERYONE
                        // instead of failing.
                        if (found == null) {
                            found = Findable.EVERYONE
                        }
                        manager.directoryVisibility = found
                        manager.publishStateTimed()
                    }
                }
                Unit
            }

            1 -> {
                // Joins the group call (its SFU room) or else the conference this phone is invited to, once the TURN relay is known.
                val manager = session
                val callSignaler = manager.callSignaler
                val handler = manager.mainHandler
                val phase = callSignaler.getSession().phase
                // The manager's scheduler is checked before the signaler. If the scheduler is
                // INVITED, ChatTask3 is posted and the signaler's phase read above is ignored.
                if (manager.scheduler.callState == CallPhase2.INVITED) {
                    handler.post(ChatTask3(0, manager))
                } else if (phase != CallPhase2.INVITED) {
                    // When the signaler is not INVITED either, only its syncRunnable is posted and
                    // no TURN credentials are fetched.
                    handler.post(callSignaler.syncRunnable)
                } else {
                    // Credentials are fetched directly on the calling thread, and failures are
                    // reported through the signaler's showMessage. A null result posts nothing, so
                    // no CallRunnable runs.
                    val credentials = manager.fetchTurnCredentials { callSignaler.showMessage(it) }
                    if (credentials != null) {
                        // CallRunnable gets 1 as its last argument here, while index 21 passes 0.
                        handler.post(CallRunnable(manager, credentials, 1))
                    }
                }
                Unit
            }

            // Indices 2, 4, 14 and 16 all do the same thing: read eventBus2's value and cast it to
            // CallSession2. The cast throws if the value is null or of another type.
            2 -> {
                val manager = session
                val lazyCall = manager.eventBus2

                val value = lazyCall.value
                value as CallSession2
            }


            3 -> {
                val manager = session
                // Returns true when the call manager is active or the call signaler is showing.
                // Index 7 also counts the scheduler, and index 18 checks the call manager and
                // scheduler but not the signaler.
                if (!manager.callManager.isActive() && !manager.callSignaler.isShowing()) false else true
            }

            4 -> {
                val value = session.eventBus2.value
                value as CallSession2
            }

            5 -> {
                val accountKey = session.session
                // Returns the account of the current session, or an empty string when session is
                // null.
                if (accountKey != null) {
                    name = accountKey.account
                }
                name
            }

            6 -> {
                // This account's id, as the session this phone signed in with keeps it.
                val userId = try {
                    // A missing stored session and an exception while reading it both give an
                    // empty string, so callers cannot tell the two apart.
                    session.readStoredSession()?.accountId
                } catch (e: Exception) {
                    null
                }

                userId ?: ""
            }

            7 -> {
                val manager = session

                val active =
                    if (!manager.callManager.isActive() && !manager.callSignaler.isShowing() && !manager.scheduler.isShowing()) {
                        false
                    } else {
                        true
                    }
                active
            }

            8 -> {
                val manager = session
                val baseUrl = manager.baseUrl
                // Each call builds a new StreamReader with baseUrl and four callbacks, in this
                // order: index 23 supplies the session opener, index 24 calls requestSync(false),
                // then a ChatEventHandler built with 7, and index 25 submits a family task and
                // calls requestSync(true).
                StreamReader(
                    baseUrl,
                    SessionAction(23, manager),
                    SessionAction(24, manager),
                    ChatEventHandler(7, manager),
                    SessionAction(25, manager)
                )

            }

            9 -> {
                // Each call creates a new MediaSaver and keeps no reference to it here.
                MediaSaver(session.context)
            }

            10 -> {
                // Indices 10 to 13 each return one named SharedPreferences file. Mode 0 is
                // Context.MODE_PRIVATE.
                session.context.getSharedPreferences("media_export", 0)
            }

            11 -> {
                session.context.getSharedPreferences("own_names", 0)
            }

            12 -> {
                session.context.getSharedPreferences("call_path", 0)
            }

            13 -> {
                session.context.getSharedPreferences("notifications", 0)
            }

            14 -> {
                val manager = session
                val callSession = manager.eventBus2
                val value = callSession.value
                value as CallSession2
            }

            15 -> {
                val context = session.context
                // Unlike indices 2, 4, 14 and 16, this builds a new CallSession2 from the context
                // instead of reading eventBus2.
                val callSession = CallSession2(context)

                callSession
            }

            16 -> {
                val lazyCall = session.eventBus2

                val value = lazyCall.value
                value as CallSession2
            }

            17 -> {
                val accountKey = session.session

                // Returns session as it is, which may be null.
                accountKey
            }

            18 -> {
                val manager = session
                if (!manager.callManager.isActive() && !manager.scheduler.isShowing()) false else true
            }

            19 -> {
                val manager = session
                try {
                    while (true) {
                        // Repeats runLightPass until initialized2 stays false through a whole
                        // pass. It is cleared before each pass and checked after it, so the loop
                        // runs again only when something sets it during the pass.
                        manager.initialized2.set(false)
                        val cacheFlag = manager.cacheFlag
                        // getAndSet reads and clears cacheFlag in one step. A flag raised before a
                        // pass is therefore handed to that pass once, and one raised during the
                        // pass is left for a later pass.
                        val andSet = cacheFlag.getAndSet(false)
                        manager.runLightPass(andSet)
                        val loop = manager.initialized2
                        if (!loop.get()) {
                            break
                        }
                    }
                } finally {
                    // busy is cleared in finally, so it is reset even when runLightPass throws;
                    // the exception still propagates.
                    val busy = manager.busy
                    busy.set(false)
                }
                Unit
            }

            20 -> {
                val manager = session
                // Startup work: opens the device store, loads local state and picks the first
                // phase, timing how long that takes.
                val start = SystemClock.elapsedRealtime()
                val deviceStore = manager.openStore()
                if (deviceStore == null) {
                    // Without a store, the phase becomes BROKEN and nothing else is loaded.
                    manager.connectionState = AppPhase.BROKEN
                    manager.publishStateTimed()
                } else {
                    val settings = try {
                        // If the peer book cannot be read, the manager is reset and sent to
                        // WELCOME. The early return skips the timing record and the rest of
                        // startup.
                        PeerBookStore(manager.getLocalState()).readBook()
                    } catch (e: Exception) {
                        manager.reset()
                        manager.connectionState = AppPhase.WELCOME
                        manager.publishStateTimed()
                        return Unit
                    }
                    manager.groupState = settings
                    val seed = try {
                        // A failure to read the device seed is treated like having no seed, which
                        // later decides between WELCOME and CREATE.
                        deviceStore.readDeviceSeed()
                    } catch (e: Exception) {
                        null
                    }
                    // El bloqueo solo queda activo con un registro de un byte igual a 1.
                    val locked = try {
                        val bs = (deviceStore.store as SealedStore).read("app_lock")
                        if (bs != null) {
                            // A record of any other length or value counts as malformed. The
                            // FetchException thrown for it is caught at once, so it yields false,
                            // just like a missing record or a read error.
                            if (bs.size == 1 && (bs[0] == 0.toByte() || bs[0] == 1.toByte())) {
                                val flag = bs[0]
                                if (flag == 1.toByte()) true else false
                            } else {
                                throw FetchException("app lock record malformed")
                            }
                        } else false
                    } catch (e: Exception) {
                        false
                    }
                    manager.initialized = locked
                    manager.resetShowEffective()
                    manager.loadWallpapers()
                    manager.loadCallLog()
                    // The account is on this phone once its session and this device's MLS state are kept (as linking leaves them).
                    val stored = try {
                        manager.readStoredSession()?.takeIf { deviceStore.readMlsProfile(it.deviceId) != null }
                    } catch (e: Exception) {
                        null
                    }
                    // Example: a stored session whose device has an MLS profile gives MAIN
                    // whatever the seed is. With no seed and no such session the phase is WELCOME,
                    // and with a seed but no usable session it is CREATE.
                    manager.connectionState =
                        if (stored != null) AppPhase.MAIN
                        else if (seed == null) AppPhase.WELCOME else AppPhase.CREATE
                    manager.publishStateTimed()
                    val lock = CallDebugLog.lock
                    // The time is measured from the start of this branch until the chosen phase is
                    // published, so the MAIN-only work after this call is not counted.
                    CallDebugLog.recordTiming(
                        SystemClock.elapsedRealtime() - start,
                        "arranque: motor → primera pantalla publicada"
                    )
                    // Only in MAIN does startup run an immediate light pass with false, publish
                    // again and submit a FamilyActionTask built with 4.
                    if (manager.connectionState == AppPhase.MAIN) {
                        manager.runLightPass(false)
                        manager.publishStateTimed()
                        manager.submitTask(2, FamilyActionTask(4, manager))
                    }
                }
                Unit
            }

            21 -> {
                val manager = session
                val callManager = manager.callManager
                // Errors from fetching credentials go to the call manager's showMessage here,
                // whereas index 1 uses the signaler's.
                val credentials = manager.fetchTurnCredentials(
                    app.bridge.ReferenceDispatcher(1, callManager, CallController::class.java, "showMessage", "showMessage(Ljava/lang/String;)V", 0, 26),
                )
                if (credentials != null) {
                    // The call session is marked active only once credentials exist, and before
                    // the CallRunnable is posted.
                    manager.setSessionActive("call", true)
                    manager.mainHandler.post(CallRunnable(manager, credentials, 0))
                }
                Unit
            }

            22 -> {
                val manager = session
                // Like index 0, this fetch runs only while isGroupFresh holds, and it reads
                // session with !! in the same way.
                if (manager.isGroupFresh()) {
                    val chat = manager.session!!
                    val deviceStore = chat.deviceStore
                    val guarded = deviceStore.guardedSession
                    val proxy = RemoteApi(
                        (guarded)::open, 1, 0.toByte()
                    ).getDevices(manager.baseUrl)
                    // Only an OkIds result updates chatCount and chatIds2, so the count always
                    // matches the stored list. Any other result leaves both unchanged and
                    // publishes nothing.
                    if (proxy is OkIds) {
                        val size = proxy.ids.size
                        manager.chatCount = size
                        manager.chatIds2 = proxy.ids
                        manager.publishStateTimed()
                    }
                }
                Unit
            }

            23 -> {
                val chat = session.session
                if (chat != null) {
                    // Returns a bound reference to open, not the result of calling it, or null
                    // when there is no session.
                    chat.deviceStore.guardedSession::open
                } else null
            }

            24 -> {
                session.requestSync(false)
                Unit
            }

            25 -> {
                val manager = session
                // The family task is submitted before requestSync(true) is called.
                manager.submitTask(1, FamilyActionTask(5, manager))
                manager.requestSync(true)
                Unit
            }

            26 -> {
                val manager = session
                // Key packages are fetched for the active conversation first. activeConversationId
                // is then read again, so the member scan uses its value after fetchKeyPackages
                // rather than the earlier one.
                var conversationId = manager.activeConversationId
                if (conversationId != null) {
                    manager.fetchKeyPackages(conversationId)
                }
                conversationId = manager.activeConversationId
                if (conversationId != null) {
                    val findMemberNames = manager.findMemberNames(conversationId)
                    for (member in findMemberNames) {
                        // Only messages that parse as stickers with an objectId are considered;
                        // all other messages are skipped.
                        val sticker = ChatUtils2.parseStickerMessage(member.text)
                        if (sticker != null) {
                            val objectId = sticker.objectId
                            if (objectId != null) {
                                val guardianIds = manager.guardianIds
                                // A join is scheduled for an objectId that is not a guardian, for
                                // which isAllowed returns false, and whose childNames count is
                                // missing or at most 0. Example: a count of 2 skips it, while a
                                // missing entry counts as 0 and schedules it. An objectId that
                                // appears in several messages is checked once per message.
                                if (objectId !in guardianIds) {
                                    val shouldSkip = manager.isAllowed(objectId)
                                    if (!shouldSkip) {
                                        val childNames = manager.childNames
                                        val get = childNames.get(objectId)
                                        if ((if (get != null) get as Int else 0) <= 0) {
                                            manager.scheduleJoin(objectId)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }

            27 -> {
                val manager = session
                // Polls a pending device link held in mediaConfig. Nothing happens unless there is
                // both a pending entry and a session.
                val pending = manager.mediaConfig
                if (pending != null) {
                    val chat = manager.session
                    if (chat != null) {
                        val elapsed = SystemClock.elapsedRealtime() - pending.createdAt
                        val expired = 300000L
                        // Example: a link created 299999 ms ago is still polled, while one 300000
                        // ms old is dropped and the expired-code message is shown.
                        if (elapsed >= expired) {
                            manager.mediaConfig = null
                            val emptyList = emptyArray<Any>()
                            val chatDialogState = LinkUi(message = AppText.getString(R.string.eng_codigo_vencio, *emptyList))
                            manager.dbHandle = chatDialogState
                        } else {
                            val api = RemoteApi(
                                chat.deviceStore.guardedSession::open, 0, 0.toByte()
                            )
                            val code = pending.code
                            // A code that fails ObjectIdValidator ends as INVALID without any
                            // request being made.
                            val valid = ObjectIdValidator.isValid(code)
                            val linkResult = if (!valid) {
                                DeviceLinkFailure(ErrorCode.INVALID)
                            } else {
                                val proxy = api.send(
                                    16384,
                                    manager.baseUrl,
                                    "GET",
                                    "/v1/devices/links/$code",
                                    null
                                )
                                if (proxy == null) {
                                    DeviceLinkFailure(ErrorCode.INVALID)
                                } else {
                                    // evaluateCache gets the expected status 200 and the same
                                    // 16384 limit given to send. A non-null result becomes the
                                    // outcome as it is, and only a null result goes on to parsing
                                    // the body.
                                    val result = PairingCodec.evaluateCache(
                                        200, proxy.code, proxy.contentType,
                                        proxy.cacheControl, proxy.contentEncoding, proxy.body, 16384
                                    )
                                    if (result != null) result
                                    else {
                                        // Separa los campos del JSON; cualquier
                                        // campo que no encaje da una respuesta
                                        // inválida.
                                        val match = PairingCodec.approvalPattern.matchEntire(
                                            String(proxy.body, qa.a_2.b)
                                        )
                                        if (match == null) PairingCodec.invalidResult()
                                        else {
                                            val groups = match.groupValues
                                            // The key and data groups must both decode as strict
                                            // Base64. If either fails, the result is
                                            // invalidResult.
                                            val key = PairingCodec.decodeBase64Strict(
                                                groups[4] as String
                                            )
                                            if (key == null) PairingCodec.invalidResult()
                                            else {
                                                val groups1 = match.groupValues
                                                val data = PairingCodec.decodeBase64Strict(
                                                    groups1[5] as String
                                                )
                                                if (data == null) PairingCodec.invalidResult()
                                                else {
                                                    val groups2 = match.groupValues
                                                    val approved =
                                                        if (groups2[2] == "true") true else false
                                                    val groups3 = match.groupValues
                                                    val deviceField = groups3[3] as CharSequence
                                                    // These checks tie the fields together. approved
                                                    // must hold exactly when the device field is
                                                    // non-empty, and exactly when the key is 32 bytes.
                                                    // An unapproved answer must carry no data. Example:
                                                    // an approved answer with a 31-byte key is invalid,
                                                    // and so is an unapproved one with a device id.
                                                    val deviceMatches = approved == deviceField.length > 0
                                                    val keyMatches = approved == (key.size == 32)
                                                    if (deviceMatches && keyMatches && (approved || data.isEmpty())) {
                                                        val groups4 = match.groupValues
                                                        // When the first group reads true, the answer is
                                                        // rejected unless it is approved and has non-empty
                                                        // data. Any answer that gets past this check becomes
                                                        // a LinkSuccess holding the parsed fields.
                                                        if (groups4[1] != "true" || approved && data.isNotEmpty()) {
                                                            val groups6 = match.groupValues
                                                            val device = groups6[3] as String
                                                            val payload = DeviceLinkData(
                                                                approved, device, key, data
                                                            )
                                                            LinkSuccess(payload)
                                                        } else {
                                                            PairingCodec.invalidResult()
                                                        }
                                                    } else {
                                                        PairingCodec.invalidResult()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            if (linkResult is LinkSuccess) {
                                val payload = linkResult.linkData
                                // Every LinkSuccess is remembered in lastResult, even when nothing
                                // else happens, so the NOT_FOUND handling below can use it later.
                                pending.lastResult = payload
                                if (payload.enabled) {
                                    val key = payload.secretKey
                                    val keyComplete = key.size == 32
                                    if (keyComplete) {
                                        val data = payload.publicKey
                                        val hasData = data.isNotEmpty()
                                        if (hasData) {
                                            val notConfirmed = !pending.locked
                                            // The code and dialog are built only for a complete
                                            // answer, only while pending.locked is false, and only
                                            // when the current dialog shows no fingerprint. So the
                                            // link code is derived once, and later polls leave the
                                            // dialog alone.
                                            if (notConfirmed) {
                                                val dialog = manager.dbHandle
                                                val shown = dialog.fingerprint
                                                val hasCode = shown != null
                                                if (!hasCode) {
                                                    val deviceStore = chat.deviceStore
                                                    // The account id used for the link code is the
                                                    // device store's store cast to String.
                                                    val accountId = deviceStore.store as String
                                                    val linkCode =
                                                        DeviceLinkCodes.deriveLinkCode(accountId, payload.deviceId, key, data)
                                                    val reader = ProtoReader(payload.publicKey)
                                                    // Extrae el par de claves del registro
                                                    // de aprobación (el KeyPackage MLS: la clave
                                                    // de firma y la identidad de su credencial
                                                    // básica); un formato inesperado da null.
                                                    val keyPair = try {
                                                        // Only IllegalArgumentException from the reader
                                                        // becomes null; any other exception leaves this
                                                        // branch.
                                                        if (reader.readU16() == 1) {
                                                            reader.readU16() // cipher suite
                                                            reader.readVector() // init key
                                                            reader.readVector() // encryption key
                                                            val binding = reader.readVector()
                                                            if (reader.readU16() == 1) {
                                                                val secret = reader.readVector()
                                                                if (binding.isNotEmpty() && secret.isNotEmpty()) {
                                                                    StoredObject(binding, secret)
                                                                } else null
                                                            } else null
                                                        } else null
                                                    } catch (e: IllegalArgumentException) {
                                                        null
                                                    }

                                                    // Los bytes esperados son los dos ids
                                                    // concatenados.
                                                    var bytes: ByteArray? = null
                                                    // When the payload's device id is invalid, bytes
                                                    // stays null and the comparison below fails. When
                                                    // the own id is invalid, IllegalArgumentException is
                                                    // thrown and this branch does not catch it.
                                                    if (ObjectIdValidator.isValid(payload.deviceId)) {
                                                        val ownId = chat.deviceStore.store as String
                                                        val device = payload.deviceId
                                                        if (!ObjectIdValidator.isValid(ownId) ||
                                                            !ObjectIdValidator.isValid(device)
                                                        ) {
                                                            throw IllegalArgumentException("invalid ids")
                                                        }
                                                        bytes = (ownId + device).toByteArray(qa.a_2.b)
                                                    }
                                                    // Approval is offered only when there is a link
                                                    // code, a parsed key pair, and a key-pair source
                                                    // equal to those bytes. The key pair is then kept in
                                                    // pending.state, where the NOT_FOUND handling reads
                                                    // it to save the pin. On any mismatch, the pending
                                                    // link is dropped and the other-phone message
                                                    // replaces the dialog.
                                                    if (linkCode != null && keyPair != null && bytes != null &&
                                                        (keyPair.source as ByteArray).contentEquals(bytes)
                                                    ) {
                                                        pending.state = keyPair
                                                        val emptyArray1 = emptyArray<Any>()
                                                        val string2 = AppText.getString(
                                                            R.string.eng_comprueba_este_numero_igual,
                                                            *emptyArray1
                                                        )
                                                        val chatDialogState2 = LinkUi(fingerprint = linkCode, canApprove = true, message = string2)
                                                        manager.dbHandle = chatDialogState2
                                                    } else {
                                                        manager.mediaConfig = null
                                                        val emptyList1 = emptyArray<Any>()
                                                        val string2 = AppText.getString(
                                                            R.string.eng_otro_telefono_envio_datos,
                                                            *emptyList1
                                                        )
                                                        val chatDialogState2 = LinkUi(message = string2)
                                                        manager.dbHandle = chatDialogState2
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Every result other than LinkSuccess is cast to
                                // DeviceLinkFailure, so an outcome of any other type throws here.
                                linkResult as DeviceLinkFailure
                                val reason = linkResult.code
                                val notFound = reason == ErrorCode.NOT_FOUND
                                // linked holds only for NOT_FOUND while pending.locked is true.
                                // Together with a remembered result whose device id is valid, this
                                // path ends the link as completed.
                                val linked = if (!notFound || !pending.locked) false else true
                                val stored = pending.lastResult
                                if (linked && stored != null && ObjectIdValidator.isValid(stored.deviceId)) {
                                    val keyPair = pending.state
                                    if (keyPair != null) {
                                        try {
                                            // The secret is copied before it is stored. If loading
                                            // or saving the pins throws, the branch returns with
                                            // mediaConfig still set, so no linked message is shown
                                            // and the link stays pending.
                                            val localStore = PinStore(manager.getLocalState())
                                            val device = stored.deviceId
                                            val secret = keyPair.payload as ByteArray
                                            val copy = secret.copyOf(secret.size)
                                            // Adding with + replaces any earlier pin stored for
                                            // the same device id.
                                            localStore.savePins(localStore.loadPins() + (device to copy))
                                        } catch (e: Exception) {
                                            return Unit
                                        }
                                    }
                                    // When linking completes, the pending link is cleared, the
                                    // linked dialog is shown, lastActiveTime and lastEventTime are
                                    // reset to 0, and a message is sent through Helpers.sendArray.
                                    manager.mediaConfig = null
                                    val args = emptyArray<Any>()
                                    val string4 = AppText.getString(
                                        R.string.eng_telefono_vinculado_conversaciones_apareceran,
                                        *args
                                    )
                                    val chatDialogState4 = LinkUi(message = string4)
                                    val reset = 0L
                                    manager.dbHandle = chatDialogState4
                                    manager.lastActiveTime = reset
                                    manager.lastEventTime = reset
                                    val offset = 0
                                    val noArgs = emptyArray<Any>()
                                    val messageId = R.string.eng_telefono_vinculado
                                    Helpers.sendArray(noArgs, offset, messageId, manager)
                                } else if (linkResult.code == ErrorCode.NOT_FOUND) {
                                    manager.mediaConfig = null
                                    val args = emptyArray<Any>()
                                    val string3 =
                                        AppText.getString(R.string.eng_codigo_vencio_ya_no, *args)
                                    val chatDialogState3 =
                                        LinkUi(message = string3)
                                    manager.dbHandle = chatDialogState3
                                }
                            }
                        }
                    }
                }
                Unit
            }

            28 -> {
                session.updateReminders()
                Unit
            }

            else -> {
                // Every index not matched above ends up here. When there is a session, retryCount
                // is set from the paused-family endpoint if the plan is familiar but not active.
                val manager = session
                val chat = manager.session
                if (chat != null) {
                    val entitlement = manager.getEntitlement()
                    if (entitlement.plan == "familiar") {
                        val access = entitlement.isActive()
                        if (!access) {
                            val response = PlanClient(
                                chat.deviceStore.guardedSession::open
                            ).send(
                                32768,
                                manager.baseUrl,
                                "GET",
                                "/v1/account/family/paused",
                                null
                            )
                            // A null response becomes INVALID. Otherwise ProtocolCodec is given
                            // the expected status 200 along with the headers, body and a
                            // ResponseParser built with 21.
                            val outcome = if (response == null) {
                                RejectedResult6(ErrorCode.INVALID)
                            } else {
                                val code = response.code
                                val contentType = response.contentType
                                val cacheControl = response.cacheControl
                                val encoding = response.contentEncoding
                                val body = response.body
                                val parser = ResponseParser(21)
                                ProtocolCodec.parseJsonResponse(
                                    200,
                                    code,
                                    contentType,
                                    cacheControl,
                                    encoding,
                                    body,
                                    parser
                                )
                            }
                            if (outcome is ApiSuccess<*>) {
                                success = outcome
                            }
                            // On success, the parsed value, read as a Number, becomes count. On
                            // any failure, count takes the current retryCount, so the stored value
                            // is kept as it was.
                            count = if (success != null) (success.value as Number).toInt() else manager.retryCount
                        }
                    }
                    // Example: for an active familiar plan, or any other plan, no request is made
                    // and count stays 0, so retryCount is reset to 0. A paused familiar plan whose
                    // reply parses to 3 sets it to 3.
                    manager.retryCount = count
                }
                Unit
            }
        }

    }
}
