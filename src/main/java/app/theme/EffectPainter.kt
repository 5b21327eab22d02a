/*
 * Runs one of three callbacks over the same progress value, chosen by mode. Mode 0 paints falling,
 * spinning rectangles from a colour list. Mode 1 advances a clock on each frame time. Any other
 * mode publishes progress as a range value on a semantics scope. payload holds each mode's input
 * (colour list, clock or range) and is cast unchecked, so the caller must pair each mode with the
 * matching payload type. The secondary constructor fixes mode 1.
 */
package app.theme

import u0.*
import w2.*
import u2.*
import app.chat.task.c3_2
import java.util.Random
import kotlin.jvm.functions.Function1
import kotlin.math.roundToLong
import app.chat.ui3.he
import app.call.a4_2
import u3.a

class EffectPainter(
    @JvmField val progress: Float,
    @JvmField val payload: Any?,
    @JvmField val mode: Int,
) : Function1<Any?, Unit> {
    constructor(clock: u0.TransitionFrame, progress: Float) : this(progress, clock, 1)

    override fun invoke(p1: Any?) {
        when (this.mode) {
            0 -> {
                val colors = this.payload as List<u2.r_2>
                val drawScope = p1 as w2.d_2
                // Nothing is drawn at 0, at 1 or outside them.
                if (progress <= 0f || progress >= 1f) { Unit }
                else {
                    val width = java.lang.Float.intBitsToFloat((drawScope.d() shr 32).toInt())
                    val height = java.lang.Float.intBitsToFloat((drawScope.d() and 0xFFFFFFFFL).toInt())
                    // The fixed seed makes every frame regenerate the same 70 pieces. Each piece
                    // consumes four nextFloat calls in a fixed order, so reordering them
                    // reshuffles the whole pattern.
                    val random = Random(54L)
                    val pieceCount = 70
                    var index = 0
                    while (index < pieceCount) {
                        val startFraction = 0.2f + random.nextFloat() * 0.6f
                        val startX = startFraction * width
                        val driftX = (random.nextFloat() - 0.5f) * width * 0.9f
                        val launchY = -height * (0.25f + random.nextFloat() * 0.35f)
                        val x = startX + driftX * progress
                        // The path is a parabola: with launchY = -0.4h and progress 0.5, y = 0.35h
                        // - 0.2h + 0.275h = 0.425h, so pieces rise before they fall.
                        val y = height * 0.35f + launchY * progress + height * 1.1f * progress * progress
                        val alpha = (1.0f - progress).coerceIn(0.0f, 1.0f)
                        val pieceSize = 6.0f + random.nextFloat() * 6.0f
                        // By index % 3, pieces turn once, twice or three times over the effect.
                        val rotation = progress * 360.0f * ((index % 3) + 1)
                        val pivot = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

                        val drawContext = drawScope.G()
                        val savedSize = drawContext.d()
                        drawContext.c().n()
                        try {
                            val transform = drawContext.s as a4_2
                            transform.U(pivot, rotation)
                            val color = u2.r_2.b(colors[index % colors.size].a, alpha)
                            val left = (x - pieceSize / 2).toRawBits()
                            // Builds a pieceSize by 1.8 * pieceSize rectangle whose top-left is (x
                            // - pieceSize / 2, y - pieceSize), with the rotation pivot at (x, y).
                            val topLeft = ((y - pieceSize).toRawBits().toLong() and 0xffffffffL) or (left.toLong() shl 32)
                            val size = (pieceSize.toRawBits().toLong() shl 32) or ((1.8f * pieceSize).toRawBits().toLong() and 0xffffffffL)
                            w2.d_2.q0(drawScope, color, topLeft, size, 120)
                        } catch (e: Throwable) {
                            he.y(drawContext, savedSize)
                            throw e
                        }
                        drawContext.c().k()
                        drawContext.n(savedSize)
                        index = index + 1
                    }
                }
            }
            1 -> {
                val clock = this.payload as u0.TransitionFrame
                val frameTimeNanos = p1 as Long
                val stopped = clock.g()
                val startTimeState = clock.g
                if (!stopped) {
                    // Long.MIN_VALUE marks a start time not yet set, so the first frame records
                    // its own time and sets a flag to true.
                    if ((l2.m_2.t(startTimeState.L, startTimeState) as c3_2).c == java.lang.Long.MIN_VALUE) {
                        startTimeState.h(frameTimeNanos)
                        clock.a.a.setValue(java.lang.Boolean.TRUE)
                    }
                    val elapsedTime = frameTimeNanos - (l2.m_2.t(startTimeState.L, startTimeState) as c3_2).c
                    // Elapsed time is divided by progress: 16_000_000 with progress 0.5 gives
                    // 32_000_000. With progress 0, elapsed time passes unchanged and h receives
                    // true.
                    val scaledTime = if (progress == 0.0f) elapsedTime else (elapsedTime.toDouble() / progress).roundToLong()
                    // clock.f is updated only while clock.b is null.
                    if (clock.b == null) {
                        clock.f.h(scaledTime)
                    }
                    clock.h(scaledTime, progress == 0.0f)
                }
            }
            else -> {
                val range = this.payload as ClosedFloatingPointRange<Float>
                val semanticsScope = p1 as u3.y_2

                val rangeKey = u3.u_2.c
                // progress is clamped into the range first, so 1.3 in 0f..1f becomes 1.0.
                val rangeInfo = u3.h(progress.coerceIn(range), range)
                rangeKey.a(semanticsScope, rangeInfo)
            }
        }
    }
}
