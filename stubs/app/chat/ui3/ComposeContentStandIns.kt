/*
 * What ComposeContentLambda's kind 2 names and the tree holds no body for: a call's media panel and its action.
 * Its kinds 0, 1 and 3 (a reminder's save, the devices panel, an organization's new channel form) are built;
 * nothing builds kind 2, and these do nothing and draw nothing.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.call.CallState2

@Suppress("UNUSED_PARAMETER", "FunctionName")
fun CallAction(state: CallState2, engine: ChatSessionManager, controller: CallController, context: Context, open: MutableState<*>, kind: Int): () -> Unit = {}

@Suppress("UNUSED_PARAMETER")
fun MediaEngineProvider(state: CallState2, ui: UiState, onAction: Function0<*>, onOther: Function0<*>, composer: Composer, changed: Int) {}

val ChatSessionManager.uiState: UiState get() = uiState()

