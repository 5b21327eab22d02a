/* Joins the names under which app.bridge.ComposeLambda's library kinds (the cursor's, the navigation item's) read ui-text, ui-graphics and animation-core values. */
package app.bridge

import androidx.compose.animation.core.AnimationState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange

/** TextRange.collapsed. */
fun TextRange.Companion.collapsed(range: TextRange): Boolean = range.collapsed

/** A range as it is (the copy R8 made of it). */
fun TextRange(range: TextRange): TextRange = range

/** A solid brush's colour, packed. */
val SolidColor.color: Long get() = value.value.toLong()

/** An animation's state as the state of its value (the library's own holder of it is private). */
val AnimationState<*, *>.valueState: State<*> get() = this
