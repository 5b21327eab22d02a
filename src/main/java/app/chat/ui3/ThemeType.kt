package app.chat.ui3

/** What a wallpaper is drawn from; [code] is its letter in the stored key (see [Wallpaper.toKeyString]). */
enum class ThemeType(val code: Char) {
    /** The theme's own background. */
    THEME('t'),
    BRAND('b'),
    SOLID('s'),
    GRADIENT('g'),
    PRESET('p'),

    /** A photo of the user's. */
    PHOTO('f'),
}
