/*
 * Holds a wallpaper choice and turns it into a colon-separated key. clamped() keeps shade and blur
 * inside their stated ranges.
 */
package app.chat.ui3

data class Wallpaper(
    val kind: ThemeType,
    val item: String = "",
    val shade: Int = 0,  // -60..+80
    val blur: Int = 0,   // 0..20
) {
    fun clamped() =
        copy(
            shade = shade.coerceIn(-60, 80),
            blur = blur.coerceIn(0, 20),
        )

    fun toKeyString(): String = "${kind.code}:$item:$shade:$blur"

    companion object {
        val themeWallpaper = Wallpaper(ThemeType.THEME)
        val brandWallpaper = Wallpaper(ThemeType.BRAND)

        /** What a chat, and the chat list, show when no wallpaper was chosen for them: the theme's own background. */
        val chatsDefault = themeWallpaper
        val listDefault = themeWallpaper

        /**
         * A shade of -60 or 80 matches, but a three-digit shade or blur would not.
         */
        val keyPattern = Regex("([tbsgpf]):([a-z0-9_]{0,24}):(-?[0-9]{1,2}):([0-9]{1,2})")
    }
}
