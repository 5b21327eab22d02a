/*
 * Stand-ins for what JoinLambda's other kinds name and the tree holds no body for: a join's result handed to a
 * launcher with its request (kind 1), and the submit button's action and icon (its last kind, over
 * app.chat.model.ChatModel). Nothing builds those kinds: the launch and the action do nothing, the icon draws nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.chat.model.ChatModel

@Suppress("unused")
class JoinRequest(private val index: Int, private val code: String?, private val onDone: () -> Unit, private val engine: ChatSessionManager, private val flag: Boolean)

object Launchers {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun launch(launcher: c.o_2, context: android.content.Context, state: MutableState<Any?>, request: JoinRequest) {
    }
}

@Suppress("unused")
class FormSubmitAction(
    private val busy: MutableState<Any?>,
    private val alias: MutableState<Any?>,
    private val third: MutableState<Any?>,
    private val fourth: MutableState<Any?>,
    private val onDone: () -> Unit,
    private val engine: ChatSessionManager,
    private val model: ChatModel,
) : () -> Unit {
    override fun invoke() {
    }
}

@Suppress("UnusedReceiverParameter")
val ChatSurface.FORM_CONTENT: (Composer, Int) -> Unit get() = { _, _ -> }
