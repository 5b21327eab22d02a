/* Joins the shrunk material3 token objects SwitchLambda reads: TimePickerTokens (`o0_2`) and RadioButtonTokens (`e0_2`), sizes in dp. */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package a2

import androidx.compose.material3.tokens.RadioButtonTokens
import androidx.compose.material3.tokens.TimePickerTokens

object o0_2 {
    /** ClockDialContainerSize. */
    @JvmField
    val b: Float = TimePickerTokens.ClockDialContainerSize.value

    /** ClockDialSelectorCenterContainerSize. */
    @JvmField
    val e: Float = TimePickerTokens.ClockDialSelectorCenterContainerSize.value

    /** ClockDialSelectorHandleContainerSize. */
    @JvmField
    val g: Float = TimePickerTokens.ClockDialSelectorHandleContainerSize.value

    /** ClockDialSelectorTrackContainerWidth. */
    @JvmField
    val h_2: Float = TimePickerTokens.ClockDialSelectorTrackContainerWidth.value
}

object e0_2 {
    /** IconSize. */
    @JvmField
    val c: Float = RadioButtonTokens.IconSize.value
}
