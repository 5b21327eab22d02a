/*
 * What the kinds of l1.u_2 that nothing builds name in package `ui` and the tree holds no body for, written
 * from u_2's calls: a call for help's card and its actions (kinds 3, 6), a kid's and the family's sections
 * and cards (kinds 8, 12 to 14), a confirm dialog (16), a titled section (1), a room's sheet and its state
 * (kinds 21 to 23), the buttons of kinds 4, 5, 9, 15, 19, 20, 22 with the actions they build, and the
 * labels of those buttons (the tree holds no label for them). They draw nothing and do nothing, but the
 * actions that forward to what the tree does (a call for help attended, its place on a map).
 */
package ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.chat.ui3.ChatScreens
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.FamilyEmergencyView
import app.chat.ui3.openLocationInMap

/** A contact picked from a list. */
typealias SelectedEntry = app.chat.ui3.PeerView

/** A message of the history. */
typealias EntryItem = app.call.HistoryEntry

/** Whether a switch of the family's is on. */
class SwitchState(@JvmField val enabled: Boolean)

/** The family's summary (its card, kind 8). */
class FamilySummary

/** A room's controller and its state (its sheet, kinds 21 to 23). */
class GroupController

class GroupState

/** The engine's actions of kinds 6 and 9. */
@Suppress("UNUSED_PARAMETER")
class ControllerAction(kind: Int, controller: ChatSessionManager) : () -> Unit {
    override fun invoke() {}
}

@Suppress("UNUSED_PARAMETER")
class ControllerTask(kind: Int, controller: ChatSessionManager) : () -> Unit {
    override fun invoke() {}
}

/** The call for help [emergency] marked attended ([kind] 1), as the family's section marks it. */
@Suppress("unused")
class EmergencyAction(private val controller: ChatSessionManager, private val emergency: FamilyEmergencyView, private val kind: Int) : () -> Unit {
    override fun invoke() = controller.abortSession(emergency.account)
}

/** Where the call for help [emergency] was made, on a map ([kind] 1). */
@Suppress("unused")
class EmergencyContextAction(private val context: Context, private val emergency: FamilyEmergencyView, private val kind: Int) : () -> Unit {
    override fun invoke() = openLocationInMap(context, emergency.emergency.latMicro!!, emergency.emergency.lonMicro!!)
}

/** A pair call's audio route (kind 2: ChatClient's pair calls route nothing). */
@Suppress("UNUSED_PARAMETER")
class IndexedLambda(kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}

object Sections {
    @JvmStatic
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun TitledSection(title: String, subtitle: String, content: Any?, composer: Composer, changed: Int) {
    }
}

object EmergencyComposables {
    @JvmStatic
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun EmergencyCard(emergency: FamilyEmergencyView, onDismiss: Function0<Unit>, composer: Composer, changed: Int) {
    }

    @JvmStatic
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun EmergencyPending(since: Long, onCancel: Function0<Unit>, composer: Composer, changed: Int) {
    }
}

object GroupComposables {
    @JvmStatic
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun GroupSheet(controller: GroupController, state: GroupState, onClose: Function0<Unit>, composer: Composer, changed: Int) {
    }
}

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ChatScreens.FamilySummaryCard(summary: FamilySummary, controller: ChatSessionManager, onClose: Function0<Unit>, composer: Composer, changed: Int) {
}

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ChatScreens.ChildProfileSection(child: ChildProfile, controller: ChatSessionManager, onEvent: Function2<*, *, *>, composer: Composer, changed: Int) {
}

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ChatScreens.FamilySection(state: FamilyState, controller: ChatSessionManager, onEvent: Function2<*, *, *>, composer: Composer, changed: Int) {
}

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ChatScreens.ChildProfileCard(child: ChildProfile, controller: ChatSessionManager, onClose: Function0<Unit>, composer: Composer, changed: Int) {
}

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ChatScreens.ConfirmDialog(message: String, onConfirm: Function0<Unit>, onDismiss: Function0<Unit>, composer: Composer, changed: Int) {
}

/** The buttons' labels of the kinds nothing builds: they draw nothing. */
private val none: Any = { _: Any?, _: Composer, _: Int -> }

val ScreenLambdas.itemButtonContent: Any get() = none
val ScreenLambdas.enabledStateButtonContent: Any get() = none
val ScreenLambdas.disabledStateButtonContent: Any get() = none
val ScreenLambdas.selectionButtonContent: Any get() = none
val ComposableLambdas.locationButtonContent: Any get() = none
val ComposableLambdas.dismissButtonContent: Any get() = none
val ComposableLambdas.confirmButtonContent: Any get() = none
val ComposableLambdas.submitButtonContent: Any get() = none
val ComposableLambdas.groupButtonContent: Any get() = none
