/*
 * Stand-ins for the pieces of the home's content (ChatScreenContent) and of the tab bar's class
 * (CallSelectionContent) that the tree holds no body for and that the home, as it stands, doesn't
 * reach: the loading and notice dialogs (the home passes no loading flag, the state no notice), and
 * CallSelectionContent's kind 2 (a session's content), which nothing builds, and kind 0's name field label. They draw nothing, but the label.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import app.call.CallState2

@Suppress("unused", "UNUSED_PARAMETER")
fun CallComposables.LoadingDialog(call: CallState2, onDismiss: Function0<*>, composer: Composer, changed: Int) {
}

@Suppress("unused", "UNUSED_PARAMETER")
fun CallComposables.NoticeDialog(expanded: Boolean, onDismiss: Function0<*>, composer: Composer, changed: Int) {
}

/** The state of a chat panel (CallSelectionContent 2). */
class ChatPanelState

/** The chat screens' composables (CallSelectionContent 2). */
object ChatScreens {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun sessionContent(session: s9.j0_2, state: ChatPanelState, onDismiss: Function0<*>, flag: Boolean, composer: Composer, changed: Int) {
    }
}

/** The composable lambda singletons (CallSelectionContent 0): the new group's name field label. */
object ComposableLambdas {
    @JvmField
    val fieldLabel: Function2<Composer, Int, Unit> = { composer, _ -> b2.runComposable(composer) { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.lanledor.chat.kids.R.string.ms_nombre_grupo)) } }
}
