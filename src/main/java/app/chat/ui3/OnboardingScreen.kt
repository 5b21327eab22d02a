package app.chat.ui3

import androidx.compose.runtime.Composable

/** Before an account exists: the welcome, then the form of the way the user chose. */
@Composable
fun OnboardingScreen(state: UiState, engine: ChatSessionManager) {
    if (state.phase == AppPhase.WELCOME) {
        WelcomeScreen(
            { engine.submitTask(1, AppLockPostAction(7, engine)) },
            { engine.submitTask(1, AppLockPostAction(8, engine)) },
        )
    } else {
        CreateScreen(state, engine)
    }
}
