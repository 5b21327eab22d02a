/*
 * Joins the shrunk material3 token objects: TimePickerTokens (`o0_2`) and RadioButtonTokens (`e0_2`), sizes in dp,
 * which SwitchLambda reads; the navigation bar's (`t_2`) and rail's (`x_2`) item colour keys, which NavItemContent reads.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package a2

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.NavigationBarTokens
import androidx.compose.material3.tokens.NavigationRailColorTokens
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

/** NavigationBarTokens' item colours: active icon `a`, indicator `b`, label `d`; inactive icon `e`, label `f`. */
object t_2 {
    @JvmField
    internal val a: ColorSchemeKeyTokens = NavigationBarTokens.ItemActiveIconColor

    @JvmField
    internal val b: ColorSchemeKeyTokens = NavigationBarTokens.ItemActiveIndicatorColor

    @JvmField
    internal val d: ColorSchemeKeyTokens = NavigationBarTokens.ItemActiveLabelTextColor

    @JvmField
    internal val e: ColorSchemeKeyTokens = NavigationBarTokens.ItemInactiveIconColor

    @JvmField
    internal val f: ColorSchemeKeyTokens = NavigationBarTokens.ItemInactiveLabelTextColor
}

/** NavigationRailColorTokens' item colours: active icon `a`, indicator `b`, label `c`; inactive icon `d`, label `e`. */
object x_2 {
    @JvmField
    internal val a: ColorSchemeKeyTokens = NavigationRailColorTokens.ItemActiveIcon

    @JvmField
    internal val b: ColorSchemeKeyTokens = NavigationRailColorTokens.ItemActiveIndicator

    @JvmField
    internal val c: ColorSchemeKeyTokens = NavigationRailColorTokens.ItemActiveLabelText

    @JvmField
    internal val d: ColorSchemeKeyTokens = NavigationRailColorTokens.ItemInactiveIcon

    @JvmField
    internal val e: ColorSchemeKeyTokens = NavigationRailColorTokens.ItemInactiveLabelText
}
