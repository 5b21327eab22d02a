/*
 * What ComposeContentLambda's kinds 2 and 3 name and the tree holds no body for: a call's media panel and its
 * actions (kind 2), a new group's form with its member search (kind 3). Its kind 1 (the devices panel, DevicesPage)
 * and kind 0 (a reminder's save, ReminderForm) are built; nothing builds the others, and these do nothing and draw
 * nothing. GroupComposables' save label is kind 0's ("Guardar", ButtonTextLambda 18).
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.call.CallState2

object GroupComposables {
    @Suppress("UNCHECKED_CAST")
    val saveButtonContent: @Composable RowScope.() -> Unit = ButtonTextLambda(18) as @Composable RowScope.() -> Unit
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
