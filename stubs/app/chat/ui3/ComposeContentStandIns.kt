/*
 * What ComposeContentLambda's kinds 0, 2 and 3 name and the tree holds no body for: a reminder's save button and
 * its title's cleaning (kind 0), a call's media panel and its actions (kind 2), a new group's form with its member
 * search (kind 3). Only its kind 1, the devices panel, is built (DevicesPage); nothing builds the others, and these
 * do nothing and draw nothing.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.call.CallState2

object TextCleaner {
    fun clean(raw: String): String? = raw
}

@Suppress("UNUSED_PARAMETER")
class SaveEntryAction(date: Any?, time: Any?, state: MutableState<*>, onSave: Any?, title: Any?, extra: Any?, kind: Int) : () -> Unit {
    override fun invoke() {}
}

object GroupComposables {
    val saveButtonContent: @Composable RowScope.() -> Unit = {}
    val firstFieldLabel: @Composable () -> Unit = {}
    val secondFieldLabel: @Composable () -> Unit = {}
    val addMemberContent: @Composable RowScope.() -> Unit = {}
}

@Suppress("UNUSED_PARAMETER", "FunctionName")
fun CallAction(state: CallState2, engine: ChatSessionManager, controller: CallController, context: Context, open: MutableState<*>, kind: Int): () -> Unit = {}

@Suppress("UNUSED_PARAMETER")
class ValueAction(kind: Int, value: Any?, state: MutableState<*>) : () -> Unit {
    override fun invoke() {}
}

@Suppress("UNUSED_PARAMETER")
class NullLambda(state: MutableState<*>, kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}

@Suppress("UNUSED_PARAMETER")
fun MediaEngineProvider(state: CallState2, ui: UiState, onAction: Function0<*>, onOther: Function0<*>, composer: Composer, changed: Int) {}

val ChatSessionManager.uiState: UiState get() = uiState()


/** A member's alias, as kind 3's search reads it. */
val app.call.Member.username: String get() = handle
