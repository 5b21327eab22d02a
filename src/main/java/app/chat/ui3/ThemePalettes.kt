/*
 * Fixed wallpaper catalog: solid colors, multi-stop gradients and patterned backgrounds, each
 * found by its string id, plus relative luminance helpers for a packed color value. The find
 * functions scan their lists in order and return null for an unknown id.
 */
package app.chat.ui3

object ThemePalettes {

    /**
     * argb values are 0xAARRGGBB Longs with full alpha, so the luminance helpers read red, green
     * and blue at shifts 16, 8 and 0.
     */
    val colors = listOf(
        WallpaperColor(id = "noir",        argb = 0xFF0B0A09),
        WallpaperColor(id = "carbon",      argb = 0xFF1A1815),
        WallpaperColor(id = "graphite",    argb = 0xFF26221D),
        WallpaperColor(id = "bronze",      argb = 0xFF4A3818),
        WallpaperColor(id = "night",       argb = 0xFF0F1A2B),
        WallpaperColor(id = "forest",      argb = 0xFF10261C),
        WallpaperColor(id = "silver",      argb = 0xFFD9D6D0),
        WallpaperColor(id = "ivory",       argb = 0xFFF7F3EC)
    )

    /**
     * Stops are listed in order and each list has two or three; findGradientById matches on
     * gradientId rather than id.
     */
    val gradients = listOf(
        WallpaperGradient("noir_gold",        listOf(0xFF0B0A09, 0xFF2B2112, 0xFF6B4E1F)),
        WallpaperGradient("noir_silver",      listOf(0xFF0B0A09, 0xFF2A2A2C, 0xFF6E6C69)),
        WallpaperGradient("dusk_gold",        listOf(0xFF8A6224, 0xFF1A1815, 0xFF0B0A09)),
        WallpaperGradient("midnight",         listOf(0xFF0B0A09, 0xFF0F1A2B, 0xFF1F3550)),
        WallpaperGradient("silver_ivory",     listOf(0xFFD9D6D0, 0xFFF7F3EC)),
        WallpaperGradient("champagne",        listOf(0xFFF7F3EC, 0xFFEDC476))
    )

    /**
     * Each pattern has two background colors and one accent; the first four entries leave
     * isPremium to the constructor's default.
     */
    val patterns = listOf(
        BitmapHolder(id = "gold_lines",        colors = listOf(0xFF0B0A09, 0xFF131210), accentColor = 0xFFD4A755, style = PatternStyle.LINES),
        BitmapHolder(id = "constellation",     colors = listOf(0xFF0B0A09, 0xFF0F1A2B), accentColor = 0xFFEDC476, style = PatternStyle.STARS),
        BitmapHolder(id = "silver_diamonds",   colors = listOf(0xFF1A1815, 0xFF26221D), accentColor = 0xFFD9D6D0, style = PatternStyle.DIAMONDS),
        BitmapHolder(id = "gold_waves",        colors = listOf(0xFF131210, 0xFF0B0A09), accentColor = 0xFFA47534, style = PatternStyle.WAVES),
        BitmapHolder(id = "rainbow",           colors = listOf(0xFFFFF4E0, 0xFFFFE3EC), accentColor = 0xFFFF8A65, style = PatternStyle.STRIPES, isPremium = true),
        BitmapHolder(id = "bubbles",           colors = listOf(0xFFB3E5FC, 0xFFE1F5FE), accentColor = 0xFF4FC3F7, style = PatternStyle.BUBBLES, isPremium = true),
        BitmapHolder(id = "starry",            colors = listOf(0xFF4527A0, 0xFF7E57C2), accentColor = 0xFFFFEB3B, style = PatternStyle.SPARKLES, isPremium = true),
        BitmapHolder(id = "sky",               colors = listOf(0xFF64B5F6, 0xFFBBDEFB), accentColor = 0xFFFFFFFF, style = PatternStyle.CLOUDS, isPremium = true),
        BitmapHolder(id = "neon_lines",        colors = listOf(0xFF0A0A18, 0xFF13132A), accentColor = 0xFF00E5FF, style = PatternStyle.LINES, isPremium = false),
        BitmapHolder(id = "aurora",            colors = listOf(0xFF1D0B3A, 0xFF06343F), accentColor = 0xFFFF4FD8, style = PatternStyle.SPARKLES, isPremium = false),
        BitmapHolder(id = "city_night",        colors = listOf(0xFF0A0A18, 0xFF1D1D3D), accentColor = 0xFF8C5BFF, style = PatternStyle.DIAMONDS, isPremium = false)
    )

    val premiumIds = setOf("neon_lines", "aurora", "city_night")

    /**
     * Each lookup is a linear find over its list, returning the first entry whose id equals the
     * argument, or null when none does.
     */
    fun findColorById(id: String): WallpaperColor? = colors.find { it.id == id }
    fun findGradientById(id: String): WallpaperGradient? = gradients.find { it.gradientId == id }
    fun findPatternById(id: String): BitmapHolder? = patterns.find { it.id == id }

    // Luminancia relativa (WCAG) de un color RGB
    fun relativeLuminance(color: Long): Double =
        0.2126 * channelLuminance(16, color) +
            0.7152 * channelLuminance(8, color) +
            0.0722 * channelLuminance(0, color)

    /**
     * Takes the 8-bit channel at shift, scales it to 0..1 and linearizes it: values up to 0.03928
     * are divided by 12.92, larger ones become ((c + 0.055) / 1.055)^2.4. For white, 0xFFFFFFFF,
     * each channel gives 1.0, so relativeLuminance is 0.2126 + 0.7152 + 0.0722 = 1.0; black gives
     * 0.
     */
    fun channelLuminance(shift: Int, color: Long): Double {
        val c = (color shr shift and 0xFFL) / 255.0
        return if (c <= 0.03928) c / 12.92 else Math.pow((c + 0.055) / 1.055, 2.4)
    }

}
