package app.chat.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanledor.chat.kids.R

/**
 * Before an account exists: the welcome, then the form of the way the user chose. A kid's phone goes
 * from the welcome to the kid's start (its guardian's code), and on to the form once the code checked out.
 */
@Composable
fun OnboardingScreen(state: UiState, engine: ChatSessionManager) {
    val kidStart = rememberSaveable { mutableStateOf(false) }
    if (state.phase == AppPhase.WELCOME && kidStart.value) {
        KidStartScreen(state, engine)
    } else if (state.phase == AppPhase.WELCOME) {
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f)) {
                WelcomeScreen(
                    { engine.submitTask(1, AppLockPostAction(7, engine)) },
                    { engine.submitTask(1, AppLockPostAction(8, engine)) },
                )
            }
            // The kid's start checks the code with the server as this phone, which registers first (the form then completes the account).
            TextButton(
                {
                    kidStart.value = true
                    registerFirst(engine)
                },
                Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.kidstart_titulo)) }
        }
    } else {
        CreateScreen(state, engine)
    }
}

/**
 * The kid's start, the first commit's screen (KidStartContent 2): its button opens the code dialog
 * (KidStartContent 4), whose code is checked with the server (ChatAction 3); a code that asks for the
 * guardian's PIN shows the PIN step, whose button checks it (ChatAction 6). A code that checked out
 * moves on to the form (ChatSessionManager.startSetup), and the new account redeems it (ChatAction 8).
 */
@Composable
fun KidStartScreen(state: UiState, engine: ChatSessionManager) {
    val pin = remember { mutableStateOf<Any?>("") }
    val codeAsked = rememberSaveable { mutableStateOf<Any?>(false) }
    val scan = remember { mutableStateOf<Any?>(false) }
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        KidStartContent(state.chat ?: ChatUiState(), pin, engine, codeAsked, scan).invoke(currentComposer, 0)
    }
    if (codeAsked.value == true) {
        val close = { codeAsked.value = false }
        // The dialog's answer (ResultCallback2 0): the dialog closes and ChatAction 3 checks the code, once this phone
        // registered (tried again here when the server was out of reach at the start's tap).
        val answer = ResultCallback2(engine, codeAsked, 0)
        val check: (Any?) -> Any? = { code -> registerFirst(engine); answer(code) }
        KidStartContent(
            AppText.getString(R.string.kidstart_escribir), AppText.getString(R.string.kidstart_escribir_ayuda),
            AppText.getString(R.string.app_continuar), check, close, 0, 4,
        ).invoke(currentComposer, 0)
    }
}

/** Registers this phone on the engine's lane, unless it is signed in already, before the kid's start checks a code. */
private fun registerFirst(engine: ChatSessionManager) = engine.submitTask(1) { if (!engine.isGroupFresh()) engine.createAccount() }
