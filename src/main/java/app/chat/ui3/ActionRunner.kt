/*
 * Runs one chat action picked by kind when invoked with no arguments. Depending on the branch,
 * arg1 and arg2 hold a message filter and conversation, a user id and reason, a name and peer id,
 * an org and member, or a contact and PIN. Branches validate their inputs first. They then call
 * the history store, a RemoteApi, or a GuardianClient built on the account transport. They update
 * session state and report through Helpers or session.startRequest. Most successful paths end with
 * session.refreshUi. The secondary constructors only reorder the primary constructor's parameters.
 */
package app.chat.ui3

import app.util.Helpers
import com.lanledor.chat.kids.R
import app.call.ErrorParser
import app.call.GuardianClient
import app.call.HttpRequester
import app.call.HistoryStore as MessageStore
import app.call.ObjectIdValidator
import app.call.RemoteApi
import app.call.RejectedResult7 as ReportFailed
import app.call.Reported as ReportSent
import app.call.ErrorCode as RequestStatus

/**
 * kind values 0 to 5 select a branch, and every other value runs the guardian request branch at
 * the end of invoke.
 */
class ActionRunner(
    private val kind: Int, private val arg1: String?, private val arg2: String,
    private val session: ChatSessionManager,
    ) : () -> Unit {
    /**
     * The secondary constructors all delegate unchanged, so argument order is the only difference
     * between them.
     */
    constructor(arg1: String?, session: ChatSessionManager, arg2: String, kind: Int) : this(kind, arg1, arg2, session)
    constructor(session: ChatSessionManager, arg1: String?, arg2: String, kind: Int) : this(kind, arg1, arg2, session)
    constructor(arg1: String?, arg2: String, session: ChatSessionManager, kind: Int) : this(kind, arg1, arg2, session)

    override fun invoke() {
        when (kind) {
            0 -> {
                // arg1 must be non-null here; an empty arg1 makes the action do nothing, not even
                // refresh the UI.
                if (arg1!!.length != 0) {
                    val handle = session.openStore()
                    // With no store handle the action ends silently and the UI is not refreshed.
                    if (handle != null) {
                        try {
                            (handle.session as MessageStore).updateHistory(session.conversationKey(arg2), MessageFilter(arg1, 0))
                            // The cached conversation is dropped only after the history update
                            // succeeds, so the next read rebuilds it from the store.
                            session.conversationCache.remove(arg2)
                        } catch (e: Exception) {
                            // On any exception the cache entry is kept and an error string is sent
                            // instead; the refresh below runs in both cases.
                            Helpers.sendArray(arrayOf<Any>(), 0, R.string.eng_no_pudo_eliminar_mensaje, session)
                        }
                        session.refreshUi()
                    }
                }
            }
            1 -> {
                // Needs a valid object id, a non-blank report reason in arg2, and fresh group
                // state; otherwise nothing happens at all.
                if (ObjectIdValidator.isValid(arg1) && !arg2.isBlank() && session.isGroupFresh()) {
                    val userId = arg1!!
                    val account = session.session!!
                    val opener = account.transport
                    val api = RemoteApi(opener::open)
                    // Only an acknowledged block continues: the local peer is marked blocked and
                    // saved, then the server contact is deleted and the contact forgotten, then
                    // the report is sent.
                    if (api.blockAccount(session.serverUrl, userId) == RequestStatus.ACKNOWLEDGED) {
                        val contact = session.groupState.findPeer(userId)
                        if (contact != null) {
                            session.groupState = session.groupState.upsertPeer(contact.copy(blocked = true))
                            session.saveState2()
                        }
                        val opener2 = account.transport
                        // The status of this DELETE is not checked, so forgetContact runs whatever
                        // it returns.
                        RemoteApi(opener2::open).sendRequest(session.serverUrl, "DELETE", "/v1/contacts/$userId", userId)
                        session.forgetContact(userId)
                        // The block has already happened here, so the report result only chooses
                        // between the two confirmation texts.
                        val message = if (RemoteApi(opener::open).reportAccount(session.serverUrl, userId, arg2) is ReportSent) {
                            AppText.getString(R.string.eng_usuario_bloqueado_reportado)
                        } else {
                            AppText.getString(R.string.eng_usuario_bloqueado_no_pudo)
                        }
                        session.startRequest(message)
                    } else {
                        Helpers.sendArray(arrayOf<Any>(), 0, R.string.eng_no_pudo_completar_accion, session)
                    }
                    // Contacts are synced and the UI refreshed after both acknowledged and failed
                    // blocks.
                    session.syncContacts()
                    session.refreshUi()
                }
            }
            2 -> {
                if (ObjectIdValidator.isValid(arg1) && !arg2.isBlank() && session.isGroupFresh()) {
                    val userId = arg1!!
                    val account = session.session!!
                    val opener = account.transport
                    val result = RemoteApi(opener::open).reportAccount(session.serverUrl, userId, arg2)
                    // Only ReportSent and ReportFailed produce a message; any other result just
                    // refreshes the UI.
                    when (result) {
                        is ReportSent -> Helpers.sendArray(arrayOf<Any>(), 0, R.string.eng_reporte_enviado_gracias, session)
                        is ReportFailed -> Helpers.sendArray(arrayOf<Any>(), 0, R.string.eng_no_pudo_enviar_reporte, session)
                    }
                    session.refreshUi()
                }
            }
            3 -> {
                // arg1 is the new name and arg2 the peer id; a null from normalizeName means the
                // name was rejected.
                val name = CallHelpers.normalizeName(arg1!!)
                val contact = session.groupState.findPeer(arg2)
                // An unknown peer makes the rename a silent no-op.
                if (contact != null) {
                    if (name == null) {
                        Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.eng_escribe_nombre_valido, session)
                    } else {
                        // The peer is replaced through upsertPeer with savedName set to true, then
                        // persisted with saveState2.
                        session.groupState = session.groupState.upsertPeer(contact.copy(name = name, savedName = true))
                        session.saveState2()
                        session.refreshUi()
                    }
                }
            }
            4 -> {
                var removed = false
                try {
                    // Any exception leaves removed false, so it is reported the same way as a
                    // refused removal.
                    removed = session.removeMemberFromGroup(arg1!!, arg2)
                } catch (e: Exception) {
                }
                if (removed) session.startRequest(AppText.getString(R.string.eng_persona_quitada_grupo)) else session.startRequest(AppText.getString(R.string.eng_no_pudo_quitar_esa))
                session.refreshUi()
            }
            5 -> {
                if (!session.isGroupFresh()) {
                    Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.eng_sin_conexion, session)
                } else {
                    val account = session.session!!
                    val opener = account.transport
                    val status = RemoteApi(opener::open)
                        .sendRequest(session.serverUrl, "DELETE", "/v1/orgs/$arg1/members/$arg2", arg1!!, arg2)
                    if (status != RequestStatus.ACKNOWLEDGED) {
                        session.showErrorMessage(status, R.string.org_ultimo_admin)
                    } else {
                        val current = session.session
                        // Solo se limpian los grupos locales si el miembro quitado no es el propio usuario
                        if (arg2 != (if (current != null) current.account else null)) {
                            // Each group whose orgId equals arg1 loses arg2, and a failure in one
                            // group does not stop the rest.
                            for (entry in session.groups().entries) {
                                val key = entry.key as String
                                if ((entry.value as GroupInfo).orgId == arg1) {
                                    try {
                                        session.removeMemberLocally(key, arg2)
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                    }
                    // Orgs are resynced whether the server accepted the removal or not.
                    session.syncOrgs()
                    session.refreshUi()
                }
            }
            else -> {
                if (!session.isGroupFresh()) {
                    Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.eng_sin_conexion, session)
                } else {
                    val account = session.session!!
                    val opener = account.transport
                    val requester: HttpRequester = GuardianClient(opener::open)
                    val serverUrl = session.serverUrl
                    val contact = arg1
                    // A null arg1 makes this a wipe request, and a non-null arg1 makes it a
                    // request about that contact.
                    val kind = if (contact == null) "wipe" else "contact"
                    // INVALID is produced without any network call when the PIN fails
                    // GuardianClient.isValidPin or a given contact is not a valid object id.
                    val status = if (kind != "wipe" && kind != "contact" || !GuardianClient.isValidPin(arg2)
                        || (kind == "contact") != (contact != null)
                        || contact != null && !ObjectIdValidator.isValid(contact)) {
                        RequestStatus.INVALID
                    } else {
                        // The JSON body is built by string concatenation, and a wipe sends an
                        // empty contact field with kind "wipe".
                        val bytes = ("{\"contact\":\"" + (contact ?: "") + "\",\"kind\":\"" + kind +
                            "\",\"pin\":\"" + arg2 + "\"}\n").toByteArray(Charsets.UTF_8)
                        val response = requester.send(256, serverUrl, "POST", "/v1/guardian/requests", bytes)
                        // A null response maps to INVALID and status 201 to ACKNOWLEDGED; every
                        // other code is classified by ErrorParser from its status, headers and
                        // body.
                        if (response == null) {
                            RequestStatus.INVALID
                        } else if (response.statusCode == 201) {
                            RequestStatus.ACKNOWLEDGED
                        } else {
                            ErrorParser.classify(
                                response.statusCode, response.contentType,
                                response.cacheControl, response.contentEncoding,
                                response.body
                            )
                        }
                    }
                    // Los resultados se distinguen por el ordinal del estado
                    when (status.ordinal) {
                        // These ordinals follow the declaration order of RequestStatus, so
                        // reordering that enum changes which message each status shows.
                        1 -> {
                            // wipeRequested becomes true only after a wipe request, and a contact
                            // request resets it to false.
                            session.wipeRequested = contact == null
                            Helpers.sendArray(arrayOf<Any>(), 0, R.string.req_enviado, session)
                        }
                        2, 4 -> Helpers.sendArray(arrayOf<Any>(), 0, R.string.kidstart_pin_incorrecto, session)
                        9 -> Helpers.sendArray(arrayOf<Any>(), 0, R.string.kid_demasiados_intentos, session)
                        else -> Helpers.sendArray(arrayOf<Any>(), 0, R.string.eng_no_pudo_completar_accion, session)
                    }
                    // The refresh runs for every status, but not on the offline path above.
                    session.refreshUi()
                }
            }
        }
    }
}
