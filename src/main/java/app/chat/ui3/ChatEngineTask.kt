/*
 * Runs engine-side work on a ChatSessionManager, chosen by kind. Kinds 0 to 7 do the work inline:
 * rotating the device key, approving a pending device link, creating a backup recovery key,
 * clearing the call log, requesting a guardian reset, leaving the family group, clearing the
 * device name and syncing contacts. Most higher kinds only queue another task through submitTask.
 * Most inline branches change engine fields and then call publishStateTimed so observers see the
 * result. The network branches check isGroupFresh first and then take the transport from session
 * with !!.
 */
package app.chat.ui3

import android.content.Context
import com.lanledor.chat.kids.R
import app.chat.ui3.AppText
import app.call.ApiResult
import app.call.ApiSuccess
import app.call.Entitlement
import app.call.ErrorCode
import app.call.ErrorParser
import app.call.GuardedSession
import app.call.GuardianClient
import app.call.PlanClient
import app.call.ProtocolCodec
import app.call.RejectedResult6
import app.call.RemoteApi
import app.call.ResponseParser
import app.util.Helpers
import java.security.SecureRandom
import uniffi.chatoperia_mls_ffi.MlsGroupHandle

// Acciones del motor de chat, elegidas por kind.
class ChatEngineTask(private val kind: Int, private val engine: ChatSessionManager) : () -> Unit {
    override fun invoke() {
        val c = engine
        when (kind) {
            0 -> {
                // Evita rotaciones superpuestas; el estado se publica al empezar y al terminar.
                if (!c.rotating && c.connectionState == AppPhase.MAIN) {
                    c.rotating = true
                    c.publishStateTimed()
                    // The finally block clears rotating and republishes state even when
                    // rotateDeviceKey throws, so a failed rotation does not block later ones.
                    try { c.rotateDeviceKey() } finally { c.rotating = false; c.publishStateTimed() }
                }
            }
            1 -> {
                val pending = c.mediaConfig
                // This runs only when there is a pending link that is not locked, approval is
                // currently allowed and isGroupFresh holds. Otherwise nothing changes.
                if (pending != null && c.dbHandle.canApprove && !pending.locked && c.isGroupFresh()) {
                    val session = c.session!!
                    // busy is set and canApprove is cleared before the network call, so the UI
                    // cannot start a second approval while this one is pending.
                    c.dbHandle = c.dbHandle.copy(busy = true, canApprove = false); c.publishStateTimed()
                    val cr = session.transport
                    val svc = RemoteApi(cr::open)
                    // Solo ACKNOWLEDGED cuenta como aprobado; cualquier otra respuesta permite reintentar.
                    if (svc.approveDeviceLink(c.baseUrl, pending.code) == ErrorCode.ACKNOWLEDGED) {
                        // locked makes later kind-1 runs skip this link, and canApprove stays
                        // false.
                        pending.locked = true
                        c.dbHandle = c.dbHandle.copy(busy = false, message = AppStrings.get(R.string.eng_aprobado_esperando_otro_telefono))
                    } else {
                        // A failed approval restores canApprove so the user can retry.
                        c.dbHandle = c.dbHandle.copy(busy = false, canApprove = true, message = AppStrings.get(R.string.eng_no_pudo_aprobar_intentalo))
                    }
                    c.publishStateTimed()
                }
            }
            2 -> {
                // Genera una clave nueva y la muestra en bloques de 4 separados por guiones.
                c.checkPlan()
                if (!c.getRules().backupAllowed) {
                    // When the rules forbid backups, only the message is sent and keyBytes is left
                    // unchanged.
                    Helpers.sendArrayAndEnd(emptyArray(), 0, R.string.kid_copia_la_permite, c)
                } else {
                    c.keyBytes?.let { v9.l_2.t0(it) }
                    // The new key is 32 bytes from SecureRandom and replaces keyBytes.
                    val fresh = ByteArray(32).also { SecureRandom().nextBytes(it) }
                    c.keyBytes = fresh
                    val kHex = RecoveryCode.encode(fresh)
                    val wHex = RecoveryCode.encode(RecoveryCode.checksum(fresh))
                    // The encoded key is followed by its encoded checksum and then split. For
                    // example, abcdefghij becomes abcd-efgh-ij, because a length not divisible by
                    // 4 leaves a shorter last group.
                    val token = (kHex + wHex).chunked(4).joinToString("-")
                    // The token reaches the UI through mediaState when the state is published
                    // next.
                    c.mediaState = BackupState(6, token, null)
                    c.publishStateTimed()
                }
            }
            3 -> {
                // A failed delete of the stored log is ignored, and the in-memory list is still
                // cleared and published.
                try { c.getLocalState().delete("call_log") } catch (_: Exception) {}
                c.cachedCallLog = emptyList()
                c.publishStateTimed()
            }
            4 -> {
                if (!c.isGroupFresh()) {
                    // Without a fresh group, no reset is attempted. The no-connection message is
                    // sent only in the MAIN phase, but state is republished either way.
                    if (c.connectionState == AppPhase.MAIN) Helpers.sendArray(emptyArray(), 0, R.string.kid_restablecer_sin_conexion, c)
                    c.publishStateTimed()
                } else {
                    val cr = c.session!!.transport
                    val cl = GuardianClient(cr::open)
                    val wr = cl.send(256, c.baseUrl, "POST", "/v1/guardian/resets", null)
                    // A null response from send counts as INVALID. Otherwise classifyResponse maps
                    // the status, headers and body to an ErrorCode.
                    val res = if (wr == null) ErrorCode.INVALID else ErrorParser.classifyResponse(wr.code, wr.contentType, wr.cacheControl, wr.contentEncoding, wr.body)
                    // Ordinales 1 y 4: restablecido; 9: demasiados intentos.
                    when (res.ordinal) {
                        1, 4 -> {
                            c.active2 = true
                            c.reset()
                            // Success ends with sendArrayAndEnd, while the other outcomes use
                            // sendArray and then publish state themselves.
                            Helpers.sendArrayAndEnd(emptyArray(), 0, R.string.kid_restablecido, c)
                        }
                        9 -> {
                            Helpers.sendArray(emptyArray(), 0, R.string.kid_demasiados_intentos, c)
                            c.publishStateTimed()
                        }
                        else -> {
                            Helpers.sendArray(emptyArray(), 0, R.string.eng_no_pudo_completar_accion, c)
                            c.publishStateTimed()
                        }
                    }
                }
            }
            5 -> {
                // Salir del grupo familiar: se avisa al resto del grupo antes de olvidarlo.
                val ent = c.getEntitlement()
                // This path is taken only when the plan string is familiar but isFamiliar() is
                // false. Any other entitlement makes the task do nothing.
                if (ent.plan == "familiar" && !ent.isFamiliar()) {
                    if (!c.isGroupFresh()) { Helpers.sendArrayAndEnd(emptyArray(), 0, R.string.eng_sin_conexion, c) }
                    else {
                        val cr = c.session!!.transport
                        val cl = PlanClient(cr::open)
                        val wr = cl.send(32768, c.baseUrl, "POST", "/v1/account/family/leave", null)
                        // A null response becomes RejectedResult6(INVALID). Otherwise the body is
                        // parsed with ResponseParser(22), expecting status 200.
                        val res: ApiResult = if (wr == null) RejectedResult6(ErrorCode.INVALID) else ProtocolCodec.parseJsonResponse(200, wr.code, wr.contentType, wr.cacheControl, wr.contentEncoding, wr.body, ResponseParser(22))
                        // A rejection other than NOT_FOUND shows the failure and returns before
                        // any local cleanup. NOT_FOUND, and any ApiResult type not matched here,
                        // continues as if the leave succeeded.
                        when (res) {
                            is ApiSuccess<*> -> c.applyEntitlement(res.value as Entitlement)
                            is RejectedResult6 -> if (res.error != ErrorCode.NOT_FOUND) {
                                Helpers.sendArrayAndEnd(emptyArray(), 0, R.string.fam131_no_pudo, c); return
                            }
                        }
                        // The left group id is saved as left_gid in the family_131 preferences
                        // before any member is notified.
                        val myDid = c.session?.deviceId
                        c.currentGroupId()?.let { gidLeft ->
                            c.context.getSharedPreferences("family_131", Context.MODE_PRIVATE).edit().putString("left_gid", gidLeft).apply()
                            (c.groupHandles[gidLeft] as MlsGroupHandle?)?.let { h ->
                                val targets = c.getGroupMembers(h).filter { it.device != myDid }
                                // Every member device except this one is a target. When this
                                // device is the only member, nothing is sent.
                                if (targets.isNotEmpty()) {
                                    try {
                                        // The payload is CONTROL_TAG plus the single byte 1,
                                        // encrypted for the group. Errors from sending or saving
                                        // are ignored, so the leave still finishes.
                                        val sealed = h.encryptApplicationMessage(Codec.CONTROL_TAG + byteArrayOf(1))
                                        c.countAccepted(sealed, targets, false)
                                        c.saveState()
                                    } catch (_: Exception) {}
                                }
                            }
                        }
                        // retryCount is reset before the account is reloaded and success is
                        // reported.
                        c.retryCount = 0
                        c.reloadAccount()
                        Helpers.sendArrayAndEnd(emptyArray(), 0, R.string.fam131_salir_ok, c)
                    }
                }
            }
            6 -> {
                c.deviceName = null
                c.publishStateTimed()
            }
            7 -> {
                c.syncContacts()
                c.publishStateTimed()
            }
            8 -> {
                // Kinds 8 to 28 and the default only queue a follow-up task. Kind 17 and the
                // default pass 0 as the first submitTask argument, and all the others pass 1.
                c.submitTask(1, AppLockPostAction(22, c))
            }
            9 -> {
                c.submitTask(1, AppLockPostAction(29, c))
            }
            10 -> {
                c.submitTask(1, AppLockPostAction(15, c))
            }
            11 -> {
                // Kinds 11, 12, 14 and 16 queue this class again with kinds 6, 2, 1 and 3, so that
                // work runs later from the queue instead of inline.
                c.submitTask(1, ChatEngineTask(6, c))
            }
            12 -> {
                c.submitTask(1, ChatEngineTask(2, c))
            }
            13 -> {
                c.submitTask(1, AppLockPostAction(28, c))
            }
            14 -> {
                c.submitTask(1, ChatEngineTask(1, c))
            }
            15 -> {
                c.submitTask(1, AppLockPostAction(17, c))
            }
            16 -> {
                c.submitTask(1, ChatEngineTask(3, c))
            }
            17 -> {
                c.submitTask(0, AppLockPostAction(12, c))
            }
            18 -> {
                // Kinds 18 and 22 both clear lastSeenFlow directly, without queueing anything.
                c.lastSeenFlow.value = null
            }
            19 -> {
                c.preferences.value = null
            }
            20 -> {
                c.submitTask(1, AppLockPostAction(18, c))
            }
            21 -> {
                c.submitTask(1, UpdateCheckTask(c, false, 1))
            }
            22 -> {
                c.lastSeenFlow.value = null
            }
            23 -> {
                c.submitTask(1, AppLockPostAction(14, c))
            }
            24 -> {
                c.submitTask(1, SessionAction(1, c))
            }
            25 -> {
                // Kinds 23 and 25 queue the same action, as do kinds 8 and 26.
                c.submitTask(1, AppLockPostAction(14, c))
            }
            26 -> {
                c.submitTask(1, AppLockPostAction(22, c))
            }
            27 -> {
                c.submitTask(1, AppLockPostAction(20, c))
            }
            28 -> {
                c.submitTask(1, AppLockPostAction(19, c))
            }
            else -> {
                c.submitTask(0, SessionAction(21, c))
            }
        }
    }
}
