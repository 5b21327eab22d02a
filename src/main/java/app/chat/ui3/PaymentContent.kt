/*
 * Renders a multi-step plan checkout and an organization settings screen from one class, picking
 * the screen by an integer variant. The first constructor fills the fields with state holders for
 * the checkout. The second fixes variant 2 and reuses the same fields for the organization,
 * directory, display names, channels and dialog flags, so each field's real type depends on which
 * constructor built the instance. invoke dispatches on variant: 0 nests a new variant-1 instance
 * inside y1.w7_2.a, 1 runs checkoutSteps, and any other value draws the organization screen. In
 * the checkout, the step holder drives progress: 0 picks a plan, 1 summarizes and confirms it, 2
 * to 4 walk through transfer details and the receipt, and other values show the order status.
 */
package app.chat.ui3

import u9.*
import n3.*
import b4.*
import y1.*
import b2.*
import android.content.Context
import c1.LayoutWeightElement
import com.lanledor.chat.kids.R
import effects.SeatClampEffect
import lambdas.PlanPickLambda
import app.call.StorageDirectory as OrgDirectory
import app.call.Member as OrgMember
import app.call.Org as Organization
import app.call.Order as PaymentOrder
import model.PlanKinds
import model.PlanPricing
import app.call.Catalog as StoreCatalog
import app.call.ReportService as StorePlan
import app.chat.ui3.ChatSessionManager as AppViewModel
import app.chat.ui3.PurchasePreset as PlanSelection
import app.chat.ui3.StateToggleAction as StateLambda
import app.chat.ui3.PlaybackStateAction as IntStateLambda
import app.chat.ui3.CounterAction as SeatLimitLambda
import app.chat.ui3.StateSetterLambda as StateUpdateLambda
import app.chat.ui3.LauncherCallback as LauncherLambda
import app.chat.ui3.PlanFormat as Formats
import java.util.Locale

/**
 * Merged composable lambdas: variant 0 wraps the checkout in a surface, variant 1 renders the
 * checkout steps and variant 2 renders the organization settings.
 */
class PaymentContent : ia.d_2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke. The first constructor passes 0 or 1 through its argument, and
     * the second constructor always sets 2. Any value other than 0 or 1 takes the organization
     * branch, whose casts expect the second constructor's values; a checkout instance built with
     * such a value would throw ClassCastException there.
     */
    @JvmField val variant: Int
    /**
     * In the checkout it is the action of the header back icon and is captured by the done action
     * of the last step. In the organization screen it is passed to every channel opener and to the
     * member panel.
     */
    @JvmField val onClose: () -> Unit
    /**
     * Holds the checkout step holder, read with h(), for variants 0 and 1, or the Organization for
     * variant 2. It is stored untyped so one field can carry both, and every reader casts it back
     * according to variant.
     */
    @JvmField val stepOrOrganization: Any?
    @JvmField val viewModel: AppViewModel
    /**
     * Starts receipt attachment in checkout step 4 and backs the export action in the organization
     * screen. Both lambdas capture it and are rebuilt when composer.h reports it.
     */
    @JvmField val launcher: c.o_2
    /**
     * Holds the nullable StoreCatalog during the checkout, or the member search query String in
     * the organization screen. The filter casts the query to String, so it must not hold null
     * there.
     */
    @JvmField val storeOrSearch: b2.l1_2<Any?>
    /**
     * Holds the PlanSelection written by the step-0 picker and read in step 1. In the organization
     * screen it holds the set of selected member ids that is handed to LazyListContent.
     */
    @JvmField val selection: b2.l1_2<Any?>
    /**
     * Holds the seat count holder for the checkout, read through CheckoutUi.seatCount, or the
     * nullable OrgDirectory whose members and retention days the organization screen shows.
     */
    @JvmField val seatsOrDirectory: Any?
    @JvmField val toggleState: b2.l1_2<Any?>
    /**
     * Holds the text of the code field in step 1, cast to String on each pass. In the organization
     * screen it holds the member dialog holder that the member button passes to StateLambda.
     */
    @JvmField val inputState: b2.l1_2<Any?>
    /**
     * Holds a Boolean that disables the confirm and attach buttons while it is true. In the
     * organization screen it holds the retention dialog holder used by the retention icon button.
     */
    @JvmField val busyState: b2.l1_2<Any?>
    /**
     * Holds the nullable PaymentOrder that steps 2 to 5 read for amount, bank details, code and
     * status. In the organization screen it holds the extra dialog holder used by the trailing
     * icon button.
     */
    @JvmField val orderState: b2.l1_2<Any?>
    /**
     * Holds the Boolean that shows the receipt confirmation in step 4, or the map from member id
     * to display name that search, sorting and the member list use.
     */
    @JvmField val sentOrNames: Any?
    @JvmField val uriOrChannels: Any?

    constructor(
        onClose: () -> Unit,
        step: b2.k1_2,
        viewModel: AppViewModel,
        launcher: c.o_2,
        storeState: b2.l1_2<Any?>,
        selection: b2.l1_2<Any?>,
        seats: b2.k1_2,
        toggleState: b2.l1_2<Any?>,
        inputState: b2.l1_2<Any?>,
        busyState: b2.l1_2<Any?>,
        orderState: b2.l1_2<Any?>,
        receiptSent: b2.l1_2<Any?>,
        uriHandler: n3.w0_2,
        variant: Int,
    ) {
        this.variant = variant
        this.onClose = onClose
        // The step holder is kept as Any? so that variant 2 can store an Organization in the same
        // slot. checkoutSteps and the variant-0 branch cast it back to b2.k1_2.
        this.stepOrOrganization = step
        this.viewModel = viewModel
        this.launcher = launcher
        this.storeOrSearch = storeState
        this.selection = selection
        // The seat holder shares its slot with the directory. Every seat reading in checkoutSteps
        // goes through CheckoutUi.seatCount on the cast value.
        this.seatsOrDirectory = seats
        this.toggleState = toggleState
        this.inputState = inputState
        this.busyState = busyState
        this.orderState = orderState
        // The receipt flag and the names map share this slot. Step 4 reads the flag through the
        // b2.k3_2 view taken at the start of checkoutSteps.
        this.sentOrNames = receiptSent
        // The uri handler is captured only by the pay button in the final checkout step.
        this.uriOrChannels = uriHandler
    }

    /**
     * Builds the organization screen. Variant is forced to 2, so invoke never reads these values
     * as checkout holders.
     */
    constructor(
        organization: Organization,
        directory: OrgDirectory?,
        names: LinkedHashMap<Any?, Any?>,
        channels: OrgChannels,
        viewModel: AppViewModel,
        onClose: () -> Unit,
        launcher: c.o_2,
        searchState: b2.l1_2<Any?>,
        selection: b2.l1_2<Any?>,
        channelDialog: b2.l1_2<Any?>,
        memberDialog: b2.l1_2<Any?>,
        retentionDialog: b2.l1_2<Any?>,
        extraDialog: b2.l1_2<Any?>,
    ) {
        this.variant = 2
        this.stepOrOrganization = organization
        this.seatsOrDirectory = directory
        this.sentOrNames = names
        // Keeps the OrgChannels wrapper itself. invoke reads only its channels list.
        this.uriOrChannels = channels
        this.viewModel = viewModel
        this.onClose = onClose
        this.launcher = launcher
        this.storeOrSearch = searchState
        this.selection = selection
        // The four dialog holders reuse the checkout flag fields: channel goes to toggleState,
        // member to inputState, retention to busyState, extra to orderState. The management
        // buttons in invoke read them back from these same fields.
        this.toggleState = channelDialog
        this.inputState = memberDialog
        this.busyState = retentionDialog
        this.orderState = extraDialog
    }

    /**
     * Draws the variant-1 body: a column holding a header row and a weighted content column whose
     * children depend on the current step value. Every path returns u9.q_2.a.
     */
    private fun checkoutSteps(composerObject: Any?, changedObject: Any?): Any? {
        val step = stepOrOrganization as b2.k1_2
        val seats = seatsOrDirectory as b2.k1_2
        val receiptSent: b2.k3_2<Any?> = sentOrNames as b2.l1_2<Any?>
        val uriHandler = uriOrChannels as n3.w0_2
        val composerRef = composerObject as b2.o_2
        val changed = changedObject as Int
        // The low two bits of changed decide whether the body runs. changed 2 gives shouldRun
        // false and forceBit 0. changed 0 gives true and 0. changed 3 gives true and 1.
        val shouldRun = (changed and 3) != 2
        val forceBit = changed and 1
        val composer = composerRef as b2.v
        // When this check is false, none of the body runs and only composer.V() is called at the
        // end.
        if (composer.S(forceBit, shouldRun)) {
            val columnModifier = c1.f_2.e(c1.f_2.i(androidx.compose.foundation.layout.c_2.c))
            val top = c1.l_2.c
            val start = n2.c_2.W
            val columnPolicy = c1.z_2.a(top, start, composer, 0)
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnMaterialized = n2.a_2.c(composer, columnModifier)
            val constructor = m3.j_2.b
            // Every layout node here follows one order: fetch the policy, hash and locals, call
            // f0, then call k(constructor) when composer.S is true or p0 otherwise. After that it
            // sets the policy, locals, hash and modifier through b2.b_2.A and the m3.j_2 setters.
            // The matching closing calls come after the node's children.
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = m3.j_2.e
            b2.b_2.A(composer, setMeasurePolicy, columnPolicy)
            val setLocals = m3.j_2.d
            b2.b_2.A(composer, setLocals, columnLocals)
            val setHash = m3.j_2.f
            // The hash setter runs only when composer.S is true or the value from P() differs from
            // columnHash, so an unchanged hash is not written again.
            if (composer.S || composer.P() != columnHash) {
                ComposeHelpers.setCompositeHash(columnHash, composer, columnHash, setHash)
            }
            val setModifier = m3.j_2.c
            b2.b_2.A(composer, setModifier, columnMaterialized)
            val modifier = n2.p_2.a
            val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            // The gap of 8 is reused for the header modifier, the content modifier and the spacing
            // of the chip row.
            val gap = 8f
            val headerModifier = androidx.compose.foundation.layout.a_2.l(fullWidth, gap, 4f)
            val centerVertically = n2.c_2.U
            val headerPolicy = c1.c1_2.a(c1.l_2.a, centerVertically, composer, 48)
            val headerHash = composer.T.hashCode()
            val headerLocals = composer.l()
            val headerMaterialized = n2.a_2.c(composer, headerModifier)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, setMeasurePolicy, headerPolicy)
            b2.b_2.A(composer, setLocals, headerLocals)
            if (composer.S || composer.P() != headerHash) {
                ComposeHelpers.setCompositeHash(headerHash, composer, headerHash, setHash)
            }
            b2.b_2.A(composer, setModifier, headerMaterialized)
            val backIcon = UiSlots.backIcon
            val onClose = this.onClose
            // The back icon calls onClose directly, at every step, without going back through the
            // steps.
            r9.b0_2.n(onClose, null, false, null, backIcon, composer, 24576, 14)
            val title = x.c_2.V(composer, R.string.pl_titulo)
            val titleStyle = y1.x5_2.l(composer).h
            if (!(1.0f > 0.0)) {
                d1.a_2.a("invalid weight; must be greater than zero")
            }
            // The title gets a LayoutWeightElement of 1.0 with fill true, so it takes the row
            // space the icons leave.
            y1.g8_2.b(title, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                composer, 0, 0, 131068)
            val stepState = step as b2.r1_2
            val currentStep = stepState.h()
            val empty = b2.n_2.a
            // The previous button exists only on steps 2, 3 and 4. It is enabled only above 2, so
            // on step 2 it shows but is disabled. Steps 0, 1 and 5 or more take the other branch.
            if (2 <= currentStep && currentStep < 5) {
                composer.b0(-1077272241)
                // The action is built once and then reused: it is created only while P() returns
                // the empty sentinel. Its only capture is the step holder, a val that stays the
                // same object for this instance.
                var previousAction = composer.P()
                if (previousAction === empty) {
                    previousAction = IntStateLambda(step, 7)
                    composer.m0(previousAction)
                }
                val onPrevious = previousAction as () -> Unit
                val canGoBack: Boolean
                if (stepState.h() > 2) {
                    canGoBack = true
                } else {
                    canGoBack = false
                }
                r9.b0_2.n(onPrevious, null, canGoBack, null, UiSlots.previousIcon, composer, 24582, 10)
            } else {
                composer.b0(950619126)
            }
            composer.p(false)
            composer.p(true)
            // The content column gets a weight of 1.0, and its children are spaced 12 apart
            // through c1.l_2.h(spacing).
            val contentModifier = androidx.compose.foundation.layout.a_2.l(
                ka.a_2.U(LayoutWeightElement(1.0f, true), ka.a_2.Q(composer), true), 20f, gap)
            val spacing = 12f
            val contentPolicy = c1.z_2.a(c1.l_2.h(spacing), start, composer, 6)
            val contentHash = composer.T.hashCode()
            val contentLocals = composer.l()
            val contentMaterialized = n2.a_2.c(composer, contentModifier)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, setMeasurePolicy, contentPolicy)
            b2.b_2.A(composer, setLocals, contentLocals)
            if (composer.S || composer.P() != contentHash) {
                ComposeHelpers.setCompositeHash(contentHash, composer, contentHash, setHash)
            }
            b2.b_2.A(composer, setModifier, contentMaterialized)
            // The store is read again on every pass. A null store makes steps 0 and 1 show
            // pc_sin_tienda in place of plans.
            val store = storeOrSearch.value as StoreCatalog?
            val stepIndex = stepState.h()
            val selectionState: b2.k3_2<Any?> = selection
            // Step 0 goes to the else branch at the end. Any other value, including negatives and
            // values above 4, reaches the when below, whose else shows the waiting screen.
            if (stepIndex != 0) {
                val viewModel = this.viewModel
                val busy = busyState
                val order = orderState
                // suffix is written only in step 1, for extra plans. Steps 3 and 4 pass it as the
                // fallback argument when the order is null.
                var suffix = ""
                when (stepIndex) {
                    1 -> {
                        composer.b0(1723460167)
                        CheckoutUi.StepHeader(1, R.string.pc_resumen_titulo, composer, 6)
                        val choice = selectionState.value as PlanSelection?
                        var planName = "familiar"
                        // match pairs the chosen store plan with the seat count to use. It stays
                        // null when there is no store, no choice, or no fitting plan.
                        val match: u9.g_2<*, *>?
                        if (store != null && choice != null) {
                            val pricingPattern = PlanPricing.pattern
                            val kind = choice.kind
                            val seatCount = choice.seats
                            val plans = store.plans
                            // Only plans whose kind equals the chosen kind are candidates. The
                            // catalog order is kept, so the first-found rules below depend on the
                            // order of store.plans.
                            val sameKind = ArrayList<Any?>()
                            val planCount = plans.size
                            var planIndex = 0
                            while (planIndex < planCount) {
                                val candidate = plans.get(planIndex)
                                planIndex++
                                if ((candidate as StorePlan).kind == kind) {
                                    sameKind.add(candidate)
                                }
                            }
                            val sameKindCount = sameKind.size
                            var perSeatIndex = 0
                            var perSeatCandidate: Any? = null
                            // Finds the first same-kind plan with perSeat set. Such a plan wins
                            // over every fixed-size plan of that kind, whatever their seat counts.
                            do {
                                if (perSeatIndex >= sameKindCount) {
                                    perSeatCandidate = null
                                    break
                                }
                                perSeatCandidate = sameKind.get(perSeatIndex)
                                perSeatIndex++
                            } while (!(perSeatCandidate as StorePlan).perSeat)
                            val perSeatPlan = perSeatCandidate as StorePlan?
                            if (perSeatPlan == null) {
                                val exactCount = sameKind.size
                                var exactIndex = 0
                                var exactCandidate: Any? = null
                                do {
                                    if (exactIndex >= exactCount) {
                                        exactCandidate = null
                                        break
                                    }
                                    exactCandidate = sameKind.get(exactIndex)
                                    exactIndex++
                                } while ((exactCandidate as StorePlan).seats != seatCount)
                                val exactPlan = exactCandidate as StorePlan?
                                if (exactPlan != null) {
                                    val exactSeats: Int = exactPlan.seats
                                    // An exact match carries the plan's own seats, which equal the
                                    // requested count.
                                    match = u9.g_2(exactPlan, exactSeats)
                                } else {
                                    // The fallback keeps plans with fewer seats than requested.
                                    // For kind familiar, a plan counts only when it and the
                                    // request fall on the same side of 12 seats. Example: a
                                    // familiar request of 10 against plans of 4, 6 and 12 keeps 4
                                    // and 6. A request of 14 keeps 12 as well as 4 and 6 only if
                                    // they are 12 or more, so here only 12.
                                    val smaller = ArrayList<Any?>()
                                    val smallerCount = sameKind.size
                                    var smallerIndex = 0
                                    while (smallerIndex < smallerCount) {
                                        val candidate = sameKind.get(smallerIndex)
                                        smallerIndex++
                                        val candidatePlan = candidate as StorePlan
                                        if (candidatePlan.seats < seatCount
                                            && (kind != "familiar" || (candidatePlan.seats >= 12) == (seatCount >= 12))) {
                                            smaller.add(candidate)
                                        }
                                    }
                                    // Keeps the candidate with the most seats. The comparison is
                                    // strict, so on a tie the earliest plan in catalog order
                                    // stays. From 4 and 6 it picks 6.
                                    val iterator = smaller.iterator()
                                    var largest: Any?
                                    if (!iterator.hasNext()) {
                                        largest = null
                                    } else {
                                        largest = iterator.next()
                                        if (iterator.hasNext()) {
                                            var largestSeats = (largest as StorePlan).seats
                                            do {
                                                val next = iterator.next()
                                                val nextSeats = (next as StorePlan).seats
                                                if (largestSeats < nextSeats) {
                                                    largest = next
                                                    largestSeats = nextSeats
                                                }
                                            } while (iterator.hasNext())
                                        }
                                    }
                                    val largestPlan = largest as StorePlan?
                                    if (largestPlan == null) {
                                        match = null
                                    } else {
                                        // The largest smaller plan is paired with the requested
                                        // count, not its own seats: a 6-seat plan and a request of
                                        // 10 give the pair (plan, 10). When no smaller plan
                                        // exists, match stays null and the summary shows
                                        // pc_sin_tienda.
                                        match = u9.g_2(largestPlan, seatCount)
                                    }
                                }
                            } else {
                                val minSeats = perSeatPlan.minSeats
                                // The lower bound is max(minSeats, 1) and the upper bound is
                                // max(maxSeats, lower bound), so the upper bound never falls below
                                // the lower one. Example: minSeats 0 and maxSeats 0 give bounds 1
                                // and 1. minSeats 3 and maxSeats 10 with 12 requested give bounds
                                // 3 and 10.
                                val clampedSeats = k8.b_2.v(seatCount, Math.max(minSeats, 1),
                                    Math.max(perSeatPlan.maxSeats, Math.max(minSeats, 1)))
                                match = u9.g_2(perSeatPlan, clampedSeats)
                            }
                        } else {
                            match = null
                        }
                        // The summary needs a store, a choice and a match. If any of them is
                        // missing, only pc_sin_tienda is shown.
                        if (store != null && choice != null && match != null) {
                            composer.b0(1723822619)
                            // Reads back the plan stored as the first value of match above.
                            val plan = match.s as StorePlan
                            val planKind = plan.kind
                            val planSeats = plan.seats
                            val kindKey = plan.kind
                            // isExtra controls two things below: the suffix appended to the plan
                            // label and the add-on charge notice.
                            val isExtra = qa.q_2.m0(planKind, "extra_")
                            val planKinds = PlanKinds.kinds
                            // extra_familia and extra_familia_grande keep the familiar key. The
                            // other listed extra kinds map to their own label keys, and any
                            // unlisted kind is used as its own key.
                            when (kindKey) {
                                "extra_empresas" -> planName = "empresarial"
                                "extra_corporativo" -> planName = "corporativo"
                                "extra_familia_grande" -> {}
                                "extra_kids" -> planName = "kids"
                                "extra_familia" -> {}
                                "extra_empresas_plus" -> planName = "empresarial_plus"
                                else -> planName = kindKey
                            }
                            // extra_familia_grande always gets a label for 12 seats. Every other
                            // kind uses the plan's own seat count.
                            val planLabel = x.c_2.V(composer,
                                Formats.planNameRes(if (kindKey == "extra_familia_grande") 12 else planSeats, planName))
                            if (isExtra) {
                                composer.b0(1995277641)
                                // Appends a middle dot separator and the pc_agregar text to the
                                // plan label.
                                suffix = " \u00b7 " + x.c_2.V(composer, R.string.pc_agregar)
                            } else {
                                composer.b0(1724112064)
                            }
                            composer.s()
                            y1.g8_2.b(ComposeHelpers.concat(planLabel, suffix), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, y1.x5_2.l(composer).g, composer, 0, 0, 131070)
                            val chipPolicy = c1.c1_2.a(c1.l_2.h(gap), n2.c_2.T, composer, 6)
                            val chipHash = b2.b_2.s(composer).hashCode()
                            val chipLocals = composer.y()
                            val chipMaterialized = n2.a_2.c(composer, modifier)
                            val chipConstructor = m3.j_2.a()
                            composer.f0()
                            if (composer.C()) {
                                composer.k(chipConstructor)
                            } else {
                                composer.p0()
                            }
                            val chipSetHash = ComposeHelpers.applyMeasurePolicy(composer, chipPolicy, composer, chipLocals)
                            if (composer.C() || composer.P() != chipHash) {
                                ComposeHelpers.setCompositeHash(chipHash, composer, chipHash, chipSetHash)
                            }
                            b2.b_2.A(composer, m3.j_2.d(), chipMaterialized)
                            val cycle = toggleState
                            // The billing cycle is a Boolean. false selects the first chip
                            // (monthlyChipLabel) and true the second (annualChipLabel). The same
                            // value is passed to PlanPricing.total.
                            val firstSelected = !(cycle.value as Boolean)
                            var onFirstChip = composer.P()
                            if (onFirstChip === empty) {
                                // Both chip actions capture the cycle holder and differ only in
                                // their integer argument. Each is created once for its own slot.
                                onFirstChip = StateLambda(cycle, 19)
                                composer.m0(onFirstChip)
                            }
                            y1.y0_2.e(firstSelected, onFirstChip as () -> Unit, UiSlots.monthlyChipLabel, null, false,
                                null, null, null, null, composer, 432)
                            val secondSelected = cycle.value as Boolean
                            var onSecondChip = composer.P()
                            if (onSecondChip === empty) {
                                onSecondChip = StateLambda(cycle, 20)
                                composer.m0(onSecondChip)
                            }
                            y1.y0_2.e(secondSelected, onSecondChip as () -> Unit, UiSlots.annualChipLabel, null, false,
                                null, null, null, null, composer, 432)
                            composer.r()
                            val seatsState: b2.k1_2
                            // A per-seat plan gets a minus, count and plus stepper bounded by the
                            // plan limits. A fixed plan only shows the seat count, and only when
                            // it differs from the plan's seats.
                            if (plan.perSeat) {
                                composer.b0(1724662347)
                                // Uses the same bounds as the matching step: a floor of 1, and an
                                // upper bound at least the floor. Example: minSeats 2 and maxSeats
                                // 5 with 5 selected enable minus and disable plus.
                                val minSeats = Math.max(plan.minSeats, 1)
                                val maxSeats = Math.max(plan.maxSeats, minSeats)
                                val stepperPolicy = c1.c1_2.a(c1.l_2.h(spacing), centerVertically, composer, 54)
                                val stepperHash = b2.b_2.s(composer).hashCode()
                                val stepperLocals = composer.y()
                                val stepperMaterialized = n2.a_2.c(composer, modifier)
                                val stepperConstructor = m3.j_2.a()
                                composer.f0()
                                if (composer.C()) {
                                    composer.k(stepperConstructor)
                                } else {
                                    composer.p0()
                                }
                                val stepperSetHash =
                                    ComposeHelpers.applyMeasurePolicy(composer, stepperPolicy, composer, stepperLocals)
                                if (composer.C() || composer.P() != stepperHash) {
                                    ComposeHelpers.setCompositeHash(stepperHash, composer, stepperHash, stepperSetHash)
                                }
                                b2.b_2.A(composer, m3.j_2.d(), stepperMaterialized)
                                val canDecrease = CheckoutUi.seatCount(seats) > minSeats
                                val buttonSize = 48f
                                val minusModifier = androidx.compose.foundation.layout.c_2.h(modifier, buttonSize, 0.0f, 2)
                                // The minus action captures minSeats. Rebuilding it when
                                // composer.d reports minSeats keeps the captured lower bound in
                                // line with the current plan.
                                val minChanged = composer.d(minSeats)
                                var onMinus = composer.P()
                                if (!minChanged && onMinus !== empty) {
                                    seatsState = seats
                                } else {
                                    seatsState = seats
                                    onMinus = SeatLimitLambda(minSeats, seatsState, 2)
                                    composer.m0(onMinus)
                                }
                                y1.x5_2.g(onMinus as () -> Unit, minusModifier, canDecrease, null, null, null, null,
                                    UiSlots.minusIcon, composer, 805306416, 504)
                                y1.g8_2.b(x.c_2.U(R.string.pc_personas, arrayOf<Any?>(CheckoutUi.seatCount(seatsState)),
                                    composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    y1.x5_2.l(composer).e(), composer, 0, 0, 131070)
                                val canIncrease = CheckoutUi.seatCount(seatsState) < maxSeats
                                val plusModifier = androidx.compose.foundation.layout.c_2.h(modifier, buttonSize, 0.0f, 2)
                                // Like the minus action, the plus action captures maxSeats and is
                                // rebuilt when that bound is reported.
                                val maxChanged = composer.d(maxSeats)
                                var onPlus = composer.P()
                                if (maxChanged || onPlus === empty) {
                                    onPlus = SeatLimitLambda(maxSeats, seatsState, 3)
                                    composer.m0(onPlus)
                                }
                                y1.x5_2.g(onPlus as () -> Unit, plusModifier, canIncrease, null, null, null, null,
                                    UiSlots.plusIcon, composer, 805306416, 504)
                                composer.r()
                                val planId = plan.id
                                // The clamp effect captures both bounds and the seat holder. It is
                                // passed to b2.b_2.f with plan.id, and a new effect object is made
                                // when either bound is reported or the slot is empty.
                                val boundsChanged = composer.d(minSeats) or composer.d(maxSeats)
                                var clampEffect = composer.P()
                                if (boundsChanged || clampEffect === empty) {
                                    clampEffect = SeatClampEffect(minSeats, maxSeats, seatsState, null)
                                    composer.m0(clampEffect)
                                }
                                b2.b_2.f(composer, clampEffect as ia.d_2<Any?, Any?, Any?>, planId)
                                composer.s()
                            } else {
                                seatsState = seats
                                // A fixed plan shows the seat line only when the selected count
                                // differs from the plan's seats, for example 10 selected on a
                                // 6-seat plan matched by the fallback.
                                if (CheckoutUi.seatCount(seatsState) != planSeats) {
                                    composer.b0(1995327568)
                                    y1.g8_2.b(x.c_2.U(R.string.pc_personas,
                                        arrayOf<Any?>(CheckoutUi.seatCount(seatsState)), composer), null, 0L, 0L, null,
                                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                                } else {
                                    composer.b0(1708892740)
                                }
                                composer.s()
                            }
                            if (isExtra) {
                                composer.b0(1995332252)
                                // A charge of zero or less counts as absent, so no notice appears.
                                // A positive charge is formatted with Formats.formatMoney inside
                                // pc_adicional_aviso.
                                val additionalCharge = viewModel.getBillingState().getAddOnPricing().additionalCharge
                                var charge: Long? = additionalCharge
                                if (additionalCharge <= 0L) {
                                    charge = null
                                }
                                if (charge == null) {
                                    composer.b0(1725757669)
                                } else {
                                    composer.b0(1725757670)
                                    y1.g8_2.b(x.c_2.U(R.string.pc_adicional_aviso,
                                        arrayOf<Any?>(Formats.formatMoney(charge)), composer), null, 0L, 0L, null, null,
                                        0L, null, 0L, 0, false, 0, 0, y1.x5_2.l(composer).b(), composer, 0, 0, 131070)
                                }
                                composer.s()
                            } else {
                                composer.b0(1708892740)
                            }
                            composer.s()
                            val totalPattern = PlanPricing.pattern
                            // The total depends on the store, the plan, the billing-cycle Boolean
                            // and the current seat count. It is formatted in store.currency.
                            val totalText = x.c_2.U(R.string.pc_total, arrayOf<Any?>(Formats.formatPrice(
                                PlanPricing.total(store, plan, cycle.value as Boolean, CheckoutUi.seatCount(seatsState)),
                                store.currency)), composer)
                            val totalStyle = y1.x5_2.l(composer).f
                            y1.g8_2.b(totalText, null, y1.x5_2.k(composer).d(), 0L, null, null, 0L, null, 0L, 0, false, 0,
                                0, totalStyle, composer, 0, 0, 131066)
                            val code = inputState
                            // The code holder must hold a String, because the cast here fails on
                            // null.
                            val codeValue = code.value as String
                            val fieldModifier = androidx.compose.foundation.layout.c_2.e(modifier)
                            val keyboard = l1.x0_2(0, 6, 0, 121)
                            var onCodeChange = composer.P()
                            if (onCodeChange === empty) {
                                onCodeChange = StateUpdateLambda(code, 24)
                                composer.m0(onCodeChange)
                            }
                            y1.m5_2.b(codeValue, onCodeChange as ia.b_2<Any?, Any?>, fieldModifier, false, null, UiSlots.codeFieldLabel,
                                null, null, null, null, null, false, null, keyboard, null, true, 0, 0, null, null, composer,
                                1573296, 12582912, 8224696)
                            val nextText = x.c_2.V(composer, R.string.pc_siguiente)
                            // The confirm button is disabled while busy holds true.
                            val nextEnabled = !(busy.value as Boolean)
                            // ConfirmPlanAction is rebuilt when viewModel, plan or choice is
                            // reported. Its other captures are the holders from this instance's
                            // val fields, together with seatsState, which is the seats field.
                            val confirmChanged = composer.h(viewModel) or composer.f(plan) or composer.f(choice)
                            var onConfirm = composer.P()
                            if (confirmChanged || onConfirm === empty) {
                                onConfirm = ConfirmPlanAction(viewModel, plan, choice, busy, cycle, seatsState, code, order,
                                    step)
                                composer.m0(onConfirm)
                            }
                            CheckoutUi.PrimaryAction(nextText, nextEnabled, onConfirm as () -> Unit, composer, 0, 0)
                            composer.s()
                        } else {
                            composer.b0(1995264138)
                            y1.g8_2.b(x.c_2.V(composer, R.string.pc_sin_tienda), null, 0L, 0L, null, null, 0L, null, 0L,
                                0, false, 0, 0, null, composer, 0, 0, 262142)
                            composer.s()
                        }
                        composer.s()
                    }
                    2 -> {
                        composer.b0(1727028918)
                        CheckoutUi.StepHeader(2, R.string.pc_transferir_titulo, composer, 6)
                        val current = order.value as PaymentOrder?
                        val bank = if (current != null) current.bankInfo else null
                        // The bank rows need both an order and its bankInfo. Until both exist, the
                        // step shows pc_sin_tienda.
                        if (current != null && bank != null) {
                            val note = bank.note
                            composer.b0(1727311607)
                            CheckoutUi.InfoRow(x.c_2.V(composer, R.string.pc_monto), current.amount, composer, 0)
                            CheckoutUi.InfoRow(x.c_2.V(composer, R.string.pc_banco), bank.bank, composer, 0)
                            CheckoutUi.InfoRow(x.c_2.V(composer, R.string.pc_titular), bank.holder, composer, 0)
                            CheckoutUi.InfoRow(x.c_2.V(composer, R.string.pc_cuenta), bank.account, composer, 0)
                            CheckoutUi.InfoRow(x.c_2.V(composer, R.string.pc_tipo), bank.accountType, composer, 0)
                            CheckoutUi.InfoRow(x.c_2.V(composer, R.string.pc_moneda), bank.currency, composer, 0)
                            CheckoutUi.InfoRow(x.c_2.V(composer, R.string.pc_referencia), bank.reference, composer, 0)
                            // The bank note is shown only when it is non-empty.
                            if (note.length > 0) {
                                composer.b0(1995402839)
                                y1.g8_2.b(note, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    y1.x5_2.l(composer).b(), composer, 0, 0, 131070)
                            } else {
                                composer.b0(1708892740)
                            }
                            composer.s()
                            val nextText = x.c_2.V(composer, R.string.pc_siguiente)
                            var onNext = composer.P()
                            if (onNext === empty) {
                                onNext = IntStateLambda(step, 5)
                                composer.m0(onNext)
                            }
                            CheckoutUi.PrimaryAction(nextText, false, onNext as () -> Unit, composer, 384, 2)
                            composer.s()
                        } else {
                            composer.b0(1995379082)
                            y1.g8_2.b(x.c_2.V(composer, R.string.pc_sin_tienda), null, 0L, 0L, null, null, 0L, null, 0L,
                                0, false, 0, 0, null, composer, 0, 0, 262142)
                            composer.s()
                        }
                        composer.s()
                    }
                    3 -> {
                        composer.b0(1728189186)
                        CheckoutUi.StepHeader(3, R.string.pc_como_titulo, composer, 6)
                        // Step 3 shows pc_como_texto filled with the order code, or with suffix
                        // when there is no order.
                        val current = order.value as PaymentOrder?
                        y1.g8_2.b(x.c_2.U(R.string.pc_como_texto,
                            arrayOf<Any?>(if (current != null) current.code else suffix), composer), null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, y1.x5_2.l(composer).a(), composer, 0, 0, 131070)
                        val nextText = x.c_2.V(composer, R.string.pc_siguiente)
                        var onNext = composer.P()
                        if (onNext === empty) {
                            onNext = IntStateLambda(step, 6)
                            composer.m0(onNext)
                        }
                        CheckoutUi.PrimaryAction(nextText, false, onNext as () -> Unit, composer, 384, 2)
                        composer.s()
                    }
                    4 -> {
                        composer.b0(1728547701)
                        CheckoutUi.StepHeader(4, R.string.pc_comprobante_titulo, composer, 6)
                        val attachText = x.c_2.V(composer, R.string.pc_adjuntar)
                        val attachEnabled = !(busy.value as Boolean)
                        val launcher = this.launcher
                        // The attach action captures launcher and is rebuilt when composer.h
                        // reports it, so it never holds an old launcher.
                        val launcherChanged = composer.h(launcher)
                        var onAttach = composer.P()
                        if (launcherChanged || onAttach === empty) {
                            onAttach = LauncherLambda(launcher, 5)
                            composer.m0(onAttach)
                        }
                        CheckoutUi.PrimaryAction(attachText, attachEnabled, onAttach as () -> Unit, composer, 0, 0)
                        // The confirmation text appears only while receiptSent holds true.
                        // Otherwise the group is left empty.
                        if (receiptSent.value as Boolean) {
                            composer.b0(1995430399)
                            y1.g8_2.b(x.c_2.V(composer, R.string.pc_comprobante_enviado), null,
                                y1.x5_2.k(composer).d(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 262138)
                        } else {
                            composer.b0(1708892740)
                        }
                        composer.s()
                        val current = order.value as PaymentOrder?
                        y1.g8_2.b(x.c_2.U(R.string.pc_por_correo,
                            arrayOf<Any?>(if (current != null) current.code else suffix), composer), null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, y1.x5_2.l(composer).b(), composer, 0, 0, 131070)
                        val nextText = x.c_2.V(composer, R.string.pc_siguiente)
                        var onNext = composer.P()
                        if (onNext === empty) {
                            onNext = IntStateLambda(step, 8)
                            composer.m0(onNext)
                        }
                        CheckoutUi.PrimaryAction(nextText, false, onNext as () -> Unit, composer, 384, 2)
                        composer.s()
                    }
                    else -> {
                        // Shows the waiting screen for step 5 and for any value the earlier cases
                        // do not match.
                        composer.b0(1729226012)
                        CheckoutUi.StepHeader(5, R.string.pc_espera_titulo, composer, 6)
                        val pending = order.value as PaymentOrder?
                        val status: String?
                        if (pending != null) {
                            status = pending.status
                        } else {
                            status = null
                        }
                        // The statuses anulado and rechazado both show pc_rechazado, and pagado
                        // shows pc_pagado. Any other status, including a null order, shows
                        // pc_espera_texto.
                        when (status) {
                            "anulado", "rechazado" -> {
                                composer.b0(1995455250)
                                y1.g8_2.b(x.c_2.V(composer, R.string.pc_rechazado), null, y1.x5_2.k(composer).w, 0L,
                                    null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                                composer.s()
                            }
                            "pagado" -> {
                                composer.b0(1729384546)
                                val paidText = x.c_2.V(composer, R.string.pc_pagado)
                                val paidStyle = y1.x5_2.l(composer).e()
                                y1.g8_2.b(paidText, null, y1.x5_2.k(composer).d(), 0L, null, null, 0L, null, 0L, 0, false,
                                    0, 0, paidStyle, composer, 0, 0, 131066)
                                composer.s()
                            }
                            else -> {
                                composer.b0(1995459256)
                                y1.g8_2.b(x.c_2.V(composer, R.string.pc_espera_texto), null, 0L, 0L, null, null, 0L,
                                    null, 0L, 0, false, 0, 0, y1.x5_2.l(composer).a(), composer, 0, 0, 131070)
                                composer.s()
                            }
                        }
                        // The order code line appears only when an order exists.
                        if (pending == null) {
                            composer.b0(1729846042)
                        } else {
                            composer.b0(1729846043)
                            y1.g8_2.b(x.c_2.U(R.string.pc_pedido, arrayOf<Any?>(pending.code), composer), null, 0L, 0L,
                                null, null, 0L, null, 0L, 0, false, 0, 0, y1.x5_2.l(composer).e(), composer, 0, 0,
                                131070)
                        }
                        composer.s()
                        val account = viewModel.getAccount()
                        // The email hint needs an account that is non-null and has hasEmail set.
                        if (account != null && account.hasEmail) {
                            composer.b0(1995469805)
                            y1.g8_2.b(x.c_2.V(composer, R.string.pc_espera_correo), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        } else {
                            composer.b0(1708892740)
                        }
                        composer.s()
                        // The pay button exists only when there is an order. Its action captures
                        // uriHandler and the order and is rebuilt when either is reported.
                        if (pending == null) {
                            composer.b0(1730108209)
                            composer.s()
                        } else {
                            composer.b0(1730108210)
                            val shape = k1.e_2.b(14f)
                            val payModifier = androidx.compose.foundation.layout.c_2.h(
                                androidx.compose.foundation.layout.c_2.e(modifier), 52f, 0.0f, 2)
                            val payChanged = composer.h(uriHandler) or composer.f(pending)
                            var onPay = composer.P()
                            if (payChanged || onPay === empty) {
                                onPay = PairCaptureLambda(10, uriHandler, pending)
                                composer.m0(onPay)
                            }
                            y1.x5_2.g(onPay as () -> Unit, payModifier, false, shape, null, null, null,
                                UiSlots.payLinkContent, composer, 805306416, 500)
                            composer.s()
                        }
                        val doneText = x.c_2.V(composer, R.string.pc_listo)
                        // The done action captures the order, viewModel and onClose, and is
                        // rebuilt when any of them is reported.
                        val doneChanged = composer.f(pending) or composer.h(viewModel) or composer.f(onClose)
                        var onDone = composer.P()
                        if (doneChanged || onDone === empty) {
                            onDone = TripleCaptureLambda(pending, viewModel, onClose, 6)
                            composer.m0(onDone)
                        }
                        CheckoutUi.PrimaryAction(doneText, false, onDone as () -> Unit, composer, 0, 2)
                        composer.s()
                    }
                }
            } else {
                // Step 0 shows a title and then either the plan picker or pc_sin_tienda when the
                // store is null.
                composer.b0(1722993555)
                val chooseTitle = x.c_2.V(composer, R.string.pc_elige_titulo)
                val chooseStyle = y1.x5_2.l(composer).f
                val normalWeight = b4.u_2.L
                y1.g8_2.b(chooseTitle, null, 0L, 0L, b4.u_2.Q, null, 0L, null, 0L, 0, false, 0, 0, chooseStyle, composer,
                    1572864, 0, 131006)
                if (store == null) {
                    composer.b0(1995249258)
                    y1.g8_2.b(x.c_2.V(composer, R.string.pc_sin_tienda), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.b0(1995250873)
                    var onPick = composer.P()
                    if (onPick === empty) {
                        // PlanPickLambda captures the selection, seats and step holders, so a pick
                        // can write all three. It is created once.
                        onPick = PlanPickLambda(selectionState, seats, step, 27)
                        composer.m0(onPick)
                    }
                    CheckoutUi.PlanPicker(store, onPick as ia.b_2<Any?, Any?>, composer, 56)
                }
                composer.s()
                composer.s()
            }
            composer.r()
            composer.r()
        } else {
            composer.V()
        }
        return u9.q_2.a
    }

    /**
     * Dispatches on variant. Each branch casts the shared fields to the types its constructor
     * stored, and every path returns u9.q_2.a.
     */
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        val variant = this.variant
        val unit = u9.q_2.a
        when (variant) {
            0 -> {
                // Variant 0 carries the checkout holders from the first constructor, so these
                // casts match it.
                val step = stepOrOrganization as b2.k1_2
                val seats = seatsOrDirectory as b2.k1_2
                val receiptSent = sentOrNames as b2.l1_2<Any?>
                val uriHandler = uriOrChannels as n3.w0_2
                val composerRef = composerObject as b2.o_2
                val changed = changedObject as Int
                val shouldRun = (changed and 3) != 2
                val forceBit = changed and 1
                val composer = composerRef as b2.v
                if (composer.S(forceBit, shouldRun)) {
                    // Variant 0 wraps a new variant-1 instance that carries the same fields,
                    // passes it through j2.k_2.e with a fixed key, and gives it to y1.w7_2.a as
                    // content. The color n comes from composer.j(y1.h1_2.a).
                    y1.w7_2.a(androidx.compose.foundation.layout.c_2.c, null, (composer.j(y1.h1_2.a) as y1.g1_2).n, 0L,
                        0.0f, 0.0f, null,
                        j2.k_2.e(-47268622, PaymentContent(onClose, step, viewModel, launcher, storeOrSearch, selection,
                            seats, toggleState, inputState, busyState, orderState, receiptSent, uriHandler, 1), composer),
                        composer, 12582918, 122)
                } else {
                    composer.V()
                }
                return unit
            }
            // Variant 1 is created only by the variant-0 branch above.
            1 -> return checkoutSteps(composerObject, changedObject)
            else -> {
                // Every variant other than 0 and 1 lands here and expects the values from the
                // second constructor.
                val organization = stepOrOrganization as Organization
                val directory = seatsOrDirectory as OrgDirectory?
                @Suppress("UNCHECKED_CAST")
                val names = sentOrNames as LinkedHashMap<Any?, Any?>
                // Only the channels list is used. Its elements are read as u9.g_2 values, with the
                // id in s and the name in L.
                val channels = (uriOrChannels as OrgChannels).channels
                val composerRef = composerObject as b2.o_2
                val changed = changedObject as Int
                val shouldRun = (changed and 3) != 2
                val forceBit = changed and 1
                val composer = composerRef as b2.v
                if (composer.S(forceBit, shouldRun)) {
                    val columnPolicy = c1.z_2.a(c1.l_2.c, n2.c_2.W, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val modifier = n2.p_2.a
                    val columnMaterialized = n2.a_2.c(composer, modifier)
                    val constructor = m3.j_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    b2.b_2.A(composer, m3.j_2.e, columnPolicy)
                    b2.b_2.A(composer, m3.j_2.d, columnLocals)
                    val setHash = m3.j_2.f
                    if (composer.S || composer.P() != columnHash) {
                        ComposeHelpers.setCompositeHash(columnHash, composer, columnHash, setHash)
                    }
                    b2.b_2.A(composer, m3.j_2.c, columnMaterialized)
                    CommonUi.drawIcon(AppIcon.BUILDING, 96f, composer, 54)
                    val verified = organization.verified
                    val canManage = organization.canManage
                    // The verified line appears only when organization.verified is true.
                    if (verified) {
                        composer.b0(38122791)
                        val verifiedContext: Context? = AppStrings.context
                        val verifiedText = AppStrings.get(R.string.org_verificada)
                        val verifiedStyle = (composer.j(y1.l9_2.a) as y1.k9_2).m
                        y1.g8_2.b(verifiedText, null, (composer.j(y1.h1_2.a) as y1.g1_2).j, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, verifiedStyle, composer, 0, 0, 131066)
                    } else {
                        composer.b0(31239489)
                    }
                    composer.p(false)
                    val privacyContext: Context? = AppStrings.context
                    val privacyText = AppStrings.get(R.string.org_privacidad)
                    val typography = y1.l9_2.a
                    val privacyStyle = (composer.j(typography) as y1.k9_2).l
                    y1.g8_2.b(privacyText, null, (composer.j(y1.h1_2.a) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, privacyStyle, composer, 0, 0, 131066)
                    val directoryTitle = AppStrings.get(R.string.org_directorio)
                    val directoryStyle = (composer.j(typography) as y1.k9_2).i
                    val bold = b4.u_2.Q
                    val sectionTop = 10f
                    y1.g8_2.b(directoryTitle,
                        androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, sectionTop, 0.0f, 0.0f, 13), 0L, 0L,
                        bold, null, 0L, null, 0L, 0, false, 0, 0, directoryStyle, composer, 1572912, 0, 131004)
                    // A null directory counts as 0 members, which hides the search field.
                    val memberCount = if (directory != null) directory.members.size else 0
                    val search = storeOrSearch
                    val empty = b2.n_2.a
                    val query: b2.k3_2<Any?>
                    // The search field appears only above 8 members: 9 members show it and 8 do
                    // not. The filter below reads search.value in both cases, so a query entered
                    // earlier still applies.
                    if (memberCount > 8) {
                        composer.b0(-414396526)
                        val queryValue = search.value as String
                        var onQuery = composer.P()
                        if (onQuery === empty) {
                            onQuery = StateUpdateLambda(search, 15)
                            composer.m0(onQuery)
                        }
                        val onQueryChange = onQuery as ia.b_2<Any?, Any?>
                        val searchLabel = UiSlots.searchLabel
                        query = search
                        y1.m5_2.b(queryValue, onQueryChange, null, false, null, searchLabel, null, null, null, null, null,
                            false, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257468)
                    } else {
                        query = search
                        composer.b0(31239489)
                    }
                    composer.p(false)
                    val members: Iterable<*>?
                    if (directory != null) {
                        members = directory.members
                    } else {
                        members = null
                    }
                    // A null directory uses v9.t_2.s in place of the member list.
                    val allMembers: Iterable<*> = if (members == null) v9.t_2.s else members
                    val filtered = ArrayList<Any?>()
                    for (item in allMembers) {
                        val member = item as OrgMember
                        // The query goes through qa.j_2.S0 and is lowercased with Locale.ROOT, as
                        // are the name, email and display name, so matching does not change with
                        // the device locale.
                        val needle = qa.j_2.S0(query.value as String).toString()
                        val locale = Locale.ROOT
                        val loweredNeedle = needle.lowercase(locale)
                        // An empty query keeps every member. Otherwise a member matches if
                        // qa.j_2.r0 succeeds on the name, then the email, then the display name
                        // found in names under member.id. A member with no entry in names can
                        // match only by name or email.
                        val noQuery = loweredNeedle.length == 0
                        val matches: Boolean
                        if (!noQuery && !qa.j_2.r0(member.name.lowercase(locale), loweredNeedle, false)) {
                            val email = member.email.lowercase(locale)
                            if (!qa.j_2.r0(email, loweredNeedle, false)) {
                                val displayName = names.get(member.id) as String?
                                val nameMatches: Boolean
                                if (displayName != null) {
                                    val loweredName = displayName.lowercase(locale)
                                    if (qa.j_2.r0(loweredName, loweredNeedle, false)) {
                                        nameMatches = true
                                    } else {
                                        nameMatches = false
                                    }
                                } else {
                                    nameMatches = false
                                }
                                matches = nameMatches
                            } else {
                                matches = true
                            }
                        } else {
                            matches = true
                        }
                        if (matches) {
                            filtered.add(item)
                        }
                    }
                    // The primary sort selector is created once. The secondary one captures names
                    // and is rebuilt when names is reported.
                    var primaryKey = composer.P()
                    if (primaryKey === empty) {
                        primaryKey = SortKeyLambda(27)
                        composer.m0(primaryKey)
                    }
                    val firstSelector = primaryKey as ia.b_2<Any?, Any?>
                    val namesChanged = composer.h(names)
                    var nameKey = composer.P()
                    if (namesChanged || nameKey === empty) {
                        nameKey = MapLambda(5, names)
                        composer.m0(nameKey)
                    }
                    // Members are ordered by the SortKeyLambda key first and by the names-based
                    // MapLambda key second.
                    val sorted = v9.m_2.H0(filtered, x.c_2.t(firstSelector, nameKey as ia.b_2<Any?, Any?>))
                    val listModifier = androidx.compose.foundation.layout.c_2.h(modifier, 0.0f, 300f, 1)
                    // The list content captures sorted, selection and names, and is rebuilt when
                    // sorted or names is reported.
                    val listChanged = composer.h(sorted) or composer.h(names)
                    var listContent = composer.P()
                    if (listChanged || listContent === empty) {
                        listContent = LazyListContent(sorted as List<OrgMember>, selection as b2.l1_2<Set<String>>, names as LinkedHashMap<String, String>, 0)
                        composer.m0(listContent)
                    }
                    b0.j_2.d(listModifier, null, null, null, null, null, false, null, listContent as ia.b_2<Any?, Any?>, composer, 6,
                        510)
                    val channelsContext: Context? = AppStrings.context
                    val channelsTitle = AppStrings.get(R.string.org_canales)
                    val channelsTypography = y1.l9_2.a
                    val channelsStyle = (composer.j(channelsTypography) as y1.k9_2).i
                    val channelsBold = b4.u_2.Q
                    y1.g8_2.b(channelsTitle,
                        androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, sectionTop, 0.0f, 0.0f, 13), 0L, 0L,
                        channelsBold, null, 0L, null, 0L, 0, false, 0, 0, channelsStyle, composer, 1572912, 0, 131004)
                    // With no channels, org_sin_canales is shown. The loop below then draws
                    // nothing.
                    if (channels.isEmpty()) {
                        composer.b0(40107039)
                        val noChannels = AppStrings.get(R.string.org_sin_canales)
                        val noChannelsStyle = (composer.j(channelsTypography) as y1.k9_2).l
                        y1.g8_2.b(noChannels, null, (composer.j(y1.h1_2.a) as y1.g1_2).s, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, noChannelsStyle, composer, 0, 0, 131066)
                    } else {
                        composer.b0(31239489)
                    }
                    composer.p(false)
                    composer.b0(-414343422)
                    val iterator = channels.iterator()
                    val viewModel = this.viewModel
                    val onClose = this.onClose
                    // Each channel gets one clickable label. Its OpenChannelAction captures
                    // viewModel, the channel id and onClose, and is rebuilt when any of them is
                    // reported.
                    while (iterator.hasNext()) {
                        val channel = iterator.next() as u9.g_2<*, *>
                        val channelId = channel.s as String
                        val channelLabel = q.s_2.d("# ", channel.L as String)
                        val channelStyle = (composer.j(y1.l9_2.a) as y1.k9_2).j
                        val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        val channelChanged = composer.h(viewModel) or composer.f(channelId) or composer.f(onClose)
                        var onOpen = composer.P()
                        if (channelChanged || onOpen === empty) {
                            onOpen = OpenChannelAction(viewModel, channelId, onClose)
                            composer.m0(onOpen)
                        }
                        y1.g8_2.b(channelLabel,
                            androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.e(rowModifier,
                                false, null, onOpen as () -> Unit, 15), 0.0f, 6f, 1), 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, channelStyle, composer, 0, 0, 131068)
                    }
                    composer.p(false)
                    // The channel, member and retention buttons need canManage. The export button
                    // and the trailing icon button are shown to everyone.
                    if (canManage) {
                        composer.b0(40509419)
                        val shape = k1.e_2.b(12f)
                        val buttonModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 6f, 0.0f, 0.0f, 13)
                        var onChannelButton = composer.P()
                        if (onChannelButton === empty) {
                            // Passes the channel dialog holder, kept in toggleState by the second
                            // constructor, to StateLambda. The action is created once.
                            onChannelButton = StateLambda(toggleState, 7)
                            composer.m0(onChannelButton)
                        }
                        y1.x5_2.g(onChannelButton as () -> Unit, buttonModifier, false, shape, null, null, null,
                            UiSlots.channelButtonContent, composer, 805306422, 500)
                    } else {
                        composer.b0(31239489)
                    }
                    composer.p(false)
                    // The member panel is drawn for every organization, whatever the canManage
                    // value.
                    OrgPanels.memberPanel(organization.id, viewModel, onClose, composer, 0)
                    if (canManage) {
                        composer.b0(40968529)
                        val shape = k1.e_2.b(12f)
                        val buttonModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 8f, 0.0f, 0.0f, 13)
                        var onMemberButton = composer.P()
                        if (onMemberButton === empty) {
                            // Passes the member dialog holder, kept in inputState, to StateLambda.
                            onMemberButton = StateLambda(inputState, 9)
                            composer.m0(onMemberButton)
                        }
                        y1.x5_2.g(onMemberButton as () -> Unit, buttonModifier, false, shape, null, null, null,
                            UiSlots.memberButtonContent, composer, 805306422, 500)
                    } else {
                        composer.b0(31239489)
                    }
                    composer.p(false)
                    val retentionContext: Context? = AppStrings.context
                    val retentionTitle = AppStrings.get(R.string.org_retencion)
                    val retentionTypography = y1.l9_2.a
                    val retentionStyle = (composer.j(retentionTypography) as y1.k9_2).i
                    val retentionBold = b4.u_2.Q
                    y1.g8_2.b(retentionTitle,
                        androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, sectionTop, 0.0f, 0.0f, 13), 0L, 0L,
                        retentionBold, null, 0L, null, 0L, 0, false, 0, 0, retentionStyle, composer, 1572912, 0, 131004)
                    val retentionDays: Int
                    // When a directory exists, its retention days take precedence over the
                    // organization's.
                    if (directory != null) {
                        retentionDays = directory.retentionDays
                    } else {
                        retentionDays = organization.retentionDays
                    }
                    // Zero or negative days mean no limit. For example, 30 shows
                    // org_retencion_dias with 30, and 0 shows org_retencion_sin_limite.
                    y1.g8_2.b(if (retentionDays <= 0) CommonUi.string(R.string.org_retencion_sin_limite)
                        else CommonUi.string(R.string.org_retencion_dias, retentionDays),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.j(retentionTypography) as y1.k9_2).k, composer, 0, 0, 131070)
                    val retentionDetail = AppStrings.get(R.string.org_retencion_detalle)
                    val retentionDetailStyle = (composer.j(retentionTypography) as y1.k9_2).l
                    val colors = y1.h1_2.a
                    y1.g8_2.b(retentionDetail, null, (composer.j(colors) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, retentionDetailStyle, composer, 0, 0, 131066)
                    if (canManage) {
                        composer.b0(-414293960)
                        var onRetention = composer.P()
                        if (onRetention === empty) {
                            // Passes the retention dialog holder, kept in busyState, to
                            // StateLambda.
                            onRetention = StateLambda(busyState, 10)
                            composer.m0(onRetention)
                        }
                        r9.b0_2.n(onRetention as () -> Unit, null, false, null, UiSlots.retentionButtonIcon, composer,
                            24582, 14)
                    } else {
                        composer.b0(31239489)
                    }
                    composer.p(false)
                    val exportShape = k1.e_2.b(12f)
                    val exportModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 6f, 0.0f, 0.0f, 13)
                    val launcher = this.launcher
                    val exportChanged = composer.h(launcher) or composer.f(organization)
                    var onExport = composer.P()
                    if (exportChanged || onExport === empty) {
                        // The export action captures launcher and organization, and is rebuilt
                        // when either is reported.
                        onExport = PairCaptureLambda(7, launcher, organization)
                        composer.m0(onExport)
                    }
                    y1.x5_2.g(onExport as () -> Unit, exportModifier, false, exportShape, null, null, null,
                        UiSlots.exportButtonContent, composer, 805306416, 500)
                    val exportDetail = AppStrings.get(R.string.org_exportar_detalle)
                    val exportDetailStyle = (composer.j(retentionTypography) as y1.k9_2).l
                    y1.g8_2.b(exportDetail, null, (composer.j(colors) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, exportDetailStyle, composer, 0, 0, 131066)
                    var onExtra = composer.P()
                    if (onExtra === empty) {
                        // Passes the extra dialog holder, kept in orderState, to StateLambda. It
                        // is shown for every organization.
                        onExtra = StateLambda(orderState, 11)
                        composer.m0(onExtra)
                    }
                    r9.b0_2.n(onExtra as () -> Unit, null, false, null, UiSlots.exportExtraIcon, composer, 24582, 14)
                    composer.p(true)
                    return unit
                }
                // Reached only when composer.S returns false, so none of the organization body
                // runs.
                composer.V()
                return unit
            }
        }
    }
}
