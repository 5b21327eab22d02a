package app.chat.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import b2.runComposable

/** What the forced-update gate (ScreenContentLambda 4) reads of the state. */
class UpdateProfile(val role: String, val needsApproval: Boolean, val contacts: List<PeerView>)

/** The engine's word on the update ([UiState.updateText]), under the name the gate reads. */
val UiState.updateMessage: String? get() = updateText

/**
 * The gate's view of the account: a child needs a guardian's approval before downloading
 * ([UiState.updateLocked]) and may meanwhile still write to its contacts.
 */
val UiState.profile: UpdateProfile get() = UpdateProfile(role, updateLocked, if (role == "child") contacts else emptyList())

/** The forced-update gate, shown over the home while a newer version is mandatory (ChatSessionManager.lockToken). */
@Composable
fun UpdateGate(state: UiState, engine: ChatSessionManager) {
    ScreenContentLambda(state, engine).invoke(androidx.compose.runtime.currentComposer, 0)
}

/**
 * A child's ask for a guardian's approval of the update (FamilyActionTask 20), under AccountButtonContent 1's label;
 * and the approval there with the parents' PIN (ChatAction 12, as ResultCallback2 5 hands it on), under
 * ButtonLabelContent2 25's.
 */
fun ApprovalContent(state: UiState, engine: ChatSessionManager, composer: Composer, changed: Int) = runComposable(composer) {
    @Suppress("UNCHECKED_CAST")
    Button(
        onClick = { engine.submitTask(1, FamilyActionTask(20, engine)) },
        content = AccountButtonContent(state, 1) as @Composable RowScope.() -> Unit,
    )
    val pinDialog = remember { mutableStateOf<Any?>(false) }
    @Suppress("UNCHECKED_CAST")
    Button(onClick = { pinDialog.value = true }, content = ButtonLabelContent2(25) as @Composable RowScope.() -> Unit)
    if (pinDialog.value == true) ParentsPinDialog({ pinDialog.value = false }) { pin -> ResultCallback2(engine, pinDialog, 5).invoke(pin) }
}

/** The gate's button labels: "Actualizar" (ActionButtonContent 23), and the check's while no newer version is known. */
object ButtonContents {
    @JvmField
    val update: Any = ActionButtonContent(23)

    @JvmField
    val dismiss: Any = ButtonContentLambda2(0)
}

/** Actions on a contact; 3 opens the chat with [contact] (ChatLambda 1, which a mandatory update lets a child open with its guardians). */
class ContactAction(private val kind: Int, private val engine: ChatSessionManager, private val contact: PeerView) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> ChatLambda(contact.account, engine, android.os.SystemClock.elapsedRealtime()).invoke()
        else -> Unit
    }
}
