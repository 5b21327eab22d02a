/*
 * Runs one of many chat, pairing, invitation, guardian and family actions against a shared
 * ChatSessionManager, chosen by an integer kind and driven by a single string argument. invoke()
 * switches on kind. Most branches follow the same path: validate the argument, check
 * manager.isGroupFresh(), build a client over session.deviceStore.guardedSession::open, send a
 * request to manager.baseUrl, map the response to a result type, and then write manager fields or
 * show a message. Branches usually end with publishStateTimed so observers see the new state.
 * Branches 3 and 6 form one flow through manager.activeGroup: branch 3 stores the pairing code
 * there, and branch 6 reads it back when a PIN arrives.
 */
package app.chat.ui3

import android.os.SystemClock
import androidx.compose.animation.core.AnimationVector
import app.call.AccountPatterns
import app.call.ApiSuccess
import app.call.DeviceStore
import app.call.ErrorCode
import app.call.ErrorParser
import app.call.FoundResult
import app.call.GuardianClient
import app.call.HttpRequester
import app.call.ObjectIdValidator
import app.call.Ok
import app.call.PairingCheck
import app.call.PlanClient
import app.call.ProtocolCodec
import app.call.RejectedResult3
import app.call.RejectedResult5
import app.call.RejectedResult6
import app.call.RemoteApi
import app.call.ResponsePatterns
import app.capture.DeviceLinkData
import app.dispatch.DispatchTask
import app.util.Helpers
import com.lanledor.chat.kids.R
import crypto.KeyPairSeed
import random.ComposeBox

class ChatAction(
    @JvmField val argument: String,
    @JvmField val manager: ChatSessionManager,
    @JvmField val kind: Int,
) : () -> Unit {

    /**
     * Takes the same three values with manager first and forwards them to the primary constructor,
     * so both argument orders build identical objects.
     */
    constructor(manager: ChatSessionManager, argument: String, kind: Int) : this(argument, manager, kind)

    /**
     * Network calls here return their response directly, so the calling thread waits for each
     * request. Only branch 4 hands its follow-up to manager.mainHandler instead of running it
     * inline.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val phase = manager.connectionState
                // A code is accepted only in the WELCOME or LINK phase, and only while
                // cachedSettings is null. Branch 5 sets cachedSettings when a linking attempt
                // starts, so after that any new code arriving here is ignored.
                if ((phase == AppPhase.WELCOME || phase == AppPhase.LINK) && manager.cachedSettings == null) {
                    // An unparseable code leaves every field untouched and publishes nothing, so
                    // it is dropped silently. Branch 5 shows a message in the same case.
                    val link = LinkCodeParser.parseLinkCode(argument)
                    if (link != null) {
                        manager.connectionState = AppPhase.LINK
                        manager.backupKeys = LinkUi(link = link)
                        // Publishing happens once, after both connectionState and backupKeys are
                        // set, so observers never see the new phase without its LinkUi.
                        manager.publishStateTimed()
                    }
                }
            }

            1 -> {
                // The rest of the argument after "g:" is the group id. For "g:abc", "abc" must
                // pass CallHelpers.isValidInput and must also be found in groupState before
                // anything is removed. Any argument without the prefix, or a group that is not
                // found, does nothing.
                if (argument.startsWith("g:")) {
                    if (CallHelpers.isValidInput(argument.removePrefix("g:"))) {
                        val groupItem = manager.groupState.findGroup(argument.removePrefix("g:"))
                        if (groupItem != null) {
                            manager.removeConversation(groupItem, true)
                            Helpers.sendArrayAndEnd(emptyArray<Any>(), 0, R.string.eng_saliste_grupo, manager)
                        }
                    }
                }
            }

            2 -> {
                // Branch 10 does exactly the same: the argument text goes to startRequest, then
                // the state is published.
                manager.startRequest(argument)
                manager.publishStateTimed()
            }

            3 -> {
                // Accepts either a full kid link, from which extractId takes the id, or a bare
                // code passed through base32 normalization. When both return null the input counts
                // as invalid.
                val keyId = KidLinkParser.extractId(argument) ?: ProtocolCodec.normalizeBase32Code(argument)
                if (keyId == null) {
                    // Building a fresh ChatUiState drops any busy flag or step left over from an
                    // earlier attempt.
                    manager.paired = ChatUiState(
                        message = AppText.formatString(R.string.eng_ese_codigo_no_valido)
                    )
                    manager.publishStateTimed()
                } else {
                    // The busy state is published before the server is contacted, so the UI can
                    // show progress while checkPairing blocks.
                    manager.paired = ChatUiState(busy = true)
                    manager.publishStateTimed()
                    // When the group is not fresh, no request is made, and busy is cleared by
                    // replacing paired with a message-only state.
                    if (!manager.isGroupFresh()) {
                        manager.paired = ChatUiState(
                            message = AppText.formatString(R.string.eng_kid_sin_servidor)
                        )
                        manager.publishStateTimed()
                    } else {
                        // The !! throws if session is null, so this path depends on isGroupFresh()
                        // returning true only when a session exists. The same holds in every
                        // branch below that uses manager.session!!.
                        val session = manager.session!!
                        val guardedSession = session.deviceStore.guardedSession
                        // Checks the pairing against the server without a PIN.
                        val result = GuardianClient(guardedSession::open).checkPairing(manager.baseUrl, keyId, null)
                        when (result) {
                            is ApiSuccess<*> -> {
                                // The success value is cast to PairingCheck, and any other value
                                // type would throw ClassCastException.
                                val check = result.value as PairingCheck
                                val linkData = KidLinkParser.parseKidLink(argument)?.third
                                val guardian = linkData?.account
                                // When the argument is a full kid link that names a guardian
                                // account, that account must equal the guardian reported by the
                                // server, and a mismatch is shown as an invalid code. A bare code
                                // gives no link data, so guardian is null and this comparison is
                                // skipped.
                                if (guardian != null && guardian != check.guardian) {
                                    manager.paired = ChatUiState(
                                        message = AppText.formatString(R.string.eng_ese_codigo_no_valido)
                                    )
                                } else {
                                    // activeGroup keeps the trimmed raw argument, not keyId.
                                    // Branch 6 derives the id from it again before sending the
                                    // PIN.
                                    manager.activeGroup = argument.trim()
                                    // When the server asks for a PIN, the SCAN step is shown and
                                    // the PIN entered there reaches branch 6 as its argument.
                                    // Otherwise setup starts at once.
                                    if (check.needsPin) {
                                        manager.paired = ChatUiState(step = ScanMode.SCAN)
                                    } else {
                                        manager.startSetup()
                                    }
                                }
                            }

                            is RejectedResult6 -> {
                                // The rejection reason is mapped by KidLinkParser.errorKind and
                                // turned into text by describeLinkError. activeGroup is not
                                // touched on this path.
                                manager.paired = ChatUiState(
                                    message = ChatSessionManager.describeLinkError(KidLinkParser.errorKind(result.reason))
                                )
                            }
                        }
                        manager.publishStateTimed()
                    }
                }
            }

            4 -> {
                // Branch 4 does nothing at all, and shows no message, when the invite id cannot be
                // parsed or the group is not fresh.
                val invitationId = InviteLinks.parseInviteId(argument)
                if (invitationId != null && manager.isGroupFresh()) {
                    val session = manager.session!!
                    val guardedSession = session.deviceStore.guardedSession
                    val requester: HttpRequester = RemoteApi(guardedSession::open)
                    val baseUrl = manager.baseUrl
                    // Only ids that match ObjectIdValidator are put into the request path. Any
                    // other id becomes INVALID without a request being sent.
                    val handleResult: ProtocolCodec = if (!ObjectIdValidator.matches(invitationId)) {
                        RejectedResult5(ErrorCode.INVALID)
                    } else {
                        val response = requester.send(256, baseUrl, "GET", "/v1/invitations/$invitationId", null)
                        // A null response, as well as a failed id check, gives
                        // RejectedResult5(INVALID), which the check below ignores.
                        if (response == null) {
                            RejectedResult5(ErrorCode.INVALID)
                        } else {
                            ProtocolCodec.parseHandleResponse(
                                response.status,
                                response.contentType,
                                response.cacheControl,
                                response.extra,
                                response.body,
                            )
                        }
                    }
                    // Only a FoundResult leads anywhere. A DispatchTask holding the manager, the
                    // original argument and the result is posted to mainHandler with kind 14, and
                    // every other result is discarded without feedback.
                    if (handleResult is FoundResult) {
                        manager.mainHandler.post(DispatchTask(manager, argument, handleResult, 14))
                    }
                }
            }

            5 -> {
                // The whole branch is skipped while a linking attempt is already pending in
                // cachedSettings.
                if (manager.cachedSettings == null) {
                    val linkCode = LinkCodeParser.parseLinkCode(argument)
                    // Unlike branch 0, an unparseable code here shows a message in backupKeys.
                    if (linkCode == null) {
                        manager.backupKeys = LinkUi(
                            message = AppText.formatString(R.string.eng_ese_codigo_no_valido)
                        )
                        manager.publishStateTimed()
                    } else {
                        val localState = manager.getLocalState()
                        // Missing local state moves the app to the BROKEN phase, and no linking is
                        // attempted.
                        if (localState == null) {
                            manager.connectionState = AppPhase.BROKEN
                            manager.publishStateTimed()
                        } else {
                            // A failed read counts as an account already being present.
                            val alreadyLinked = try {
                                // A non-null stored account means the phone is already linked, and
                                // the attempt stops with a message.
                                localState.storedAccount() != null
                            } catch (_: Exception) {
                                true
                            }
                            if (alreadyLinked) {
                                manager.backupKeys = LinkUi(
                                    message = AppText.formatString(R.string.eng_este_telefono_ya_tiene)
                                )
                                manager.publishStateTimed()
                            } else {
                                // Each attempt makes a new key pair from 32 fresh random bytes, so
                                // a retry never reuses an earlier key.
                                val key = KeyPairSeed.fromSeed(ComposeBox.randomBytes(32))
                                val linkData = DeviceLinkData(key.privateKey)
                                // copyOf gives DeviceStore its own arrays, separate from the ones
                                // held by key.
                                val publicKey = key.publicKey.copyOf()
                                val secretKey = key.privateKey.copyOf()
                                val deviceStore = DeviceStore(linkData, publicKey, secretKey)
                                // The pending record holds the link code, the new device store and
                                // SystemClock.elapsedRealtime(). That clock counts from boot and
                                // does not change when the wall clock is changed.
                                val pending = TweenAnimation<Any?, AnimationVector>(linkCode, deviceStore, SystemClock.elapsedRealtime())
                                // cachedSettings is set before completeLinking runs, so branches 0
                                // and 5 refuse further codes while this attempt is in progress.
                                manager.cachedSettings = pending
                                manager.backupKeys = LinkUi(
                                    busy = true,
                                    message = AppText.formatString(R.string.eng_conectando)
                                )
                                // The busy "conectando" state is published first, so it is visible
                                // before completeLinking starts.
                                manager.publishStateTimed()
                                manager.completeLinking(pending, true)
                            }
                        }
                    }
                }
            }

            6 -> {
                // Here the argument is the PIN, and the pairing code comes from activeGroup as set
                // by branch 3. When no pairing is pending, nothing happens.
                val pairingId = manager.activeGroup
                if (pairingId != null) {
                    val inviteId = KidLinkParser.extractId(pairingId) ?: ProtocolCodec.normalizeBase32Code(pairingId)
                    if (inviteId != null) {
                        // copy keeps the current step, such as the SCAN screen, while it sets busy
                        // and clears any old message.
                        manager.paired = manager.paired.copy(busy = true, message = null)
                        manager.publishStateTimed()
                        if (!manager.isGroupFresh()) {
                            manager.paired = manager.paired.copy(
                                busy = false,
                                message = AppText.formatString(R.string.eng_kid_sin_servidor),
                            )
                            manager.publishStateTimed()
                        } else {
                            val session = manager.session!!
                            val guardedSession = session.deviceStore.guardedSession
                            // Unlike branch 3, the argument is passed as the third parameter, so
                            // the PIN is checked together with the pairing.
                            val checked = GuardianClient(guardedSession::open).checkPairing(manager.baseUrl, inviteId, argument)
                            when (checked) {
                                is ApiSuccess<*> -> manager.startSetup()
                                is RejectedResult6 -> {
                                    // Error codes at positions 2 and 4 keep the PIN screen open.
                                    val ordinal = checked.reason.ordinal
                                    // These tests depend on the declaration order of the reason
                                    // enum, so reordering it changes which errors allow a retry.
                                    // On a retryable error activeGroup is kept, so the next PIN
                                    // goes to the same pairing. Any other error clears activeGroup
                                    // and ends the flow with a fresh state.
                                    if (ordinal != 2 && ordinal != 4) {
                                        manager.activeGroup = null
                                        manager.paired = ChatUiState(
                                            message = ChatSessionManager.describeLinkError(KidLinkParser.errorKind(checked.reason))
                                        )
                                    } else {
                                        manager.paired = manager.paired.copy(
                                            busy = false,
                                            message = AppText.formatString(R.string.kidstart_pin_incorrecto),
                                        )
                                    }
                                }
                            }
                            manager.publishStateTimed()
                        }
                    }
                }
            }

            // The argument goes straight to scheduleJoin with no checks. Branch 22 reaches the
            // same call only after validating.
            7 -> manager.scheduleJoin(argument)

            8 -> {
                // activeGroup is cleared first, so any PIN pairing left by branch 3 is dropped
                // whatever the result here.
                manager.activeGroup = null
                val accountId = KidLinkParser.extractId(argument) ?: ProtocolCodec.normalizeBase32Code(argument)
                if (accountId == null) {
                    Helpers.sendArray(emptyArray<Any>(), 0, R.string.eng_ese_codigo_no_valido, manager)
                } else if (!manager.isGroupFresh()) {
                    Helpers.sendArray(emptyArray<Any>(), 0, R.string.eng_sin_conexion, manager)
                } else {
                    val session = manager.session!!
                    val guardedSession = session.deviceStore.guardedSession
                    val requester: HttpRequester = GuardianClient(guardedSession::open)
                    val baseUrl = manager.baseUrl
                    var pairingCode: String? = accountId
                    // An id taken from a link that does not match ObjectIdValidator gets a second
                    // base32 normalization. If that returns null, the result is INVALID and no
                    // request is sent.
                    if (!ObjectIdValidator.matches(pairingCode)) {
                        pairingCode = ProtocolCodec.normalizeBase32Code(pairingCode)
                    }
                    val pairingResult = if (pairingCode == null) {
                        RejectedResult6(ErrorCode.INVALID)
                    } else {
                        // The POST has no body, because the redeem target is fully named by the
                        // path.
                        val response = requester.send(
                            8192, baseUrl, "POST", "/v1/guardian/pairings/$pairingCode/redeem", null
                        )
                        if (response == null) {
                            RejectedResult6(ErrorCode.INVALID)
                        } else {
                            // Only ApiSuccess and RejectedResult6 are handled below, and any other
                            // result type leaves the branch with just the final publish.
                            ResponsePatterns.parse(
                                200,
                                response.status,
                                response.contentType,
                                response.cacheControl,
                                response.extra,
                                response.body,
                                ChatLambdas(29),
                            )
                        }
                    }
                    when (pairingResult) {
                        is ApiSuccess<*> -> {
                            val guardianItem = KidLinkParser.parseKidLink(argument)?.third
                            // The account to confirm comes from the kid link when there is one,
                            // otherwise from the success value cast to String. A non-String value
                            // with no link would throw here.
                            val accountItem = guardianItem?.account ?: pairingResult.value as String
                            manager.saveConfirmedGuardians(setOf(accountItem))
                            val kidsEditor = manager.getKidsPrefs().edit()
                            // guardian_keys gets the joined map of account to keyHex only for a
                            // full link. A bare code, or a null join, writes an empty string,
                            // which replaces any earlier value.
                            val guardianKeys = if (guardianItem != null) {
                                HashPatterns.joinMapEntries(
                                    mapOf(guardianItem.account to setOf(guardianItem.keyHex))
                                ) ?: ""
                            } else {
                                ""
                            }
                            kidsEditor.putString("guardian_keys", guardianKeys).apply()
                            val accountEditor = manager.getAccountPrefs().edit().putString("type", "kids")
                            // The style comes from the second part of the parsed link and defaults
                            // to AgeGroup.CHILD when the argument is a bare code. For example, a
                            // bare code stores CHILD's key as kids_style.
                            val style = KidLinkParser.parseKidLink(argument)?.second ?: AgeGroup.CHILD
                            accountEditor.putString("kids_style", style.key).apply()
                            manager.startRequest(AppText.formatString(R.string.eng_listo_esta_cuenta_ahora))
                            manager.syncContacts()
                            manager.syncGuardianStatus()
                            // After the account becomes a kids account, every known peer is sent a
                            // profile update.
                            for (peer in manager.groupState.peers) {
                                manager.sendProfileUpdate(peer.account, false)
                            }
                        }

                        is RejectedResult6 -> {
                            // A failed redeem changes no stored data and only shows the mapped
                            // error text.
                            manager.startRequest(
                                ChatSessionManager.describeLinkError(KidLinkParser.errorKind(pairingResult.reason))
                            )
                        }
                    }
                    manager.publishStateTimed()
                }
            }

            9 -> {
                // Redeems an invitation id. Invalid input and a missing connection each show their
                // own message and send nothing.
                val invitationId = InviteLinks.parseInviteId(argument)
                if (invitationId == null) {
                    Helpers.sendArray(emptyArray<Any>(), 0, R.string.eng_esa_invitacion_no_valida, manager)
                } else if (!manager.isGroupFresh()) {
                    Helpers.sendArray(emptyArray<Any>(), 0, R.string.eng_sin_conexion, manager)
                } else {
                    val session = manager.session!!
                    val guardedSession = session.deviceStore.guardedSession
                    val requester: HttpRequester = RemoteApi(guardedSession::open)
                    val baseUrl = manager.baseUrl
                    // Non-matching ids are rejected before any request, the same way as in branch
                    // 4.
                    val redeemed: ProtocolCodec = if (!ObjectIdValidator.matches(invitationId)) {
                        RejectedResult3(ErrorCode.INVALID)
                    } else {
                        val response = requester.send(
                            256, baseUrl, "POST", "/v1/invitations/$invitationId/redeem", null
                        )
                        if (response == null) {
                            RejectedResult3(ErrorCode.INVALID)
                        } else {
                            val status = response.status
                            val contentType = response.contentType
                            val cacheControl = response.cacheControl
                            val extra = response.extra
                            val body = response.body
                            // Any status other than 200 is classified by ErrorParser. A 200 reply
                            // still has to pass the header and size checks that follow.
                            if (status != 200) {
                                RejectedResult3(ErrorParser.classifyResponse(status, contentType, cacheControl, extra, body))
                            } else if (body.size <= 256 && contentType == "application/json" &&
                                cacheControl == "no-store" && (extra == null || extra.length == 0)
                            ) {
                                // A 200 reply is accepted only if the body is at most 256 bytes,
                                // the content type is exactly application/json, Cache-Control is
                                // exactly no-store, and extra is null or empty. The whole body
                                // must then match issuerAccountPattern, and group 1 is the
                                // inviting account. For example, a 300-byte body gives INVALID
                                // even with status 200.
                                val match = AccountPatterns.issuerAccountPattern.matchEntire(String(body, Charsets.UTF_8))
                                if (match == null) {
                                    RejectedResult3(ErrorCode.INVALID)
                                } else {
                                    Ok(match.groupValues[1])
                                }
                            } else {
                                RejectedResult3(ErrorCode.INVALID)
                            }
                        }
                    }
                    when (redeemed) {
                        is Ok -> {
                            // Redeeming an invitation whose account equals this device store's own
                            // account only shows a message, and no peer is added.
                            if (redeemed.value == session.deviceStore.store) {
                                Helpers.sendArray(emptyArray<Any>(), 0, R.string.eng_esa_invitacion_tuya, manager)
                            } else {
                                // The peer is added and saved only when it is absent, so redeeming
                                // the same account twice does not create a duplicate.
                                if (manager.groupState.findPeer(redeemed.value) == null) {
                                    manager.groupState = manager.groupState.upsertPeer(Peer(account = redeemed.value))
                                    manager.saveState2()
                                }
                                // The confirmation text depends on whether manager.role is
                                // "child".
                                val message = if (manager.role == "child") {
                                    AppText.formatString(R.string.eng_enviamos_solicitud_madre_padre)
                                } else {
                                    AppText.formatString(R.string.eng_invitacion_aceptada_ya_son)
                                }
                                manager.startRequest(message)
                                // Contacts are synced both before and after the key packages for
                                // the new account are fetched.
                                manager.syncContacts()
                                manager.fetchKeyPackages(redeemed.value)
                                manager.syncContacts()
                                manager.publishStateTimed()
                            }
                        }

                        is RejectedResult3 -> {
                            // NOT_FOUND gets its own message, and every other error shares a
                            // general one.
                            val message = if (redeemed.value == ErrorCode.NOT_FOUND) {
                                AppText.formatString(R.string.eng_invitacion_caduco_ya_uso)
                            } else {
                                AppText.formatString(R.string.eng_no_pudo_usar_invitacion)
                            }
                            manager.startRequest(message)
                            manager.syncContacts()
                            manager.publishStateTimed()
                        }
                    }
                }
            }

            10 -> {
                manager.startRequest(argument)
                manager.publishStateTimed()
            }

            11 -> {
                // The action runs only when the argument is the conversation currently open.
                // Otherwise it is ignored.
                if (manager.activeConversationId == argument) {
                    val timeStart = CallDebugLog.clock()
                    // Timing is recorded in finally, so the elapsed time is logged even when
                    // fetchKeyPackages throws. In that case the exception still propagates and the
                    // publish below is skipped.
                    try {
                        manager.fetchKeyPackages(argument)
                    } finally {
                        CallDebugLog.recordTiming(
                            CallDebugLog.clock() - timeStart,
                            "chat: claves MLS listas"
                        )
                    }
                    manager.publishStateTimed()
                }
            }

            12 -> {
                // Submits the argument as a PIN for the pending guardian prompt, and does nothing
                // when there is no prompt.
                val serverKey = manager.guardianPrompt
                if (serverKey != null) {
                    if (!manager.isGroupFresh()) {
                        Helpers.sendArray(emptyArray<Any>(), 0, R.string.eng_sin_conexion, manager)
                    } else {
                        val session = manager.session!!
                        val guardedSession = session.deviceStore.guardedSession
                        val guardianApiClient = GuardianClient(guardedSession::open)
                        val verifier = manager.baseUrl
                        val versionCode = serverKey.versionCode
                        // The version code must lie in 1 to 999,999,999 and the PIN must pass
                        // isValidPin before any request is made. For example, versionCode 0 gives
                        // INVALID, which falls to the else case and shows "PIN incorrecto.".
                        val status = if (1 <= versionCode && versionCode < 1_000_000_000 && GuardianClient.isValidPin(argument)) {
                            guardianApiClient.submitBody(
                                verifier,
                                "POST",
                                "/v1/guardian/updates/pin",
                                "{\"version_code\":$versionCode,\"pin\":\"$argument\"}\n",
                            )
                        } else {
                            ErrorCode.INVALID
                        }
                        // Position 1 is the accepted PIN, position 9 the rate limit.
                        when (status.ordinal) {
                            1 -> {
                                manager.startRequest(AppText.formatString(R.string.eng_pin_correcto_ya_puedes))
                                // After an accepted PIN the guardian status is refreshed so the
                                // prompt state can change.
                                manager.syncGuardianStatus()
                            }

                            9 -> Helpers.sendArray(
                                emptyArray<Any>(), 0, R.string.eng_demasiados_intentos_espera_15, manager
                            )

                            else -> manager.startRequest("PIN incorrecto.")
                        }
                        manager.publishStateTimed()
                    }
                }
            }

            13 -> {
                // Only records the argument as the last message id and publishes it.
                manager.lastMessageId = argument
                manager.publishStateTimed()
            }

            14 -> {
                // Renaming is skipped for the "child" role.
                if (manager.role != "child") {
                    // A name that normalizes to null shows a message, and nothing is saved.
                    val normalizedKey = CallHelpers.normalizeName(argument)
                    if (normalizedKey == null) {
                        Helpers.sendArray(emptyArray<Any>(), 0, R.string.eng_escribe_nombre_valido, manager)
                    } else {
                        // The new group state is saved before profile updates go out, so each peer
                        // is sent the updated state.
                        manager.groupState = manager.groupState.copy(normalizedKey)
                        manager.saveState2()
                        for (peer in manager.groupState.peers) {
                            manager.sendProfileUpdate(peer.account, false)
                        }
                        Helpers.sendArrayAndEnd(emptyArray<Any>(), 0, R.string.eng_nombre_actualizado, manager)
                    }
                }
            }

            15 -> {
                // Redeems a recovery id with the same request and parsing pattern as branch 8, but
                // it adds a guardian instead of replacing the set.
                val recoveryId = RecoveryLinks.extractRecoveryId(argument)
                if (recoveryId == null) {
                    Helpers.sendArrayAndEnd(emptyArray<Any>(), 0, R.string.eng_ese_codigo_no_valido, manager)
                } else if (!manager.isGroupFresh()) {
                    Helpers.sendArrayAndEnd(emptyArray<Any>(), 0, R.string.eng_sin_conexion, manager)
                } else {
                    val session = manager.session!!
                    val guardedSession = session.deviceStore.guardedSession
                    val recoveryApiClient: HttpRequester = GuardianClient(guardedSession::open)
                    val baseUrl = manager.baseUrl
                    // Non-matching ids become INVALID without a request being sent.
                    val redeemTarget = if (!ObjectIdValidator.matches(recoveryId)) {
                        RejectedResult6(ErrorCode.INVALID)
                    } else {
                        val response = recoveryApiClient.send(
                            8192, baseUrl, "POST", "/v1/guardian/recoveries/$recoveryId/redeem", null
                        )
                        if (response == null) {
                            RejectedResult6(ErrorCode.INVALID)
                        } else {
                            ResponsePatterns.parse(
                                200,
                                response.status,
                                response.contentType,
                                response.cacheControl,
                                response.extra,
                                response.body,
                                ChatLambdas(29),
                            )
                        }
                    }
                    when (redeemTarget) {
                        is ApiSuccess<*> -> {
                            // The redeemed account is added to the confirmed guardians, with a
                            // null stored set treated as empty. Because this is a set union, an
                            // account that is already present changes nothing.
                            manager.saveConfirmedGuardians(
                                (manager.getConfirmedGuardians() ?: emptySet()) + redeemTarget.value as String
                            )
                            manager.startRequest(AppText.formatString(R.string.rec_listo_nino))
                            manager.syncContacts()
                            manager.syncGuardianStatus()
                        }

                        is RejectedResult6 -> Helpers.sendArray(
                            emptyArray<Any>(), 0, R.string.eng_codigo_caduco_ya_uso, manager
                        )
                    }
                    manager.publishStateTimed()
                }
            }

            16 -> {
                // The result of deleteContact picks the message. Contacts are synced and the state
                // is published in both cases.
                manager.startRequest(
                    if (manager.deleteContact(argument)) {
                        ChatMemberLoader.formatString(R.string.eng_contacto_eliminado)
                    } else {
                        ChatMemberLoader.formatString(R.string.eng_no_pudo_completar_accion)
                    }
                )
                manager.syncContacts()
                manager.publishStateTimed()
            }

            17 -> {
                // Key packages are fetched only for ids in allowedIds, and any other argument is
                // ignored.
                if (manager.allowedIds.contains(argument)) {
                    manager.fetchKeyPackages(argument)
                }
            }

            18 -> {
                // Removes another device from the account. No session, a non-matching id, this
                // device's own deviceId, or a stale group all leave the branch silently without
                // publishing.
                val session = manager.session
                if (session != null) {
                    val deviceStore = session.deviceStore
                    if (ObjectIdValidator.matches(argument) && argument != deviceStore.deviceId && manager.isGroupFresh()) {
                        val guardedSession = manager.session!!.deviceStore.guardedSession
                        val status = RemoteApi(guardedSession::open).deleteDevice(manager.baseUrl, argument)
                        // On ACKNOWLEDGED the id is dropped from chatIds2 and contactCount follows
                        // the new size. For example, [a, b, c] with argument b becomes [a, c] and
                        // a count of 2.
                        if (status == ErrorCode.ACKNOWLEDGED) {
                            val remaining = manager.chatIds2.filter { it != argument }
                            manager.chatIds2 = remaining
                            manager.contactCount = remaining.size
                            try {
                                // Any pin stored for the removed device is deleted, and pins are
                                // written back only when one was actually removed. A failure while
                                // reading or writing the secure store is swallowed, so the
                                // confirmation below still appears.
                                val pinStore = PinStore(manager.openSecureStore())
                                val pins = LinkedHashMap(pinStore.loadPins())
                                if (pins.remove(argument) != null) {
                                    pinStore.savePins(pins)
                                }
                            } catch (_: Exception) {
                            }
                            // lastEventTime is reset to 0 after a successful removal.
                            manager.lastEventTime = 0L
                            Helpers.sendArray(emptyArray<Any>(), 0, R.string.eng_telefono_quitado_cuenta, manager)
                        } else if (status == ErrorCode.FORBIDDEN) {
                            // FORBIDDEN gets its own message. Every other status uses the general
                            // failure text below.
                            Helpers.sendArray(emptyArray<Any>(), 0, R.string.eng_no_puede_quitar_principal, manager)
                        } else {
                            Helpers.sendArray(emptyArray<Any>(), 0, R.string.eng_no_pudo_quitar_telefono, manager)
                        }
                        manager.publishStateTimed()
                    }
                }
            }

            19 -> {
                // Submits one PIN to approve every account in manager.copy.
                if (manager.isGroupFresh()) {
                    val session = manager.session!!
                    var approved = 0
                    // A new client is built for each account, and each account gets its own
                    // request with the same PIN. An account that fails ObjectIdValidator, or a PIN
                    // that fails isValidPin, yields INVALID without a request.
                    for (kidAccount in manager.copy) {
                        val guardedSession = session.deviceStore.guardedSession
                        val guardianApiClient = GuardianClient(guardedSession::open)
                        val verifier = manager.baseUrl
                        val status = if (ObjectIdValidator.matches(kidAccount) && GuardianClient.isValidPin(argument)) {
                            guardianApiClient.submitBody(
                                verifier,
                                "POST",
                                "/v1/guardian/approvals/pin",
                                "{\"contact\":\"$kidAccount\",\"pin\":\"$argument\"}\n",
                            )
                        } else {
                            ErrorCode.INVALID
                        }
                        // The first status that is not ACKNOWLEDGED shows an error and stops the
                        // loop, so later accounts are not tried. For example, with three accounts
                        // where the third returns QUOTA_EXCEEDED, the rate-limit text is shown,
                        // approved stays 2, and the plural success text follows.
                        if (status == ErrorCode.ACKNOWLEDGED) {
                            approved++
                            continue
                        }
                        var message = "PIN incorrecto."
                        if (status == ErrorCode.QUOTA_EXCEEDED) {
                            message = AppText.formatString(R.string.eng_demasiados_intentos_espera_15_2)
                        }
                        manager.startRequest(message)
                        break
                    }
                    // With no approvals, no success message is shown. The sync and publish steps
                    // below still run.
                    if (approved > 0) {
                        manager.startRequest(
                            if (approved == 1) {
                                AppText.formatString(R.string.eng_contacto_aprobado)
                            } else {
                                AppText.formatString(R.string.eng_contactos_aprobados_x, approved)
                            }
                        )
                    }
                    manager.syncContacts()
                    manager.syncGuardianStatus()
                    manager.publishStateTimed()
                } else {
                    Helpers.sendArray(emptyArray<Any>(), 0, R.string.eng_sin_conexion, manager)
                }
            }

            20 -> {
                // Both an object-id argument and an active entitlement are required. Otherwise
                // nothing happens.
                if (ObjectIdValidator.matches(argument) && manager.getEntitlement().isActive()) {
                    if (!manager.isGroupFresh()) {
                        Helpers.sendArrayAndEnd(emptyArray<Any>(), 0, R.string.eng_sin_conexion, manager)
                    } else {
                        val session = manager.session!!
                        val guardedSession = session.deviceStore.guardedSession
                        val familyClient: HttpRequester = PlanClient(guardedSession::open)
                        val seatVerifier = manager.baseUrl
                        val removeStatus = if (!ObjectIdValidator.matches(argument)) {
                            ErrorCode.INVALID
                        } else {
                            // The body is a one-line JSON object holding the account, encoded as
                            // UTF-8.
                            val bytes = "{\"account\":\"$argument\"}\n".toByteArray(Charsets.UTF_8)
                            val response = familyClient.send(
                                256, seatVerifier, "POST", "/v1/account/family/members/remove", bytes
                            )
                            if (response == null) {
                                ErrorCode.INVALID
                            } else {
                                ErrorParser.classifyResponse(
                                    response.status,
                                    response.contentType,
                                    response.cacheControl,
                                    response.extra,
                                    response.body
                                )
                            }
                        }
                        // NOT_FOUND counts as success along with ACKNOWLEDGED, so a member the
                        // server no longer lists is still removed locally.
                        if (removeStatus != ErrorCode.ACKNOWLEDGED && removeStatus != ErrorCode.NOT_FOUND) {
                            Helpers.sendArrayAndEnd(emptyArray<Any>(), 0, R.string.fam131_no_pudo, manager)
                        } else {
                            val familyInfo = manager.getFamily()
                            if (familyInfo != null) {
                                // Removing the member from the local family record is best effort,
                                // and any exception is swallowed.
                                try {
                                    manager.removeMemberByLabel(familyInfo, argument)
                                } catch (_: Exception) {
                                }
                            }
                            // The argument is removed from the stored set of sent emails. The
                            // seats are saved only when a family label exists.
                            val (familyLabel, multilingual, sentEmails) = manager.readFamilySeats()
                            if (familyLabel != null) {
                                manager.saveFamilySeats(familyLabel, multilingual, sentEmails - argument)
                            }
                            Helpers.sendArrayAndEnd(emptyArray<Any>(), 0, R.string.fam131_quitado_ok, manager)
                        }
                    }
                }
            }

            21 -> {
                // Sends an event carrying the argument, only when the argument matches
                // ObjectIdValidator.
                if (ObjectIdValidator.matches(argument)) {
                    manager.sendEvent(EventText(argument))
                }
            }

            22 -> {
                if (ObjectIdValidator.matches(argument)) {
                    // The cache entry is removed before the header lookup, so it is cleared even
                    // when the file no longer exists.
                    manager.cache.remove(argument)
                    val file = manager.contactSource?.header(argument)
                    if (file == null) {
                        Helpers.sendArray(emptyArray<Any>(), 0, R.string.eng_este_archivo_ya_no, manager)
                    } else {
                        // A join is scheduled only when contactSource returns a header for the id.
                        manager.scheduleJoin(argument)
                    }
                    manager.publishStateTimed()
                }
            }

            23 -> {
                // lastSeenFlow is cleared first. Then a new action of kind 9, holding the same
                // argument, is queued through submitTask rather than run inline.
                manager.lastSeenFlow.value = null
                manager.submitTask(1, ChatAction(argument, manager, 9))
            }

            else -> manager.refreshAccount(argument)
        }
    }
}
