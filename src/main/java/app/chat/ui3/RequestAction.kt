/*
 * Turns a contact-request action into engine work. Kind 0 and any unknown kind only refresh the
 * account.
 */
package app.chat.ui3

import com.lanledor.chat.kids.R

/** Acciones sobre una solicitud de contacto: abrir la cuenta, aceptarla o ignorarla. */
class RequestAction(
    val engine: ChatSessionManager,
    val request: AccountRef,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> engine.refreshAccount(request.account)
            1 -> {
                val account = request.account
                // Accepting and ignoring both go through submitTask(1, ChatTask4(...)) (its kind 4). The task
                // carries the request call (1 to accept, 2 to ignore), the confirmation text
                // resolved at this moment, and a completion action.
                val message = AppStrings.string(R.string.eng_contacto_aceptado)
                val onDone = ChatAction(engine, account, 17)
                val call = ContactRequestCall(engine, account, 1)
                engine.submitTask(1, ChatTask4(account, engine, call, message, onDone))
            }
            2 -> {
                val account = request.account
                val message = AppStrings.string(R.string.eng_solicitud_ignorada)
                val call = ContactRequestCall(engine, account, 2)
                val onDone = b2.i0_2(14)
                engine.submitTask(1, ChatTask4(account, engine, call, message, onDone))
            }
            else -> engine.refreshAccount(request.account)
        }
    }
}
