/*
 * The click actions l1.u_2 builds and the tree holds under no name, written from u_2's calls: a kid's
 * request with the parents' PIN (ControllerStateAction 1: PinActionLambda), the PIN handed on (CallbackStateAction), a guardian
 * who stops supervising its kid (ProfileAction 1) and an offer picked (OfferCallback); the plan's renewal
 * (CapturedAction 7) is ActionRunner2 7.
 */
package ui

import androidx.compose.runtime.MutableState
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.PurchasePreset
import app.chat.ui3.releaseChild

/** What the plan's status offers: a plan with its seats, why it is bought ("renovar", "adicional", "cambio") and its period. */
internal typealias PlanOffer = PurchasePreset

internal val PurchasePreset.plan: String get() = kind

internal val PurchasePreset.quantity: Int get() = seats

/**
 * The first commit's PinActionLambda: [kind] 1, the kid's phone asks its guardians, with the parents' PIN typed in
 * its state, to let it be wiped (ActionRunner's last kind, no contact), and empties the field.
 */
typealias ControllerStateAction = app.chat.ui3.PinActionLambda

/** [kind] 1: the guardian stops supervising [child]; the dialog that asked ([state]) closes. */
class ProfileAction(
    private val controller: ChatSessionManager, private val child: app.chat.ui3.ChildContactsUi, private val state: MutableState<*>, private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            1 -> {
                (state as MutableState<Any?>).value = null
                controller.releaseChild(child.child)
            }
        }
    }
}

/** The parents' PIN typed in [code] handed to [onSubmit] ([kind] 1: the PIN dialog's button). */
class CallbackStateAction(private val onSubmit: Function1<*, *>, private val code: MutableState<*>, @Suppress("unused") private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSubmit as (Any?) -> Any?)(code.value)
    }
}

/** The actions l1.u_2 builds by kind (7: the plan renewed with its seats, for the checkout it opens): the first commit's ActionRunner2. */
typealias CapturedAction = app.chat.ui3.ActionRunner2

/** The offer [offer] handed to [onOffer] (the extra seat, [kind] 0, or the bigger plan, 1). */
class OfferCallback(private val onOffer: Function1<*, *>, private val offer: Any?, @Suppress("unused") private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onOffer as (Any?) -> Any?)(offer)
    }
}
