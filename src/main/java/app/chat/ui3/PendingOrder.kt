package app.chat.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The plans screen ([plans]) under the order this phone placed and the shop hasn't closed (the engine's
 * info), when there is one: CallViewCallback 4, "Pedido pendiente" with the order's reference and its
 * resume (ButtonLambdaFactory 12's "Retomar"), which opens the order's checkout ([checkout]) where it is.
 */
@Composable
internal fun WithPendingOrder(engine: ChatSessionManager, checkout: MutableState<Any?>, plans: @Composable () -> Unit) {
    val order = engine.info?.takeIf { it.state !in listOf("pagado", "anulado", "rechazado") }
    if (order == null) {
        plans()
        return
    }
    val resume = remember(order.number) { mutableStateOf<Any?>(false) }
    LaunchedEffect(resume.value) {
        if (resume.value == true) {
            resume.value = false
            checkout.value = PurchasePreset(order.plan, order.seats, order.reason, order.period == "anual")
        }
    }
    Column(Modifier.fillMaxSize()) {
        CallViewCallback(4, order, resume).invoke(currentComposer, 0)
        plans()
    }
}
