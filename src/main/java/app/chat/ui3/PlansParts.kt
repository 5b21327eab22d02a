package app.chat.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.call.Catalog2
import app.call.Entitlement
import app.call.Offer
import b2.runComposable
import com.lanledor.chat.kids.R
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Date

/*
 * The pieces of the plans screen (PlansScreenLambda 4) that its callers name and the tree holds no
 * body for, written from those calls: the plan's state under the names the screen reads, the prices
 * and plan names, the current plan's card, an offer's card and the choice of an offer.
 */

/** The plan this account has, under the name the plans screen reads it by. */
val PlansView.current: Entitlement? get() = entitlement

/** The catalogue's offers. */
@Suppress("UNCHECKED_CAST")
val Catalog2.plans: List<Offer> get() = offers as List<Offer>

/** The plan the engine last published, under the name the plans screen reads it by. */
val UiState.subscription: PlanView get() = plan

val PlanView.planId: String? get() = kind

/** The plan an offer sells. */
val Offer.planId: String get() = kind

/** Prices, dates and plan names as the plan screens show them. */
object PlanFormat {
    /** [cents] of [currency] in the phone's format. */
    @JvmStatic
    fun formatPrice(cents: Long, currency: String): String {
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(currency)
        return format.format(cents / 100.0)
    }

    /** [cents] as an amount, without its currency. */
    @JvmStatic
    fun formatMoney(cents: Long): String = NumberFormat.getNumberInstance().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }.format(cents / 100.0)

    /** The day of [epochSec]. */
    @JvmStatic
    fun formatDate(epochSec: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(epochSec * 1000L))

    /** The name of [planId]; the family plan of 12 seats or more is the large one. */
    @JvmStatic
    fun planNameRes(seats: Int, planId: String?): Int = when (planId) {
        "plus" -> R.string.pl_plus
        "familiar" -> if (seats >= 12) R.string.pl_familiar_grande else R.string.pl_familiar
        "empresarial" -> R.string.pl_empresarial
        "empresarial_plus" -> R.string.pl_empresarial_plus
        "corporativo" -> R.string.pl_corporativo
        "kids" -> R.string.pl_kids
        else -> R.string.pl_gratis
    }
}

/** PlanFormat, under the name the plans screen reads it by. */
typealias PlanDefaults = PlanFormat

/** The offers' order among the kids' ones ([kind] 18): by seats. */
class ValueComparator(private val kind: Int) : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int = a.seats.compareTo(b.seats)
}

/** The choice of [offer] ([kind] 9): the checkout opens with it, new, for the period [yearly] shows. */
class PlanSelectAction(
    private val offer: Offer,
    private val yearly: MutableState<*>,
    private val checkout: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (checkout as MutableState<Any?>).value = PurchasePreset(offer.kind, offer.seats, "nuevo", yearly.value as Boolean)
    }
}

/** The plans screen's cards. */
object PlansComponents {
    @JvmStatic
    fun isYearlyBilling(state: MutableState<*>): Boolean = state.value as Boolean

    /** [offer]'s price for the period, with the period's name. */
    @JvmStatic
    fun priceLabel(offer: Offer, yearly: Boolean, currency: String, composer: Composer): String {
        val price = PlanFormat.formatPrice(if (yearly) offer.yearlyCents else offer.monthlyCents, currency)
        return price + " / " + x.c_2.V(composer, if (yearly) R.string.pl_anual else R.string.pl_mensual)
    }

    /**
     * The current plan's card (PlanCardContent), when there is one, and under it the status of a paid plan and of
     * the kids' seats (l1.u_2 25, with what each offers) once the server said them.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun CurrentPlanCard(current: Entitlement?, composer: Composer, changed: Int) = runComposable(composer) {
        val card = LocalPlanStatus.current
        val summary = card?.summary
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (current != null) {
                Card(Modifier.fillMaxWidth()) { PlanCardContent(current) }
            }
            if (summary != null && (summary.status != null || summary.kids != null)) {
                Card(Modifier.fillMaxWidth()) {
                    summary.status?.let { l1.u_2(summary.plan, it, card.onOffer, 25).invoke(currentComposer, 0) }
                    summary.kids?.let { l1.u_2("kids", it, card.onOffer, 25).invoke(currentComposer, 0) }
                }
            }
        }
    }

    /**
     * An offer: its name, [description] and [features] (its prices), marked when [selected];
     * [onSelect], when there is one, chooses it.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun PlanOption(
        nameRes: Int,
        description: String,
        features: List<*>,
        selected: Boolean,
        onSelect: Function0<*>?,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer) {
        val colors = if (selected) CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
        else CardDefaults.cardColors()
        val modifier = if (onSelect == null) Modifier.fillMaxWidth() else Modifier.fillMaxWidth().clickable { onSelect() }
        Card(modifier, colors = colors) {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(nameRes), style = MaterialTheme.typography.titleMedium)
                Text(description, style = MaterialTheme.typography.bodyMedium)
                for (feature in features) Text(feature.toString(), style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    /** The outcome of a purchase: its plan, or what went wrong. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun PurchaseStatusCard(purchase: PurchaseStatus, onStatusChange: Function1<*, *>, composer: Composer, changed: Int) =
        runComposable(composer) {
            Card(Modifier.fillMaxWidth()) {
                val result = purchase.result
                if (result != null) PlanCardContent(result)
                purchase.error?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
            }
        }
}

/** The plan's status as the plans screen read it ([summary], null until it is read), and where its offers go ([onOffer]: a PurchasePreset). */
internal class PlanStatusCard(val summary: app.call.PlanSummary?, val onOffer: (Any?) -> Unit)

internal val LocalPlanStatus = staticCompositionLocalOf<PlanStatusCard?> { null }

/** What a purchase came to: the plan it gave, or an error. */
data class PurchaseStatus(val result: Entitlement?, val error: String?)

/** The plans screen's slots: the back glyph, the button and chip labels. */
object UiComposables {
    @JvmField
    val backIcon: ComposableLambda = j2.k_2.b(-1180243167, BackIconContent(0))

    @JvmField
    val linkButtonContent: ComposableLambda = j2.k_2.b(1436284641, PlanButtonLabels(19))

    @JvmField
    val monthlyLabel: ComposableLambda = j2.k_2.b(-1532004386, IndexedFunction(13))

    @JvmField
    val yearlyLabel: ComposableLambda = j2.k_2.b(-1105474137, IndexedFunction(14))

    @JvmField
    val footerButtonContent: ComposableLambda = j2.k_2.b(2113590082, PlanButtonLabels(15))
}

/** The back glyph of the plan screens' headers ([kind] 0), and the checkout's previous step (1). */
class BackIconContent(private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        if (kind == 0) Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.pc_atras))
        else Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, null)
    }
}
