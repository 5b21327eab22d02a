/*
 * Routes one value handed to invoke by kind. A picked Uri goes to one of two sendAttachment
 * overloads, after CallComposables.setShown has been called with isLoading and true. A reason
 * string instead sets isLoading to false and queues an ActionRunner on callService. The same
 * isLoading holder, cast to b2.l1_2<Any?>, is wrapped in the setter object given to
 * sendAttachment.
 */
package app.chat.ui3

import u9.*
import android.net.Uri
import app.bridge.StateSetter

/**
 * Respuestas de la pantalla de cuenta: [kind] 0 y 2 envían el archivo elegido (si lo hay)
 * marcando la carga en curso; 1 quita la marca y encola la acción con el motivo recibido.
 */
class AccountActionHandler(
    val callService: ChatSessionManager,
    val account: AccountInfo,
    val isLoading: b2.l1_2<Boolean>,
    val kind: Int,
) : ia.b_2<Any?, Any?> {
    /**
     * A null uri returns at once, so isLoading is left untouched and nothing is sent.
     */
    private fun onPicked(uri: Uri?) {
        if (uri != null) {
            val state = isLoading
            CallComposables.setShown(state, true)
            val accountId = account.account
            @Suppress("UNCHECKED_CAST")
            callService.sendAttachment(
                accountId,
                uri,
                StateSetter(state as b2.l1_2<Any?>, 29),
            )
        }
    }

    /**
     * isLoading is cleared before the task is queued. submitTask gets 1 and an ActionRunner that
     * holds the account id, the reason and the same service instance.
     */
    private fun onReason(reason: String) {
        isLoading.value =
            false
        val accountId = account.account
        val service = callService
        service.submitTask(1, ActionRunner(accountId, reason, service, 2))
    }

    /**
     * Any kind other than 0 or 1 takes the onAttached path. A value of the wrong type makes the
     * cast throw. Every path returns u9.q_2.a.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> onPicked(value as Uri?)
            1 -> onReason(value as String)
            else -> {
                onAttached(value as Uri?)
            }
        }
        return u9.q_2.a
    }

    /**
     * Differs from onPicked only in which sendAttachment overload it calls: this one takes an
     * extra true argument and wraps the state in StateSetterLambda(…, 0) rather than
     * StateSetter(…, 29).
     */
    private fun onAttached(uri: Uri?) {
        if (uri != null) {
            val state = isLoading
            CallComposables.setShown(state, true)
            val accountId = account.account
            @Suppress("UNCHECKED_CAST")
            callService.sendAttachment(
                accountId,
                uri,
                true,
                StateSetterLambda(state as b2.l1_2<Any?>, 0),
            )
        }
    }
}
