/*
 * Stand-ins for ui-text's FontFamilyResolverImpl (`k_2`, its resolve under the shrunk `b`, with the
 * style and synthesis as their ints, and `a` of a TypefaceRequest, `d0_2`), FontSynthesis' int (`r_2`,
 * internal in the library) and TypefaceResult.Immutable (`f0_2`, its typeface `s`), which the library
 * keeps internal. f4.c_2 kind 0 (AndroidParagraphIntrinsics' typeface resolution) and ab.c_2 kind 4 (the
 * resolver's default typeface) call them; nothing in the app builds those kinds.
 */
package b4

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

class k_2(@JvmField val resolver: FontFamily.Resolver) {
    /** The typeface as a state (a result that may still change) or an [f0_2]. */
    fun b(family: FontFamily?, weight: FontWeight, style: Int, synthesis: Int): Any =
        resolver.resolve(family, weight, FontStyle(style), r_2(synthesis).synthesis)

    /** The typeface of [request], as a state. */
    fun a(request: d0_2): State<Any> = resolver.resolve(request.a, request.b, FontStyle(request.c), r_2(request.d).synthesis)
}

/** A typeface request: family, weight, style and synthesis (ints), and the resource loader's cache key. */
class d0_2(@JvmField val a: FontFamily?, @JvmField val b: FontWeight, @JvmField val c: Int, @JvmField val d: Int, @JvmField val e: Any?)

/** FontSynthesis by its flags: 1 the weight, 2 the style. */
class r_2(@JvmField val a: Int) {
    val synthesis: FontSynthesis
        get() = when (a) {
            0 -> FontSynthesis.None
            1 -> FontSynthesis.Weight
            2 -> FontSynthesis.Style
            else -> FontSynthesis.All
        }
}

class f0_2(@JvmField val s: Any)
