/*
 * Pairs a color value with an id; equality compares both.
 */
package app.chat.ui3

data class WallpaperColor(val argb: Long, val id: String) {
    override fun hashCode(): Int = id.hashCode() * 31 + argb.hashCode()

    override fun toString(): String = "WallpaperColor(id=$id, argb=$argb)"
}
