package app.chat.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.CallState
import app.theme.FontFamilies
import app.theme.FontWeights
import app.theme.MascotTextStyles
import com.lanledor.chat.app.CallActivity

class CallScreenContent(
    val kind: Int,
    val activity: CallActivity,
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                val localUserState = activity.engine.engineState().localUser
                val partnerName = activity.engine.engineState().partner
                MascotTextStyles.MascotText(
                    callState = CallState.create(localUserState, partnerName),
                    fontFamilies = (FontWeights.defaultFontFamilies.value as FontFamilies),
                    showSettingsButton = false,
                    manualMascotImageOverride = activity.engine.engineState().mascotOverride,
                    { CallScreenContent(1, activity).Content() },
                )
            }
            else -> {
                val qk1 = activity.engine.engineState()
                val booleanValue = activity.callFlag.value as Boolean
                val booleanValue2 = MicState.enabled.value as Boolean
                val answer: Function0<Unit> = remember(activity) { activity::answer }
                val decline: Function0<Unit> = remember(activity) { activity::decline }
                val leave: Function0<Unit> = remember(activity) { activity::leave }
                val answerWhenRinging: Function0<Unit> = remember(activity) { activity::answerWhenRinging }
                CallControls.showIncomingCallScreen(
                    qk1,
                    activity.engine,
                    booleanValue,
                    booleanValue2,
                    answer,
                    decline,
                    leave,
                    answerWhenRinging,
                )
            }
        }
    }
}
