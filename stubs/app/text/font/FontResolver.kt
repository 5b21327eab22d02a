/* Stand-in for ui-text's private font resolution (the span step app.chat.ui2.ComposeLambda kind 0 copies from the library); nothing in the app builds that kind. The resolver (resolve), the default weight and a loaded result's typeface (value). */
package app.text.font

class FontResolver {
    fun resolve(family: Any?, weight: FontWeightSpec, style: Int, synthesis: Int): Any = TypefaceLoaded(android.graphics.Typeface.DEFAULT)
}

class FontWeightSpec(@JvmField val weight: Int) {
    companion object {
        @JvmField
        val DEFAULT = FontWeightSpec(400)
    }
}

class TypefaceLoaded(@JvmField val value: Any)
