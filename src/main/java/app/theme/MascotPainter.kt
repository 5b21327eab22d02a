/*
 * Draws a mascot either from a cached bitmap pose or, when there is no cache or no bitmap, from
 * vector drawing. The mood's ordinal picks the pose, and phase drives a periodic squash of the
 * bitmap or a vertical bob of the vector. When animated is set, a backdrop is painted behind the
 * bitmap. Every transform happens between c().n() and a finally that passes the saved value to
 * he.y, so that step runs even if drawing throws.
 */
package app.theme

import w2.*
import t2.*
import u2.*
import b2.*
import kotlin.jvm.functions.Function1
import kotlin.math.sin
import app.chat.ui3.he
import app.call.a4_2

class MascotPainter(
    @JvmField val painter: ImageCache?,
    @JvmField val mood: EffectType,
    @JvmField val animated: Boolean,
    @JvmField val phase: Float,
    @JvmField val character: KidsMascot,
) : Function1<w2.d_2, Unit> {
    /** The mascots' images: Lola's and Rocky's (AppActivity loads them into ImageCache). */
    companion object {
        val lolaArt: ImageCache? get() = ImageCache.fallbackInstance
        val defaultArt: ImageCache? get() = ImageCache.instance
    }

    override fun invoke(drawScope: w2.d_2) {
        // sizePx is one extent taken from the packed draw size; all geometry below treats it as
        // the side of the drawing area.
        val sizePx = t2.d_2.b(drawScope.d())

        val cache = painter

        val sprite: u2.f_2?
        if (cache != null) {
            // Mood (by ordinal) to the sprite pose
            val key = when (mood.ordinal) {
                0 -> CorreState.SALUDO
                1 -> CorreState.ESPERA
                2 -> CorreState.ABRAZO
                3 -> CorreState.CELEBRA
                4 -> CorreState.PAJARITO
                5 -> CorreState.INVITA_JUGAR
                6 -> CorreState.ERROR
                else -> throw NoWhenBranchMatchedException()
            }
            // Requests the pose at a size bucket derived from sizePx; a null bitmap sends drawing
            // to the vector path.
            sprite = cache.getBitmap(key, ImageCache.sizeForWidth(sizePx))
        } else {
            sprite = null
        }

        val zero = 0f
        if (sprite != null) {
            if (animated) {
                val colors = listOf(u2.r_2(u2.r_2.b(u2.r_2.c, 0.22f)), u2.r_2(u2.r_2.f))
                val radius = sizePx / 2
                // The backdrop brush is centred at (radius, radius), with radius sizePx / 2. The
                // offset packs x's float bits into the high 32 bits and y's into the low 32 bits.
                drawScope.H(
                    s0.b_2.e(
                        colors,
                        (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                        radius,
                        8,
                    ),
                    radius,
                    (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                )
            }
            val two = 2f
            val wave = sin(phase * two * Math.PI).toFloat()
            // Only the positive half of the wave squashes. At phase 0.25 the wave is 1, so scaleY
            // is 0.98 and scaleX is 1.02, keeping their sum at 2. When the wave is negative, both
            // scales stay at 1.
            val scaleY = 1f - (if (!(wave < 0f)) wave else zero) * 0.02f
            val scaleX = 2f - scaleY
            // Squash around the bottom centre
            val pivot = ((sizePx / two).toRawBits().toLong() shl 32) or (sizePx.toRawBits().toLong() and 0xffffffffL)
            // savedSize is read before c().n() so the finally can hand it to he.y.
            val drawContext = drawScope.G()
            val savedSize = drawContext.d()
            drawContext.c().n()
            try {
                (drawContext.s as a4_2).V(scaleX, scaleY, pivot)
                // cache is non-null here because sprite came from it; the fallback filter is used
                // only for LOLA when the cache's mascotKey differs from LOLA's key.
                val sameCharacter = (cache?.mascotKey == character.key)
                MascotRenderer.drawSprite(drawScope, sprite, 0L, sizePx, if ((character === KidsMascot.LOLA) && !sameCharacter) KidsMascot.fallbackFilter else null)
            } finally {
                he.y(drawContext, savedSize)
            }
        } else {
            // Scale from 1024 units and bob vertically
            val scale = sizePx / 1024.0f
            // offsetY swings between -14 and 14 over one phase period; it goes to W and is undone
            // with the negated values.
            val offsetY = 14.0f * sin(2 * phase * Math.PI).toFloat()
            val drawContext = drawScope.G()
            val savedSize = drawContext.d()
            drawContext.c().n()
            try {
                (drawContext.s as a4_2).V(scale, scale, 0L)
                (drawScope.G().s as a4_2).W(0f, offsetY)
                try {
                    // The inner finally reverts the W call even if drawVector throws, and it runs
                    // before the outer finally hands savedSize to he.y.
                    MascotRenderer.drawVector(drawScope, mood, phase)
                } finally {
                    (drawScope.G().s as a4_2).W(-0f, -offsetY)
                }
            } finally {
                he.y(drawContext, savedSize)
            }
        }
    }
}
