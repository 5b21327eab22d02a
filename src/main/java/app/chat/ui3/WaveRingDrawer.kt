/*
 * Draws one animated frame of a glowing ring from a progress value t read from progress. It
 * derives a center and a glow radius from the packed size, paints a radial background and two glow
 * ovals, and then, under a horizontal scale applied through the draw context, draws shadowed and
 * gradient-filled spark shapes plus ring shapes. Finally, it plots highlight dots after that scale
 * is undone, reusing the same scale factor so the dots line up with the shapes. Points and sizes
 * are passed as Longs, with one float's bits in the high 32 bits and another's in the low 32.
 */
package app.chat.ui3

import u9.*
import u0.*
import w2.*
import u2.*
import b2.*
import j4.b

/**
 * Dibuja el anillo brillante: fondo radial, resplandor, esferas y destellos.
 * [progress] anima toda la escena.
 */
class WaveRingDrawer(
    @JvmField val progress: u0.c_2,
    @JvmField val color: Long,
    @JvmField val highlightDots: List<Dot>,
    @JvmField val sparks: List<FloatArray4>,
    @JvmField val ringDots: List<FloatArray4>,
) : ia.b_2<Any?, Any?> {

    override fun invoke(scope: Any?): Any? {
        val drawScope = scope as w2.d_2
        // t drives every alpha and scale below; for example, the background alpha goes from 0.12
        // at t = 0 to 0.3 at t = 1.
        val t = (progress.d() as Number).toFloat()
        // Width is the float in the high 32 bits of d(); the height is read from the low 32 bits
        // just below.
        val width = Float.fromBits((drawScope.d() shr 32).toInt())
        val glowRadius = width * 0.3f
        val two = 2f
        val cx = width / two
        val sphereCy = Float.fromBits((drawScope.d() and 0xffffffffL).toInt()) * 0.42f
        // For a 400 by 500 size: glowRadius is 120, center is (200, 210), and the glow center y is
        // 1.12·120 + 210 = 344.4, so the glow sits below the sphere center.
        val center = (cx.toRawBits().toLong() shl 32) or (sphereCy.toRawBits().toLong() and 0xffffffffL)
        val centerYBits = (center and 0xffffffffL).toInt()
        val glowCenterY = 1.12f * glowRadius + Float.fromBits(centerYBits)
        val glowCenter = (cx.toRawBits().toLong() shl 32) or (glowCenterY.toRawBits().toLong() and 0xffffffffL)
        val baseColor = color

        // Fondo radial
        val innerColor = u2.r_2.b(baseColor, (0.6f * t + 0.4f) * 0.3f)
        val backgroundColors = b0.j_2.F(u2.r_2(innerColor), u2.r_2(u2.r_2.f))
        val backgroundRadius = width * 0.5f
        drawScope.H(s0.b_2.e(backgroundColors, center, backgroundRadius, 8), backgroundRadius, center)

        // Resplandor: dos óvalos con trazo bajo la esfera
        for (layer in b0.j_2.F(u9.g_2(1.0f, 0.55f), u9.g_2(1.22f, 0.28f))) {
            val scale = (layer.s as Number).toFloat()
            val alpha = (layer.L as Number).toFloat()
            val radiusX = 1.45f * glowRadius * scale
            val radiusY = 0.2f * glowRadius * scale
            val layerColor = u2.r_2.b(baseColor, (t * 0.5f + 0.5f) * alpha)
            // left and top are the corner of the oval's box centered on glowCenter, and the packed
            // size is twice each radius.
            val left = Float.fromBits((glowCenter shr 32).toInt()) - radiusX
            val top = Float.fromBits((glowCenter and 0xffffffffL).toInt()) - radiusY
            w2.d_2.J(
                drawScope,
                layerColor,
                (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL),
                ((radiusX * two).toRawBits().toLong() shl 32) or ((radiusY * two).toRawBits().toLong() and 0xffffffffL),
                w2.h(drawScope.b() * 1.4f, 0.0f, 0, 0, 30),
                104,
            )
        }

        // Ring shapes stay invisible until t passes 0.55 and then fade in linearly: t = 0.775
        // gives 0.5, and t = 1 gives 1.
        val ringAlpha = k8.b_2.u((t - 0.55f) / 0.45f, 0.0f, 1.0f)

        // Esferas en ascenso, escaladas en horizontal alrededor del centro
        val drawContext = drawScope.G()
        // The previous size is kept so it can be put back both on the normal path and in the
        // catch.
        val previousSize = drawContext.d()
        drawContext.c().n()
        var scaleX = 0f
        try {
            val transform = drawContext.s as s9.a4_2
            // The horizontal scale goes from 0.82 at t = 0 to 1.0 at t = 1 and is applied around
            // center with a vertical scale of 1.
            scaleX = 0.18f * t + 0.82f
            transform.V(scaleX, 1.0f, center)
            // With glowRadius 120, the shadow offset is 10.8 to the right and 6 up (negative y).
            val shadowDx = glowRadius * 0.09f
            val shadowDy = 0.05f * -glowRadius
            // Sombras desplazadas
            for (spark in sparks) {
                w2.d_2.e0(
                    drawScope,
                    ShapePaths.build(spark, center, glowRadius, shadowDx, shadowDy),
                    u2.r_2.b(u2.j0_2.q(baseColor, u2.r_2.b, 0.45f), 0.85f * ringAlpha),
                    null,
                    60,
                )
            }
            // Relleno con degradado vertical
            for (spark in sparks) {
                val path = ShapePaths.build(spark, center, glowRadius, 0.0f, 0.0f)
                val fillColors = b0.j_2.F(
                    u2.r_2(u2.j0_2.q(baseColor, u2.r_2.c, 0.35f)),
                    u2.r_2(baseColor),
                    u2.r_2(u2.j0_2.q(baseColor, u2.r_2.b, 0.25f)),
                )
                // The vertical gradient runs from glowRadius above to glowRadius below the center
                // y, whatever each spark's own extent.
                w2.d_2.p(
                    drawScope,
                    path,
                    s0.b_2.g(
                        fillColors,
                        Float.fromBits(centerYBits) - glowRadius,
                        Float.fromBits(centerYBits) + glowRadius,
                        8,
                    ),
                    0.92f * ringAlpha,
                    null,
                    56,
                )
            }
            // Solo anillos vivos
            for (ring in ringDots) {
                w2.d_2.e0(
                    drawScope,
                    ShapePaths.build(ring, center, glowRadius, 0.0f, 0.0f),
                    u2.r_2.b(u2.r_2.c, ringAlpha * 0.82f),
                    null,
                    60,
                )
            }
        } catch (e: Throwable) {
            // On any failure the draw context is restored before rethrowing, so scaleX is never
            // read below while still unset.
            ChatUtils.restoreCanvas(drawContext, previousSize)
            throw e
        }
        // On the normal path, k() is called on the canvas and then the saved size is put back
        // through n.
        drawContext.c().k()
        drawContext.n(previousSize)

        // Destellos sobre el anillo
        for (dot in highlightDots) {
            // Each dot starts moving at its delay and arrives at t = 1. For example, delay 0.2 and
            // t = 0.6 give progress 0.5, remaining 0.5 and ease 1 − 0.125 = 0.875.
            val delay = dot.delay
            val remaining = 1.0f - k8.b_2.u((t - delay) / (1.0f - delay), 0.0f, 1.0f)
            val ease = 1.0f - remaining * remaining * remaining
            val fromX = dot.fromX
            val x = ChatUtils.scaleAndOffset(dot.x, fromX, ease, fromX)
            val fromY = dot.fromY
            val y = ChatUtils.scaleAndOffset(dot.y, fromY, ease, fromY)
            // x is multiplied by the same scaleX as the shapes, because the dots are drawn after
            // that scale was undone.
            val px = x * glowRadius * scaleX + Float.fromBits((center shr 32).toInt())
            val py = y * glowRadius + Float.fromBits(centerYBits)
            // Variación pseudoaleatoria estable por punto
            val seed = delay * 7919.0f % 1.0f * 0.65f + 0.35f
            // Dots dim as the rings appear: the factor 1 − 0.45·ringAlpha falls from 1 to 0.55.
            val dotColor = u2.r_2.b(
                u2.j0_2.q(baseColor, u2.r_2.c, 0.55f),
                (1.0f - ringAlpha * 0.45f) * (seed * 0.5f + 0.45f),
            )
            // The radius multiplies b() by about 1.19 to 1.9, depending on seed.
            val dotRadius = drawScope.b() * (seed * 1.1f + 0.8f)
            // The point is packed with px in the high bits and py in the low bits, the same layout
            // as center.
            w2.d_2.P(
                drawScope,
                dotColor,
                dotRadius,
                (py.toRawBits().toLong() and 0xffffffffL) or (px.toRawBits().toLong() shl 32),
                null,
                0,
                120,
            )
        }
        return u9.q_2.a
    }
}
