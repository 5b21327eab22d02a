package effects

import androidx.compose.runtime.MutableIntState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The checkout's per-seat plan keeps its seats between [min] and [max]: the effect PaymentContent
 * launches for each plan picked, written from that call.
 */
@Suppress("UNUSED_PARAMETER")
fun SeatClampEffect(min: Int, max: Int, seats: MutableIntState, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    seats.intValue = seats.intValue.coerceIn(min, max)
}
