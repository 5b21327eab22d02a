package lambdas

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.call.ReportService
import app.chat.ui3.PurchasePreset

/**
 * A plan picked from the store's list ([kind] 27, PaymentContent's first step): it is the
 * selection, new, with its seats, and the checkout goes on to the summary (step 1). Written from
 * that call.
 */
class PlanPickLambda(
    private val selection: State<Any?>,
    private val seats: MutableIntState,
    private val step: MutableIntState,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(picked: Any?): Any? {
        val plan = picked as ReportService
        @Suppress("UNCHECKED_CAST")
        (selection as MutableState<Any?>).value = PurchasePreset(plan.kind, plan.seats, "nuevo", false)
        seats.intValue = plan.seats
        step.intValue = 1
        return Unit
    }
}
