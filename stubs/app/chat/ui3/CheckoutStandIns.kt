/*
 * Stand-ins for what the checkout and the organization screen (PaymentContent) name and the tree
 * holds no body for, or holds only in a class that can't join:
 * - getBillingState: an add-on's extra charge, which nothing in the tree computes; none is known, so
 *   the add-on notice doesn't show.
 * - getAccount: the account's e-mail, which the tree doesn't keep; there is none, so the waiting
 *   step doesn't promise a mail.
 * - OrgPanels.memberPanel: a panel of the organization screen; it draws nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer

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
