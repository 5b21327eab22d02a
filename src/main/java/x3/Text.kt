/* Joins the shrunk names of androidx.compose.ui.text: TextStyle (`n0_2`), AnnotatedString (`g_2`) and TextRange's statics on a packed range (`m0_2`). */
package x3

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import b2.colorOf
import b2.isDefault
import b2.textUnit

typealias n0_2 = TextStyle
typealias g_2 = AnnotatedString

/** A text's layout. */
typealias l0_2 = androidx.compose.ui.text.TextLayoutResult

/**
 * TextStyle.copy in the compiled default form the shrunk code calls as `n0_2.a` (Java callers:
 * `TextKt.a(TextStyle.Companion, ...)`): colour and sizes packed, bit i of [mask] asks for copy's
 * parameter i's default, which is the style's own value (0 colour, 1 font size, 2 weight, 5 family,
 * 7 letter spacing). R8 kept two more of copy's parameters, which every caller leaves at their defaults.
 */
@Suppress("UNUSED_PARAMETER")
fun TextStyle.Companion.a(
    style: TextStyle,
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    keptLong: Long,
    keptObject: Any?,
    mask: Int,
): TextStyle = style.copy(
    color = if (isDefault(mask, 0)) style.color else colorOf(color),
    fontSize = if (isDefault(mask, 1)) style.fontSize else textUnit(fontSize),
    fontWeight = if (isDefault(mask, 2)) style.fontWeight else fontWeight,
    fontFamily = if (isDefault(mask, 5)) style.fontFamily else fontFamily,
    letterSpacing = if (isDefault(mask, 7)) style.letterSpacing else textUnit(letterSpacing),
)

/**
 * TextRange boxed (its packed range `a`: start in the high word, end in the low), with its statics on a packed
 * range: collapsed `c`, length `d`, equality to a boxed one `a`.
 */
class m0_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun c(range: Long): Boolean = (range shr 32).toInt() == range.toInt()

        @JvmStatic
        fun d(range: Long): Int = Math.abs(range.toInt() - (range shr 32).toInt())

        @JvmStatic
        fun a(range: Long, other: Any?): Boolean = other is m0_2 && other.a == range
    }
}

/** TextRange(start, end) packed. */
object d0_2 {
    @JvmStatic
    fun b(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
