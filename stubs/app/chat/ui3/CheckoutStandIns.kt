/*
 * Stand-ins for what the checkout and the organization screen (PaymentContent) name and the tree
 * holds no body for, or holds only in a class that can't join:
 * - PairCaptureLambda repeats ActionLambda's kinds 7 (the export's file name, handed to the file
 *   picker) and 10 (the order's payment link opened); ActionLambda stays out, its other kinds being
 *   library internals. The order carries one link, its WhatsApp contact, which kind 10 opens (the
 *   kind reads it as the order's payload, which Order doesn't have).
 * - getBillingState: an add-on's extra charge, which nothing in the tree computes; none is known, so
 *   the add-on notice doesn't show.
 * - getAccount: the account's e-mail, which the tree doesn't keep; there is none, so the waiting
 *   step doesn't promise a mail.
 * - OrgPanels.memberPanel: a panel of the organization screen; it draws nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import app.call.Order
import app.call.Org

class PairCaptureLambda(private val kind: Int, private val target: Any?, private val payload: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 7) {
            val title = (payload as Org).name.filter { Character.isLetterOrDigit(it) || it == ' ' }.trim()
            @Suppress("UNCHECKED_CAST")
            (target as androidx.activity.result.ActivityResultLauncher<Any?>).launch((if (title.isEmpty()) "org" else title) + ".txt")
            return
        }
        try {
            (target as androidx.compose.ui.platform.UriHandler).openUri((payload as Order).whatsApp)
        } catch (e: Throwable) {
        }
    }
}

class AddOnPricing(@JvmField val additionalCharge: Long)

class BillingState {
    fun getAddOnPricing(): AddOnPricing = AddOnPricing(0L)
}

@Suppress("unused")
fun ChatSessionManager.getBillingState(): BillingState = BillingState()

class AccountMail(@JvmField val hasEmail: Boolean)

@Suppress("unused")
fun ChatSessionManager.getAccount(): AccountMail? = null

object OrgPanels {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun memberPanel(orgId: String, engine: ChatSessionManager, onClose: () -> Unit, composer: Composer, changed: Int) {
    }
}
