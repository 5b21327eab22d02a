package app.chat.ui3

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
import app.ui2.PreviewBinder
import b2.composableOf

/*
 * The host of the plans screen, which the tree names (CallScaffold, PlansScreenLambda 4) and holds
 * no caller for: the states the screen's constructor asks for, the plans it shows (the engine's
 * loadPlans, handed over by StateSetterLambda 27), and what the screen's actions open.
 */

/**
 * The plans screen (CallScaffold over PlansScreenLambda 4): the current plan with its status and the
 * catalogue's offers, monthly or yearly. Choosing an offer opens its checkout; the web button explains buying
 * on the web (IndexedFunction 24); "I have a code" opens the redeem dialog; [onBack] leaves.
 */
@Composable
fun PlansScreen(engine: ChatSessionManager, onBack: () -> Unit) {
    val plans = remember { mutableStateOf<Any?>(null) }
    val purchase = remember { mutableStateOf<Any?>(null) }
    val checkout = remember { mutableStateOf<Any?>(null) }
    val webDialog = remember { mutableStateOf<Any?>(false) }
    val yearly = remember { mutableStateOf<Any?>(false) }
    val codeDialog = remember { mutableStateOf<Any?>(false) }
    val status = remember { mutableStateOf<app.call.PlanSummary?>(null) }
    LaunchedEffect(checkout.value == null) { if (checkout.value == null) loadPlansInto(engine, plans, status) }
    val preset = checkout.value
    BackHandler { if (preset != null) checkout.value = null else onBack() }
    if (preset != null) {
        CheckoutScreen(engine, preset as PurchasePreset) { checkout.value = null }
        return
    }
    // The screen's event callback and origin are not kept by its plans branch.
    val noEvent: (Any?) -> Unit = {}
    // The current plan's card shows the plan's status, whose offers open their checkout.
    CompositionLocalProvider(LocalPlanStatus provides PlanStatusCard(status.value) { checkout.value = it }) {
        WithPendingOrder(engine, checkout) { CallScaffold(onBack, engine, plans, purchase, checkout, webDialog, noEvent, "", yearly, codeDialog).invoke(currentComposer, 0) }
    }
    if (codeDialog.value == true) RedeemDialog(engine, codeDialog) { loadPlansInto(engine, plans, status) }
    if (webDialog.value == true) {
        AlertDialog(
            onDismissRequest = { webDialog.value = false },
            confirmButton = { TextButton({ webDialog.value = false }, content = composableOf(ButtonLabelLambda(8))) },
            text = composableOf(IndexedFunction(24)),
        )
    }
}

/**
 * The checkout by bank transfer (PaymentContent 0 over its steps, variant 1), for [preset]: the
 * summary of the plan from the shop's store with the period, seats and an optional e-mail; the
 * transfer's details of the order placed; how to pay; the receipt attached (an image or a PDF);
 * and the wait for the shop's review, during which the order is asked for again every three seconds.
 * The plan is the server's to give: the phone shows the order's state and reads the plan again.
 */
@Composable
internal fun CheckoutScreen(engine: ChatSessionManager, preset: PurchasePreset, onClose: () -> Unit) {
    val placed = engine.info
    val step = remember { mutableIntStateOf(if (placed != null) 5 else 1) }
    val store = remember { mutableStateOf<Any?>(null) }
    val selection = remember { mutableStateOf<Any?>(preset) }
    val seats = remember { mutableIntStateOf(preset.seats) }
    val yearly = remember { mutableStateOf<Any?>(preset.yearly) }
    val email = remember { mutableStateOf<Any?>("") }
    val busy = remember { mutableStateOf<Any?>(false) }
    val order = remember { mutableStateOf<Any?>(placed) }
    val receiptSent = remember { mutableStateOf<Any?>(false) }
    // The receipt picked goes to the shop for the order (CoroutineHandler 26: ChatTask 9, whose outcome ResultCallback 4 tells).
    @Suppress("UNCHECKED_CAST")
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(), remember { app.ui3.CoroutineHandler(engine, busy, receiptSent, 26) } as (Uri?) -> Unit,
    )
    LaunchedEffect(Unit) {
        engine.submitTask(1) {
            val catalog = engine.loadStore()
            if (catalog != null) engine.mainHandler.post(ActionRunnable(8, StateSetterLambda(store, 25), catalog))
        }
    }
    // The wait for the review: the shop is asked for the order every three seconds (DeferredAction 1).
    val waiting = step.intValue == 5 && order.value != null
    DisposableEffect(waiting) {
        val poll = object : Runnable {
            override fun run() {
                if (engine.info == null) return
                engine.submitTask(1, DeferredAction(engine, StateSetterLambda(order, 26)))
                engine.mainHandler.postDelayed(this, 3_000L)
            }
        }
        if (waiting) engine.mainHandler.post(poll)
        onDispose { engine.mainHandler.removeCallbacks(poll) }
    }
    @Suppress("UNCHECKED_CAST")
    PaymentContent(
        onClose, step, engine, launcher as ActivityResultLauncher<Any?>, store, selection, seats, yearly, email, busy, order,
        receiptSent, LocalUriHandler.current, 0,
    ).invoke(currentComposer, 0)
}

/**
 * The redeem dialog: a code (at most 32 characters, StateSetterLambda 28) handed to the engine by
 * PreviewBinder 8 (DeferredAction 0); the server's plan closes the dialog and [onRedeemed] shows
 * it (DialogResultHandler 2), a code the server doesn't know leaves the dialog open with the
 * engine's message. A child's phone redeems a kids' purchase code (KidsContentLambda 0's title).
 */
@Composable
private fun RedeemDialog(engine: ChatSessionManager, open: MutableState<Any?>, onRedeemed: () -> Unit) {
    val code = remember { mutableStateOf<Any?>("") }
    val pending = remember { mutableStateOf<Any?>(null) }
    val submit = remember { PreviewBinder(engine, onRedeemed, pending, open, 8) }
    val notice = engine.uiState().notice
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = composableOf(if (engine.accountRole == "child") KidsContentLambda(0) else IndexedFunction(16)),
        text = {
            Column {
                OutlinedTextField(
                    code.value as String, StateSetterLambda(code, 28), singleLine = true,
                    placeholder = composableOf(IndexedFunction(17)),
                )
                if (pending.value == null && notice != null) Text(notice.text, color = MaterialTheme.colorScheme.error)
            }
        },
        confirmButton = {
            TextButton(
                {
                    engine.notice = null
                    pending.value = code.value
                    submit(code.value)
                },
                enabled = pending.value == null && (code.value as String).isNotBlank(),
                content = composableOf(ButtonLambdaFactory(14)),
            )
        },
        dismissButton = { TextButton({ open.value = false }, content = composableOf(ButtonLabelLambda(6))) },
    )
}

/** Loads the plans and the plan's status on the engine's lane and hands them to [plans] and [status] on the main thread (StateUpdateAction 3). */
@Suppress("UNCHECKED_CAST")
private fun loadPlansInto(engine: ChatSessionManager, plans: MutableState<Any?>, status: MutableState<app.call.PlanSummary?>) =
    StateUpdateAction(engine, plans, status as MutableState<Any?>, 3).invoke()
