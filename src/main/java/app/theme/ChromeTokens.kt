package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The per-edition chrome: sizes and switches that shape how icons, avatars and rows
// are drawn.
data class ChromeTokens(
    val iconStroke: Float,        // stroke-icon line weight
    val iconSize: Dp,             // nav/action icon edge
    val boldIndicator: Boolean,   // bold nav indicator style
    val avatar: Dp,               // avatar edge
    val avatarCornerPercent: Int, // avatar corner, percent
    val avatarRing: Dp,           // avatar ring stroke width
    val rowVertical: Dp,          // row vertical padding
    val rowHorizontal: Dp,        // row horizontal padding
    val cardRows: Boolean,        // rows drawn as cards
    val logo: Dp,                 // logomark edge
    val glow: Boolean,            // logomark also glows
    val headerScale: Float,       // section-header scale
    // The neon register. Default off.
    val neon: Boolean = false,
    // Third neon hue (null = twin palette).
    val third: Color? = null,
) {
    companion object {
        /** The constructor for Java callers, with the sizes in dp. */
        @JvmStatic
        fun create(
            iconStroke: Float, iconSize: Float, boldIndicator: Boolean, avatar: Float, avatarCornerPercent: Int,
            avatarRing: Float, rowVertical: Float, rowHorizontal: Float, cardRows: Boolean, logo: Float, glow: Boolean,
            headerScale: Float, neon: Boolean,
        ): ChromeTokens = ChromeTokens(
            iconStroke, iconSize.dp, boldIndicator, avatar.dp, avatarCornerPercent, avatarRing.dp, rowVertical.dp,
            rowHorizontal.dp, cardRows, logo.dp, glow, headerScale, neon,
        )
    }
}
