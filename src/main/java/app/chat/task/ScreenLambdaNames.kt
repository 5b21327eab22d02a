/*
 * Names ScreenLambda calls in its own package that the tree holds under others: the text fields' state,
 * a celebration's progress, the meeting's shared screen and renderer, the name of the one who shares it,
 * the glyph composable, the Box's measure policy and a density's rounding of dp.
 */
package app.chat.task

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.chat.ui3.CanvasState
import app.chat.ui3.ComponentsBridge
import app.chat.ui3.MeetingUi
import app.chat.ui3.Tile
import app.chat.ui3.sharedScreen
import org.webrtc.EglBase
import org.webrtc.VideoTrack

/** A text field's state. */
typealias ValueState = androidx.compose.runtime.MutableState<Any?>

/** An animation's value now. */
fun u0.c_2.currentValue(): Float = value

/** The meeting's shared screen, and the renderer its video draws with. */
val MeetingUi.track: VideoTrack? get() = sharedScreen
val MeetingUi.renderContext: EglBase.Context? get() = egl

/** The name of whoever shares the screen. */
val Tile.displayName: String? get() = name

/** The glyph [kind] in [color] (packed), [size] dp, in its compiled form. */
@Suppress("FunctionName")
fun ComponentsBridge.Icon(
    kind: CanvasState, color: Long, size: Float, strokeWidth: Float, modifier: Modifier?, brush: Brush?, composer: Composer, changed: Int, default: Int,
) = show(kind, color, size, strokeWidth, modifier, brush, composer, changed, default)

/** dp rounded to pixels. */
fun Density.roundToPx(dp: Float): Int = Dp(dp).roundToPx()

/** updateChangedFlags, under the name the restart kinds call it by. */
fun ComposeRuntime.changedFlags(flags: Int): Int = updateChangedFlags(flags)
