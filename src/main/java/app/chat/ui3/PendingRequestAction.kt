/*
 * A no-argument callback whose behavior depends on variant. Variant 0 casts owner to a Boolean
 * callback and passes whether value is missing from holder's set. Any other variant clears holder
 * and submits a ChatTask4 for the account with the ignored-request message.
 */
package app.chat.ui3

import com.lanledor.chat.kids.R
import kotlin.jvm.functions.Function0

// Variante 0: alterna la selección de `value`; otra variante: ignora la solicitud de contacto.
class PendingRequestAction(
    val owner: Any?,
    val value: Any?,
    val holder: b2.l1_2<Any?>,
    val variant: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        if (variant != 0) {
            holder.value = null
            val viewModel = owner as ChatViewModel
            val accountRef = value as AccountRef
            val account = accountRef.account
            val msg = AppText.getString(R.string.eng_solicitud_ignorada)
            viewModel.submitTask(1, ChatTask4(account, viewModel, ContactActions(viewModel, account, 2), msg, b2.i0_2(14)))
            return Unit
        }

        val lambda = owner as Function1<Boolean, Unit>
        val current = holder.value as Set<String>
        // A value absent from the set gives true; a value already in the set gives false.
        lambda.invoke(!current.contains(value as String))
        return Unit
    }
}
