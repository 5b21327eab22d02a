/*
 * Stand-in repeating two kinds of l1.u_2 (src/main/java/l1/u_2.kt), which stays out of the build: it
 * merges some thirty bodies over another rewriter's `ui`, `session` and `components` packages (the
 * plan, call, group and family screens' controllers and composables), and its kind 2 builds
 * androidx.lifecycle.y0_2, a merged class that stays out for the Recomposer internals it copies.
 * Kind 18 is a kid's request that its phone be wiped (a warning, what the wipe removes, the parents'
 * PIN, "sent" once the server took it, and the reset's question with its button, which opens the
 * dialog in [L]); kind 17 is its button. Its FamilyState is the engine's UiState (its request's
 * `sent` is [app.chat.ui3.UiState.wipeRequested]), its controller the engine, and its labels the
 * first commit's lambdas that ScreenLambdas names (KidsDialogInvoker 28, ButtonLabelContent2 8,
 * ChatButtonContent 8).
 */
package l1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.bridge.StateSetter
import app.chat.ui3.ActionRunner
import app.chat.ui3.AppText
import app.chat.ui3.ButtonLabelContent2
import app.chat.ui3.ChatButtonContent
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.KidsDialogInvoker
import app.chat.ui3.UiState
import b2.runComposable
import com.lanledor.chat.kids.R

@Suppress("UNCHECKED_CAST")
class u_2(@JvmField val M: Any?, @JvmField val N: Any?, @JvmField val L: Any?, @JvmField val s: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        runComposable(p1 as Composer) {
            when (s) {
                17 -> RequestButton(M as ChatSessionManager, N as UiState, L as MutableState<Any?>)
                18 -> WipeForm(M as UiState, N as MutableState<Any?>, L as MutableState<Boolean>)
            }
        }
        return Unit
    }
}

// Kind 17: asks for the wipe with the PIN typed (ControllerStateAction 1: ActionRunner's last kind, no contact), while none was sent.
@Composable
private fun RequestButton(engine: ChatSessionManager, state: UiState, code: MutableState<Any?>) {
    val length = (code.value as String).length
    Button({ engine.submitTask(1, ActionRunner(6, null, code.value as String, engine)) }, enabled = !state.wipeRequested && length in 4..8) {
        ButtonLabelContent2(8).invoke(this, currentComposer, 0)
    }
}

// Kind 18: the form, which scrolls; the PIN can no longer be changed once the request was sent.
@Composable
private fun WipeForm(state: UiState, code: MutableState<Any?>, resetDialog: MutableState<Boolean>) {
    val muted = MaterialTheme.colorScheme.onSurfaceVariant
    Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        DangerNotice()
        Text(AppText.getString(R.string.kid_borrar_explica))
        Text(AppText.getString(R.string.ms_eliminaran_llaves_chats_sesion), color = muted, style = MaterialTheme.typography.bodySmall)
        Text(AppText.getString(R.string.req_borrar_explica), style = MaterialTheme.typography.bodySmall)
        OutlinedTextField(
            code.value as String,
            { StateSetter(code, 16)(it) },
            enabled = !state.wipeRequested,
            label = { KidsDialogInvoker(28).invoke(currentComposer, 0) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = x0_2(0, 8, 7, 115),
            singleLine = true,
        )
        if (state.wipeRequested) Text(AppText.getString(R.string.req_enviado), color = muted)
        Text(
            AppText.getString(R.string.kid_restablecer_pregunta),
            Modifier.padding(top = 8.dp),
            color = muted,
            style = MaterialTheme.typography.bodySmall,
        )
        OutlinedButton({ resetDialog.value = true }, shape = RoundedCornerShape(12.dp)) {
            ChatButtonContent(8).invoke(this, currentComposer, 0)
        }
    }
}

// Notices.DangerNotice, which stands under no name: a solid warning mark in the error colour.
@Composable
private fun DangerNotice() {
    Box(Modifier.size(40.dp).background(MaterialTheme.colorScheme.error, CircleShape), contentAlignment = Alignment.Center) {
        Text("!", color = MaterialTheme.colorScheme.onError)
    }
}
