package app.chat.ui3

import androidx.compose.runtime.MutableState
import app.call.CallPhase2
import app.call.LicenseStatus
import app.call.Offer

/*
 * The names ActionRunner2 gives what the tree holds under others: the checkout a plan opens with (PurchasePreset),
 * the engine's jobs, the plans' fields, a typed code's reading and the meeting's controller (kind 4).
 */

/** The checkout's choice: a plan, its seats, why it is bought ("nuevo", "renovar", "adicional", "cambio") and its period. */
internal typealias PlanRequest = PurchasePreset

/** The engine's jobs: a text job (ChatAction), a job with the engine (ChatEngineTask). */
typealias ViewModelAction = ChatAction
typealias ViewModelTask = ChatEngineTask

/** The seats a subscription holds, which its renewal keeps. */
internal val LicenseStatus.count: Int get() = seats

/** A catalogue plan as a new purchase reads it: sold by the seat, from its least seats, else its own seats. */
val Offer.countable: Boolean get() = perSeat
val Offer.selectedCount: Int get() = minSeats
val Offer.defaultCount: Int get() = seats

/** The period switch's value (yearly). */
fun readFlag(flag: MutableState<Boolean>): Boolean = flag.value

/** A link code typed: its 32 hex digits, or null when it isn't one. */
fun parseCode(raw: String): String? = LinkCodeParser.parseLinkCode(raw)

// The meeting's controller, as kind 4 reads it: whether this phone is in the meeting, its state and link, the
// engine's actions and a message shown.

typealias SessionController = CallController2

fun CallController2.isOpen(): Boolean = isJoined

fun CallController2.snapshot(): MeetingUi = getState()

val CallPhase2.finished: Boolean get() = this == CallPhase2.ENDED

val CallController2.session: InviteLink? get() = peerSession

val CallController2.bridge: ChatActions get() = dispatcher

val ChatActions.viewModel: ChatSessionManager get() = session

fun ChatActions.post(action: () -> Any?) = registerKeyApi(action)

fun CallController2.showMessage(text: String) = setState(getState().copy(message = text))

// Density's and Rect's members under the shrunk names the time picker's copied kind (12) calls.

/** Density.toPx of a value in dp. */
fun androidx.compose.ui.unit.Density.z(dp: Float): Float = dp * density

/** Rect.contains(offset), the offset packed. */
fun androidx.compose.ui.geometry.Rect.a(offset: Long): Boolean = contains(androidx.compose.ui.geometry.Offset(offset))

/**
 * The choice of a plan of the catalogue (ActionRunner2 9), under the name the plans screen builds it by: the checkout
 * opens with it, new, for the period [yearly] shows (its constructor of any values takes the period, then the checkout).
 */
@Suppress("FunctionName")
fun PlanSelectAction(offer: Offer, yearly: MutableState<*>, checkout: MutableState<*>, kind: Int) =
    ActionRunner2(offer, yearly as Any, checkout as Any, kind)
