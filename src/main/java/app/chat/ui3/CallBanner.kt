package app.chat.ui3

import androidx.compose.runtime.MutableState

/**
 * The banner of the call screen and the 20 s window it stays up for: [countdown] holds when the
 * window began, or -1 once it is past (PseudoRandomTimer.tryConsume moves it on).
 */
object CallBanner {
    @JvmField
    val countdown: PseudoRandomTimer = PreferenceKeys.unsetTimestamp

    @JvmField
    val visible: MutableState<Boolean> = PreferenceKeys.firstFlag
}

/** The call screen's own flag that WindowFlagCoroutine checks before it opens the screen again. */
object MicState {
    @JvmField
    val enabled: MutableState<Boolean> = PreferenceKeys.thirdFlag
}
