/* Stand-in for ui-text's font synthesis (a typeface given the weight and style asked), which RecomposerEvent kind 2 (copied from the library) calls; nothing in the app builds that kind. */
package app.support

object FontSynthesizer {
    @JvmStatic
    fun synthesize(synthesis: Int, typeface: Any?, font: Any?, weight: Any?, style: Int): Any? = typeface
}
