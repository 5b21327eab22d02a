package app.chat.ui3

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import b2.composableOf

/*
 * The host of the plans screen, which the tree names (CallScaffold, PlansScreenLambda 4) and holds
 * no caller for: the states the screen's constructor asks for, the plans it shows (the engine's
 * loadPlans, handed over by StateSetterLambda 27), and what the screen's actions open.
 */

/**
 * The plans screen (CallScaffold over PlansScreenLambda 4): the current plan and the catalogue's
 * offers, monthly or yearly. Choosing an offer opens its checkout; the web button explains buying
 * on the web (IndexedFunction 24); [onBack] leaves.
 */
@Composable
fun PlansScreen(engine: ChatSessionManager, onBack: () -> Unit) {
    val plans = remember { mutableStateOf<Any?>(null) }
    val purchase = remember { mutableStateOf<Any?>(null) }
    val checkout = remember { mutableStateOf<Any?>(null) }
    val webDialog = remember { mutableStateOf<Any?>(false) }
    val yearly = remember { mutableStateOf<Any?>(false) }
    val codeDialog = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(checkout.value == null) { if (checkout.value == null) loadPlansInto(engine, plans) }
    // The screen's event callback and origin are not kept by its plans branch.
    val noEvent: (Any?) -> Unit = {}
    CallScaffold(onBack, engine, plans, purchase, checkout, webDialog, noEvent, "", yearly, codeDialog).invoke(currentComposer, 0)
    if (webDialog.value == true) {
        AlertDialog(
            onDismissRequest = { webDialog.value = false },
            confirmButton = { TextButton({ webDialog.value = false }, content = composableOf(ButtonLabelLambda(8))) },
            text = composableOf(IndexedFunction(24)),
        )
    }
}

/** Loads the plans on the engine's lane and hands them to [plans] on the main thread. */
private fun loadPlansInto(engine: ChatSessionManager, plans: MutableState<Any?>) {
    engine.submitTask(1) {
        val view = engine.loadPlans()
        engine.mainHandler.post { StateSetterLambda(plans, 27)(view) }
    }
}
