/*
 * ui-text's TextRange as CoroutineHandler's copied text field kinds read it (packed: the start in the high
 * 32 bits, the end in the low), Compose's draw scope and paint under the calls they make, on the served
 * classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextRange

val TextRange.value: Long get() = packedValue

fun TextRange.Companion.isCollapsed(packed: Long): Boolean = TextRange(packed).collapsed

fun TextRange.Companion.start(packed: Long): Int = TextRange(packed).start

fun TextRange.Companion.end(packed: Long): Int = TextRange(packed).end

fun DrawScope.drawContext(): DrawContext = drawContext

fun DrawContext.canvas(): Canvas = canvas

/** The paint's colour, packed. */
fun Paint.setColor(packed: Long) {
    color = Color(packed.toULong())
}
