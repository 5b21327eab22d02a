/* The names one rewriter gave Kotlin's string outlines (replace, trim, take), which RecomposerEvent 25 calls. */
package app.textutil

object StringUtils {
    @JvmStatic
    fun replaceAll(text: String, old: String, new: String): String = text.replace(old, new)
}

object TextTrim {
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun truncate(length: Int, text: String): String = text.take(length)
}
