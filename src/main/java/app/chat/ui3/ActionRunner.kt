package app.chat.ui3

import app.util.Helpers
import com.lanledor.chat.kids.R
import app.call.ConnectionOpener
import app.call.ConversationApi
import app.call.ErrorParser
import app.call.GuardianClient
import app.call.HttpRequester
import app.call.MessageStore
import app.call.ObjectIdValidator
import app.call.RemoteApi
import app.call.ReportFailed
import app.call.ReportSent
import app.call.RequestStatus
import app.call.SessionHandle

class ActionRunner(
    private val kind: Int, private val arg1: String?, private val arg2: String,
    private val session: ChatSessionManager,
    ) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (arg1!!.length != 0) {
                    val handle = session.sessionHandle()
                    if (handle != null) {
                        try {
                            (handle.component as MessageStore).edit(session.conversationKey(arg2), MessageFilter(arg1, 0))
                            session.conversationCache.remove(arg2)
                        } catch (e: Exception) {
                            Helpers.showMessage(arrayOf<Any>(), 0, R.string.eng_no_pudo_eliminar_mensaje, session)
                        }
                        session.refreshUi()
                    }
                }
            }
            1 -> {
                if (ObjectIdValidator.isValid(arg1) && !arg2.isBlank() && session.isOnline()) {
                    val userId = arg1!!
                    val account = session.account!!
                    val opener = (account.handle as SessionHandle).component as ConnectionOpener
                    val api = RemoteApi(opener::open)
                    if (api.block(session.serverUrl, userId) == RequestStatus.ACKNOWLEDGED) {
                        val contact = session.contacts.find(userId)
                        if (contact != null) {
                            session.contacts = session.contacts.withContact(contact.copy(blocked = true))
                            session.saveContacts()
                        }
                        val opener2 = (account.handle as SessionHandle).component as ConnectionOpener
                        ConversationApi(opener2::open).purge(session.serverUrl, userId)
                        session.forgetContact(userId)
                        val message = if (api.report(session.serverUrl, userId, arg2) is ReportSent) {
                            AppText.getString(R.string.eng_usuario_bloqueado_reportado)
                        } else {
                            AppText.getString(R.string.eng_usuario_bloqueado_no_pudo)
                        }
                        session.startRequest(message)
                    } else {
                        Helpers.showMessage(arrayOf<Any>(), 0, R.string.eng_no_pudo_completar_accion, session)
                    }
                    session.refreshContacts()
                    session.refreshUi()
                }
            }
            2 -> {
                if (ObjectIdValidator.isValid(arg1) && !arg2.isBlank() && session.isOnline()) {
                    val userId = arg1!!
                    val account = session.account!!
                    val opener = (account.handle as SessionHandle).component as ConnectionOpener
                    val result = RemoteApi(opener::open).report(session.serverUrl, userId, arg2)
                    when (result) {
                        is ReportSent -> Helpers.showMessage(arrayOf<Any>(), 0, R.string.eng_reporte_enviado_gracias, session)
                        is ReportFailed -> Helpers.showMessage(arrayOf<Any>(), 0, R.string.eng_no_pudo_enviar_reporte, session)
                    }
                    session.refreshUi()
                }
            }
            3 -> {
                val name = CallHelpers.normalizeName(arg1)
                val contact = session.contacts.find(arg2)
                if (contact != null) {
                    if (name == null) {
                        Helpers.showWarning(arrayOf<Any>(), 0, R.string.eng_escribe_nombre_valido, session)
                    } else {
                        session.contacts = session.contacts.withContact(contact.copy(customName = name))
                        session.saveContacts()
                        session.refreshUi()
                    }
                }
            }
            4 -> {
                var removed = false
                try {
                    removed = session.removeMemberFromGroup(arg1!!, arg2)
                } catch (e: Exception) {
                }
                if (removed) session.startRequest(AppText.getString(R.string.eng_persona_quitada_grupo)) else session.startRequest(AppText.getString(R.string.eng_no_pudo_quitar_esa))
                session.refreshUi()
            }
            5 -> {
                if (!session.isOnline()) {
                    Helpers.showWarning(arrayOf<Any>(), 0, R.string.eng_sin_conexion, session)
                } else {
                    val account = session.account!!
                    val opener = (account.handle as SessionHandle).component as ConnectionOpener
                    val status = RemoteApi(opener::open)
                        .send(session.serverUrl, "DELETE", "/v1/orgs/$arg1/members/$arg2", arg1, arg2)
                    if (status != RequestStatus.ACKNOWLEDGED) {
                        session.showError(status, R.string.org_ultimo_admin)
                    } else {
                        val current = session.account
                        // Solo se limpian los grupos locales si el miembro quitado no es el propio usuario
                        if (arg2 != (if (current != null) (current.handle as SessionHandle).userId as String? else null)) {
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
                    session.refreshOrganizations()
                    session.refreshUi()
                }
            }
            else -> {
                if (!session.isOnline()) {
                    Helpers.showWarning(arrayOf<Any>(), 0, R.string.eng_sin_conexion, session)
                } else {
                    val account = session.account!!
                    val opener = (account.handle as SessionHandle).component as ConnectionOpener
                    val requester: HttpRequester = GuardianClient(opener::open)
                    val serverUrl = session.serverUrl
                    val contact = arg1
                    val kind = if (contact == null) "wipe" else "contact"
                    val status = if (kind != "wipe" && kind != "contact" || !GuardianClient.isValidPin(arg2)
                        || (kind == "contact") != (contact != null)
                        || contact != null && !ObjectIdValidator.isValid(contact)) {
                        RequestStatus.INVALID
                    } else {
                        val bytes = ("{\"contact\":\"" + (contact ?: "") + "\",\"kind\":\"" + kind +
                            "\",\"pin\":\"" + arg2 + "\"}\n").toByteArray(Charsets.UTF_8)
                        val response = requester.execute(256, serverUrl, "POST", "/v1/guardian/requests", bytes)
                        if (response == null) {
                            RequestStatus.INVALID
                        } else if (response.statusCode == 201) {
                            RequestStatus.ACKNOWLEDGED
                        } else {
                            ErrorParser.parse(
                                response.statusCode, response.errorCode as String?,
                                response.errorMessage as String?, response.errorDetail as String?,
                                response.body as ByteArray?
                            )
                        }
                    }
                    // Los resultados se distinguen por el ordinal del estado
                    when (status.ordinal) {
                        1 -> {
                            session.wipeRequested = contact == null
                            Helpers.showMessage(arrayOf<Any>(), 0, R.string.req_enviado, session)
                        }
                        2, 4 -> Helpers.showMessage(arrayOf<Any>(), 0, R.string.kidstart_pin_incorrecto, session)
                        9 -> Helpers.showMessage(arrayOf<Any>(), 0, R.string.kid_demasiados_intentos, session)
                        else -> Helpers.showMessage(arrayOf<Any>(), 0, R.string.eng_no_pudo_completar_accion, session)
                    }
                    session.refreshUi()
                }
            }
        }
    }
}
