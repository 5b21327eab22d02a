/*
 * Immutable wallpaper gradient made of an identifier and its list of stops.
 */
package app.chat.ui3

data class WallpaperGradient(
    val gradientId: String,
    val stops: List<Any?>
) {
    override fun toString(): String =
        "WallpaperGradient(id=${gradientId}, stops=$stops)"
}
