package app.chat.ui3

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException

class FlowCollectLambda(
    val `$onClick`: () -> Unit
) : suspend (AwaitPointerEventScope) -> Unit {

    // Fires once a press outlasts the long-press timeout, then swallows events until every pointer is up.
    @Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL") // the body only awaits on [scope], as the library's restricted lambdas do
    override suspend fun invoke(scope: AwaitPointerEventScope) {
        with(scope) {
            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            try {
                withTimeout(viewConfiguration.longPressTimeoutMillis) {
                    do {
                        val event = awaitPointerEvent()
                    } while (event.changes.any { it.id == down.id && it.pressed })
                }
                return
            } catch (e: PointerEventTimeoutCancellationException) {
            }

            `$onClick`.invoke()

            do {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                event.changes.forEach { it.consume() }
            } while (event.changes.any { it.pressed })
        }
    }
}
