/* Joins i4.k_2, ui-text's TextAlign, which the shrunk code only boxes: `k_2(value)` (1 Left ... 6 End). */
package i4

import androidx.compose.ui.text.style.TextAlign

fun k_2(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}
