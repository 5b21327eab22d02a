package app.chat.ui3

import kotlin.jvm.internal.Ref

/** How a wallpaper pattern is drawn over its gradient. */
enum class PatternStyle { LINES, STARS, DIAMONDS, WAVES, STRIPES, BUBBLES, SPARKLES, CLOUDS }

/** A pattern wallpaper: its gradient colours, the colour its pattern is drawn in, and its style. */
data class BitmapHolder(
    val id: String,
    val colors: List<Long>,
    val accentColor: Long,
    val style: PatternStyle,
    val isPremium: Boolean = false,
)

/** The seeded numbers a pattern is scattered with, so that it looks the same on every draw. */
object PatternRandom {
    /** The next number in 0..1 from [seed], which it advances (a 64-bit linear congruential step). */
    private fun next(seed: Ref.LongRef): Float {
        seed.element = seed.element * 6364136223846793005L + 1442695040888963407L
        return (seed.element ushr 40).toFloat() / (1 shl 24).toFloat()
    }

    fun starRandom(seed: Ref.LongRef): Float = next(seed)

    fun bubbleRandom(seed: Ref.LongRef): Float = next(seed)

    fun cloudRandom(seed: Ref.LongRef): Float = next(seed)
}

/** A chat bubble's colours: optional gradient background, name, content and status colours, and its tail's fill and stroke. */
class BubbleColors(
    val backgroundColors: List<androidx.compose.ui.graphics.Color>?,
    val nameColor: Long,
    val contentColor: Long,
    val statusColor: Long,
    val fill: Long,
    val stroke: Long,
)
