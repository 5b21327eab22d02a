package app.chat.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.call.Bank
import app.call.Catalog
import app.call.Order
import app.call.ReportService
import b2.isDefault
import b2.runComposable
import com.lanledor.chat.kids.R

/*
 * The checkout's pieces (PaymentContent 0 and 1) that its calls name and the tree holds no body
 * for, written from those calls: the store's offers and the order under the names the checkout
 * reads them by, a step's header, a line of the transfer's details, the step's button, the store's
 * offers to pick from, and the order's placing (ConfirmPlanAction) and closing (TripleCaptureLambda).
 */

/** What hears whether the receipt reached the shop (ChatTask 9). */
typealias UploadCallback = (Boolean) -> Unit

/** The store's offers. */
@Suppress("UNCHECKED_CAST")
val Catalog.plans: List<ReportService> get() = offers as List<ReportService>

val ReportService.id: String get() = offerId

/** Where the transfer goes. */
val Order.bankInfo: Bank? get() = bank

/** The order's state as the shop gives it: "pagado" (paid), "anulado" or "rechazado" (refused), anything else waits. */
val Order.status: String get() = state

val Bank.accountType: String get() = type

/** The checkout's composables. */
object CheckoutUi {
    /** The seats chosen. */
    @JvmStatic
    fun seatCount(seats: IntState): Int = seats.intValue

    /** Step [step] of the five, with its title. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun StepHeader(step: Int, titleRes: Int, composer: Composer, changed: Int) = runComposable(composer) {
        Text("$step / 5", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
        Text(stringResource(titleRes), style = MaterialTheme.typography.titleLarge)
    }

    /** One line of the transfer's details: [label] and [value]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun InfoRow(label: String, value: String, composer: Composer, changed: Int) = runComposable(composer) {
        Row(Modifier.fillMaxWidth()) {
            Text("$label: ", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(value, style = MaterialTheme.typography.bodyLarge)
        }
    }

    /** The step's button: [text], enabled when [enabled] (by default it is). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun PrimaryAction(text: String, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            Button(onClick, Modifier.fillMaxWidth(), enabled = isDefault(default, 1) || enabled) { Text(text) }
        }

    /** The store's plans (the add-ons left out) to pick from; [onPick] takes the one picked. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun PlanPicker(store: Catalog, onPick: Function1<Any?, Any?>, composer: Composer, changed: Int) = runComposable(composer) {
        Column {
            for (plan in store.plans.filter { !it.kind.startsWith("extra_") }) {
                Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { onPick(plan) }) {
                    Column(Modifier.padding(16.dp)) {
                        Text(stringResource(PlanFormat.planNameRes(plan.seats, plan.kind)), style = MaterialTheme.typography.titleMedium)
                        Text(PlanFormat.formatPrice(plan.monthlyCents, store.currency) + " / " + stringResource(R.string.pl_mensual))
                    }
                }
            }
        }
    }
}

/**
 * The summary's confirmation: the order of [plan] for [seats] seats, monthly or yearly as [yearly]
 * says, with the optional e-mail [email], placed with the shop on the engine's lane while [busy];
 * once placed it is [order], and the checkout goes on to the transfer's details (step 2).
 */
internal class ConfirmPlanAction(
    private val engine: ChatSessionManager,
    private val plan: ReportService,
    private val selection: PurchasePreset?,
    private val busy: MutableState<Any?>,
    private val yearly: MutableState<Any?>,
    private val seats: MutableIntState,
    private val email: MutableState<Any?>,
    private val order: MutableState<Any?>,
    private val step: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        busy.value = true
        val seatCount = seats.intValue
        val period = yearly.value as Boolean
        val mail = (email.value as String).trim()
        engine.submitTask(1) {
            val placed = engine.placeOrder(plan, seatCount, period, mail, selection?.reason)
            engine.mainHandler.post {
                busy.value = false
                if (placed != null) {
                    order.value = placed
                    step.intValue = 2
                }
            }
        }
    }
}

/** The waiting step's end ([kind] 6): a paid, cancelled or refused [order] is done with (the plan is the server's now), then the checkout closes. */
class TripleCaptureLambda(
    private val order: Order?,
    private val engine: ChatSessionManager,
    private val onClose: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (order != null && order.state in listOf("pagado", "anulado", "rechazado")) engine.submitTask(1) { engine.closeShopOrder(order) }
        onClose()
    }
}

/** The checkout's and the organization screen's slots: glyphs, labels and button contents. */
object UiSlots {
    @JvmField
    val backIcon: ComposableLambda = j2.k_2.b(1375283790, BackIconContent(0))

    @JvmField
    val previousIcon: ComposableLambda = j2.k_2.b(-860264515, BackIconContent(1))

    /** The seats' "−" and "+" (ButtonLambdaFactory 6 and 7). */
    @JvmField
    val minusIcon: ComposableLambda = j2.k_2.b(1590716541, ButtonLambdaFactory(6))

    @JvmField
    val plusIcon: ComposableLambda = j2.k_2.b(-1203457442, ButtonLambdaFactory(7))

    @JvmField
    val monthlyChipLabel: ComposableLambda = j2.k_2.b(1106364703, IndexedFunction(20))

    @JvmField
    val annualChipLabel: ComposableLambda = j2.k_2.b(-1973462624, IndexedFunction(21))

    @JvmField
    val codeFieldLabel: ComposableLambda = j2.k_2.b(2033813213, IndexedFunction(15))

    @JvmField
    val payLinkContent: ComposableLambda = j2.k_2.b(-1418426554, ButtonLambdaFactory(2))

    @JvmField
    val searchLabel: ComposableLambda = j2.k_2.b(-1532004386, IndexedFunction(11))

    @JvmField
    val channelButtonContent: ComposableLambda = j2.k_2.b(-247931233, ButtonLabelLambda(9))

    @JvmField
    val memberButtonContent: ComposableLambda = j2.k_2.b(1297546977, ButtonLabelLambda(5))

    @JvmField
    val exportButtonContent: ComposableLambda = j2.k_2.b(-1442930592, ButtonLabelLambda(24))

    @JvmField
    val retentionButtonIcon: ComposableLambda = j2.k_2.b(1738424484, SlotIcon(2))

    @JvmField
    val exportExtraIcon: ComposableLambda = j2.k_2.b(-1260233947, SlotIcon(3))
}

/** The slots' glyphs: 2 the retention's edit, 3 leaving the organization. */
class SlotIcon(private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        when (kind) {
            2 -> Icon(Icons.Filled.Edit, stringResource(R.string.org_retencion))
            else -> Icon(Icons.AutoMirrored.Filled.ExitToApp, stringResource(R.string.org_salir))
        }
    }
}
