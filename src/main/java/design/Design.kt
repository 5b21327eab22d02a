package design

import app.theme.BrandColors

/** A backdrop's base colour, its radial centre and middle colours, and optional sparkles in its glow colour. */
class BackdropTheme(val base: Long, val center: Long, val middle: Long, val glow: Long, val sparkle: Boolean)

/** An icon that describes itself to accessibility services. */
fun interface IconItem {
    fun description(): String
}

object Palette {
    /** The brand's blue. */
    @JvmField
    val primary: Long = BrandColors.colorBlue
}
