/*
 * Implements one function object that serves many unrelated callbacks, choosing its behaviour from
 * the integer kind given at construction. Each call casts the two captured values and the argument
 * to the types its branch expects, so pairing a kind with captures of the wrong types fails with
 * ClassCastException at call time. Some branches update Compose state or view models, some
 * register an observer or animation and return a second function object holding the same pair,
 * some draw into a draw scope, and others return a filter result or a sort key. No state is kept
 * between calls beyond what the captures themselves hold.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.ui3

import u0.*
import j4.*
import w2.*
import t2.*
import u2.*
import y1.*
import b2.*
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.events.StateObserver
import app.model.ChatItem
import app.model.ProcessResult
import app.theme.SceneColors
import app.theme.ThemeLevel as SceneKind
import app.theme.EditionTokens as ThemeOption
import java.io.File
import b0.*
import b2.*
import j4.*
import m3.*
import n5.*
import t2.*
import u2.*
import w2.*
import y1.*
import kotlin.random.Random as SeededRandom
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin

// Packs two floats into one long: x in the high 32 bits, y in the low 32 bits.
private fun packFloats(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/**
 * Function object whose behaviour is picked by [kind]; [firstCapture] and [secondCapture]
 * hold the values the chosen branch works on.
 */
class SwitchLambda(
    val kind: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : (Any?) -> Any? {

    // Stores step as firstCapture and selected as secondCapture, the order kind 4 expects when it
    // casts them back.
    constructor(selected: MutableState<*>, step: b2.k1_2) : this(4, step, selected)

    // Branches that only act return Unit, kind 20 returns null, and the remaining branches return
    // a computed value or a new function object.
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // The shown flag is cleared before the delete, and the delete result is ignored, so a
            // failed delete still hides the entry.
            0 -> {
                val file = firstCapture as File
                val shown = secondCapture as MutableState<*>
                @Suppress("UNCHECKED_CAST")
                (shown as MutableState<Any?>).value = false
                file.delete()
                return Unit
            }
            1 -> {
                val viewModel = firstCapture as ChatViewModel
                @Suppress("UNCHECKED_CAST")
                val text = secondCapture as MutableState<String>
                // Text made only of whitespace is neither sent nor cleared; after a send the field
                // is reset to an empty string.
                if (!text.value.isBlank()) {
                    viewModel.sendMessage(text.value)
                    text.value = ""
                }
                return Unit
            }
            2 -> {
                val viewModel = firstCapture as AttachmentViewModel
                val chat = secondCapture as ChatItem
                // A null uri does nothing; otherwise the import task gets the chat id read at call
                // time.
                val uri = value as Uri?
                if (uri != null) {
                    val chatId = chat.id
                    viewModel.launchTask(1, ImportUriTask(viewModel, uri, chatId))
                }
                return Unit
            }
            // The returned EffectLambda of kind 7 carries both the owner and the observer just
            // added, so whatever later runs it can reach the same pair.
            3 -> {
                val owner = firstCapture as LifecycleOwner
                val state = secondCapture as b2.k1_2
                val observer = StateObserver(1, state)
                owner.lifecycle.addObserver(observer)
                return EffectLambda(7, owner, observer)
            }
            // The result is stored even when it is null or has an error, but step only becomes 5
            // when the result is non-null and its error is null; a result with an error leaves
            // step as it was.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val selected = secondCapture as MutableState<Any?>
                val step = firstCapture as b2.k1_2
                val result = value as ProcessResult?
                selected.value = result
                if (result != null && result.error == null) {
                    step.intValue = 5
                }
                return Unit
            }
            5 -> {
                // Behaves like kind 1 but hands the text to the captured function and never clears
                // the field; a non-String value throws on the cast.
                @Suppress("UNCHECKED_CAST")
                val onSubmit = firstCapture as (Any?) -> Any?
                val text = secondCapture as MutableState<*>
                if (!(text.value as String).isBlank()) {
                    onSubmit(text.value as String)
                }
                return Unit
            }
            // Calls e with 0 on the receiver and then sets a label joined with a comma, so prefix
            // "Theme" and title "Dark" give "Theme, Dark".
            6 -> {
                val prefix = firstCapture as String
                val option = secondCapture as ThemeOption
                val receiver = value as u3.y_2
                u3.w_2.e(receiver, 0)
                u3.w_2.b(receiver, prefix + ", " + option.title)
                return Unit
            }
            // Draws a scene background: a gradient fill first, then layers chosen by the scene's
            // ordinal, each using a fixed seed so every redraw gives the same picture.
            7 -> {
                val scene = firstCapture as SceneKind
                val colors = secondCapture as SceneColors
                val drawScope = value as w2.d_2
                val glow = colors.glow
                val skyMid = colors.skyMid
                val skyTop = colors.skyTop
                val accentSecondary = colors.accentSecondary
                val accentTertiary = colors.accentTertiary
                val accentPrimary = colors.accentPrimary
                // Width and height come from drawScope.d() in the same layout packFloats uses,
                // high 32 bits for x and low 32 bits for y.
                val width = Float.fromBits((drawScope.d() shr 32).toInt())
                val height = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
                // SUNSET gets a three-stop gradient ending at 0.6 of the height, so with height
                // 1000 it spans y 0 to 600; other scenes get two stops.
                val background: u2.b0_2 = if (scene == SceneKind.SUNSET) {
                    s0.b_2.g(listOf(u2.r_2(skyTop), u2.r_2(skyMid), u2.r_2(glow)), 0.0f, 0.6f * height, 10)
                } else {
                    s0.b_2.g(listOf(u2.r_2(skyTop), u2.r_2(skyMid)), 0.0f, 0.0f, 14)
                }
                // The background is painted before any layer so every later shape sits on top of
                // it; kinds 5 and 6 also pass this same background to b0.j_2.R.
                w2.d_2.f(drawScope, background, 0L, 0L, 0.0f, null, 126)
                // Ordinal 0 draws only the background, and any ordinal above 6 throws
                // NoWhenBranchMatchedException.
                when (scene.ordinal) {
                    0 -> {
                    }
                    // The halo and the sun share one centre, and the larger halo is drawn first;
                    // with width 1000 and height 2000 the centre is (800, 240) with radii 120 and
                    // 70.
                    1 -> {
                        b0.j_2.Q(drawScope, colors, SeededRandom(5L), 0.45f * height, 60)
                        val haloColor = u2.r_2.b(glow, 0.35f)
                        val sunX = 0.8f * width
                        val sunY = height * 0.12f
                        w2.d_2.P(drawScope, haloColor, width * 0.12f, packFloats(sunX, sunY), null, 0, 120)
                        w2.d_2.P(drawScope, colors.glow, width * 0.07f, packFloats(sunX, sunY), null, 0, 120)
                        // Each layer gets its own seed, 17 and 29, so reordering these calls does
                        // not change either layer's shape.
                        b0.j_2.P(drawScope, colors.farLayer, null, SeededRandom(17L), width, height, 0.42f, 0.22f, 11)
                        val nearLayer = colors.nearLayer
                        val layerColors = listOf(u2.r_2(accentPrimary), u2.r_2(accentSecondary), u2.r_2(accentTertiary))
                        b0.j_2.P(drawScope, nearLayer, layerColors, SeededRandom(29L), width, height, 0.55f, 0.25f, 8)
                    }
                    2 -> {
                        // One generator serves both loops, and each blob takes three draws, so the
                        // sparkles start after 66 draws; changing the blob count moves every
                        // sparkle.
                        val random = SeededRandom(13L)
                        // Soft glowing blobs
                        for (i in 0 until 22) {
                            val x = random.nextFloat() * width
                            val y = random.nextFloat() * height
                            val center = packFloats(x, y)
                            // The radius runs from 0.04 to 0.16 of the width, so 40 to 160 for
                            // width 1000.
                            val radius = (random.nextFloat() * 0.12f + 0.04f) * width
                            // The colour cycles through primary, secondary and tertiary by i % 3,
                            // and the gradient runs from that colour passed to u2.r_2.b with 0.16
                            // to the same colour with 0.0.
                            val base = listOf(u2.r_2(accentPrimary), u2.r_2(accentSecondary), u2.r_2(accentTertiary))[i % 3].a
                            val inner = u2.r_2.b(base, 0.16f)
                            val outer = u2.r_2.b(base, 0.0f)
                            drawScope.H(s0.b_2.e(listOf(u2.r_2(inner), u2.r_2(outer)), center, radius, 8), radius, center)
                        }
                        // Small cross-shaped sparkles
                        for (i in 0 until 14) {
                            val x = random.nextFloat() * width
                            val y = random.nextFloat() * height
                            val center = packFloats(x, y)
                            // Size runs from 0.008 to 0.02 of the width; with width 1000 and a
                            // draw of 0.5 the size is 14, each arm reaches 28 on either side and
                            // the stroke is 7 wide.
                            val size = (random.nextFloat() * 0.012f + 0.008f) * width
                            val color = u2.r_2.b(if (i % 2 == 0) accentSecondary else accentPrimary, 0.4f)
                            // Unpacking the packed centre gives back the same x and y drawn above.
                            val centerX = Float.fromBits((center shr 32).toInt())
                            val centerY = Float.fromBits((center and 0xffffffffL).toInt())
                            val armLength = size * 2
                            val strokeWidth = size / 2
                            w2.d_2.m(
                                drawScope, color, packFloats(centerX - armLength, centerY),
                                packFloats(centerX + armLength, centerY), strokeWidth, 0, 496
                            )
                            w2.d_2.m(
                                drawScope, color, packFloats(centerX, centerY - armLength),
                                packFloats(centerX, centerY + armLength), strokeWidth, 0, 496
                            )
                        }
                    }
                    3 -> {
                        b0.j_2.Q(drawScope, colors, SeededRandom(7L), height * 0.5f, 50)
                        val bandColors = listOf(u2.r_2(accentPrimary), u2.r_2(accentTertiary), u2.r_2(accentSecondary))
                        // Wavy vertical-gradient bands drawn column by column
                        for ((band, bandColor) in bandColors.withIndex()) {
                            val color = bandColor.a
                            val bandIndex = band.toFloat()
                            // Bands start at 0.30, 0.38 and 0.46 of the height for band indexes 0,
                            // 1 and 2.
                            val baseY = (bandIndex * 0.08f + 0.3f) * height
                            // The inclusive range 0..120 gives 121 columns, so the last column
                            // lands exactly at x = width, and a stroke 1.1 steps wide makes
                            // neighbouring columns overlap.
                            val step = width / 120
                            for (column in 0..120) {
                                val x = column * step
                                // The phase runs from 0 at the left edge to about 2π at the right
                                // edge.
                                val phase = x / width * 6.283f
                                // The bottom swings 0.05 of the height either side of baseY, and
                                // since 1 + sin lies in 0..2 the thickness ranges from 0.10 to
                                // 0.22 of the height, 100 to 220 for height 1000.
                                val bottom = sin(1.7f * bandIndex + 1.3f * phase) * height * 0.05f + baseY
                                val thickness = ((1f + sin(phase * 3.1f + bandIndex)) * 0.06f + 0.1f) * height
                                // The gradient spans this column's own top to bottom, from the
                                // colour passed to u2.r_2.b with 0.0 to the colour passed with
                                // 0.22.
                                val gradient = listOf(u2.r_2(u2.r_2.b(color, 0.0f)), u2.r_2(u2.r_2.b(color, 0.22f)))
                                val top = bottom - thickness
                                w2.d_2.L(
                                    drawScope, s0.b_2.g(gradient, top, bottom, 8), packFloats(x, top),
                                    packFloats(x, bottom), step * 1.1f, 0.0f, 496
                                )
                            }
                        }
                        b0.j_2.I(drawScope, colors.farLayer, SeededRandom(3L), width, height, 0.62f, 0.16f, 5)
                        b0.j_2.I(drawScope, colors.nearLayer, SeededRandom(9L), width, height, 0.74f, 0.14f, 4)
                    }
                    4 -> {
                        b0.j_2.Q(drawScope, colors, SeededRandom(11L), height * 0.4f, 40)
                        val horizon = 0.58f * height
                        val sunCenter = packFloats(width * 0.3f, 0.2f * height)
                        w2.d_2.P(drawScope, u2.r_2.b(glow, 0.35f), width * 0.13f, sunCenter, null, 0, 120)
                        w2.d_2.P(drawScope, colors.glow, width * 0.08f, sunCenter, null, 0, 120)
                        // The second packed value holds the full width and the height remaining
                        // below the horizon, height - horizon.
                        w2.d_2.q0(drawScope, colors.nearLayer, packFloats(0.0f, horizon), packFloats(width, height - horizon), 120)
                        val random = SeededRandom(23L)
                        // With height 1000 the horizon is 580 and the first row sits at 592 with
                        // height 12; the rows then fall at 604 and 618.64 as rowHeight grows by 22
                        // percent each time.
                        var rowHeight = height * 0.012f
                        var y = horizon + rowHeight
                        // Rows below the horizon grow taller towards the bottom
                        while (y < height) {
                            // The spread grows from 0.03 of the width at the horizon to 0.25 of
                            // the width at the bottom edge.
                            val spread = ((y - horizon) / height * 0.22f + 0.03f) * width
                            for (i in 0 until 3) {
                                val sunX = Float.fromBits((sunCenter shr 32).toInt())
                                // Three strokes per row are placed by SceneMath.offsetAround from
                                // a draw in 0..2, the spread and the sun's x.
                                val x = SceneMath.offsetAround(random.nextFloat() * 2, 1, spread, sunX)
                                val color = u2.r_2.b(glow, 0.55f)
                                val halfLength = spread * 0.25f
                                w2.d_2.m(
                                    drawScope, color, packFloats(x - halfLength, y),
                                    packFloats(x + halfLength, y), rowHeight * 0.18f, 0, 496
                                )
                            }
                            // Each pass adds one curve up and one curve down, each with an
                            // amplitude of a quarter of rowHeight, and the loop starts one
                            // wavelength left of the edge and runs until it passes width +
                            // waveLength.
                            val waveLength = width / 5
                            val path = u2.j_2.a()
                            var waveX = -waveLength
                            path.g(random.nextFloat() * waveX, y)
                            while (waveX < width + waveLength) {
                                val amplitude = rowHeight * 0.25f
                                path.i(waveLength / 4 + waveX, y - amplitude, waveLength / 2 + waveX, y)
                                val controlX = 0.75f * waveLength + waveX
                                // waveX advances between the two curves, so the second curve's
                                // control point uses the old position saved in controlX.
                                waveX += waveLength
                                path.i(controlX, amplitude + y, waveX, y)
                            }
                            w2.d_2.e0(
                                drawScope, path,
                                u2.r_2.b(if (random.nextFloat() > 0.5f) accentPrimary else accentTertiary, 0.135f),
                                w2.h(rowHeight * 0.08f, 0.0f, 0, 0, 30), 52
                            )
                            // y advances by the current rowHeight before the row height grows, and
                            // the loop ends once y reaches the height.
                            y += rowHeight
                            rowHeight *= 1.22f
                        }
                    }
                    5 -> {
                        b0.j_2.R(drawScope, colors, background, packFloats(width * 0.5f, 0.5f * height), width * 0.26f)
                        b0.j_2.I(drawScope, colors.farLayer, SeededRandom(19L), width, height, 0.56f, 0.12f, 4)
                        b0.j_2.I(drawScope, colors.nearLayer, SeededRandom(31L), width, height, 0.7f, 0.1f, 3)
                        w2.d_2.q0(
                            drawScope, colors.nearLayer, packFloats(0.0f, 0.78f * height),
                            packFloats(width, height * 0.22f), 120
                        )
                    }
                    6 -> {
                        // lineY is first the horizon for the sun and the ground, then the cursor
                        // for the horizontal lines below, so the grid loops must run after these
                        // draws.
                        b0.j_2.Q(drawScope, colors, SeededRandom(37L), 0.4f * height, 45)
                        var lineY = 0.55f * height
                        b0.j_2.R(drawScope, colors, background, packFloats(0.5f * width, lineY), width * 0.24f)
                        w2.d_2.q0(drawScope, colors.nearLayer, packFloats(0.0f, lineY), packFloats(width, height - lineY), 120)
                        val gridColor = u2.r_2.b(accentTertiary, 0.24000001f)
                        val lineWidth = width * 0.003f
                        // Perspective grid: lines fanning out from the horizon
                        for (i in -8 until 9) {
                            val centerX = width / 2
                            val offset = i * width
                            w2.d_2.m(
                                drawScope, gridColor, packFloats(offset * 0.04f + centerX, lineY),
                                packFloats(offset * 0.32f + centerX, height), lineWidth, 0, 496
                            )
                        }
                        // The gap grows by 35 percent per line, so with height 1000 the lines fall
                        // at 550, 560, 573.5 and so on, packing closer near the horizon.
                        var gap = 0.01f * height
                        while (lineY < height) {
                            w2.d_2.m(drawScope, gridColor, packFloats(0.0f, lineY), packFloats(width, lineY), lineWidth, 0, 496)
                            lineY += gap
                            gap *= 1.35f
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Works as an index predicate; an index outside lines throws, and an entry that is not
            // a String fails the cast.
            8 -> {
                val keptIndex = firstCapture as Ref.IntRef
                val lines = secondCapture as List<*>
                val index = value as Int
                // Keeps the tracked line and every line that does not start a media section
                return index == keptIndex.element || !(lines[index] as String).startsWith("m=")
            }
            9 -> {
                val supported = firstCapture as Set<*>
                val mimeType = (secondCapture as ArrayList<*>)[value as Int] as String
                // When there is no slash, substringAfter returns the whole string, so both
                // "video/VP8" and "H264" work; Locale.ROOT keeps lowercasing the same on every
                // device locale.
                val codec = mimeType.substringAfter('/', mimeType).lowercase(Locale.ROOT)
                // H.264 first, then VP8, then codecs missing from the set, then the rest
                return if (codec == "h264") {
                    0
                } else if (codec == "vp8") {
                    1
                } else if (!supported.contains(codec)) {
                    2
                } else {
                    3
                }
            }
            // Removes any pending posts of task from the dispatcher's M and returns Unit.
            10 -> {
                val dispatcher = firstCapture as ta.d_2
                val task = secondCapture as c0.i_2
                dispatcher.M.removeCallbacks(task)
                return Unit
            }
            // Kinds 11, 13 and 15 register the entry and return a c1.k1_2 holding the same pair,
            // with kinds 8, 9 and 11 respectively; kind 14 builds its c1.k1_2 of kind 10 without
            // registering anything.
            11 -> {
                val owner = firstCapture as u0.c0_2
                val entry = secondCapture as u0.a0_2
                owner.addAnimation(entry)
                return c1.k1_2(8, owner, entry)
            }
            // Launches through sa.x_2.s with a u0.a1_2 wrapping the target, then returns a new
            // u0.b1_2 at once without waiting.
            12 -> {
                val scope = firstCapture as sa.v
                val target = secondCapture as u0.c1_2
                sa.x_2.s(scope, null, u0.a1_2(target, null), 1)
                return u0.b1_2()
            }
            13 -> {
                val parent = firstCapture as u0.c1_2
                val child = secondCapture as u0.c1_2
                parent.addTransition(child)
                return c1.k1_2(9, parent, child)
            }
            14 -> {
                val parent = firstCapture as u0.c1_2
                val entry = secondCapture as u0.w0_2
                return c1.k1_2(10, parent, entry)
            }
            15 -> {
                val parent = firstCapture as u0.c1_2
                val entry = secondCapture as u0.z0_2
                @Suppress("UNCHECKED_CAST")
                (parent as androidx.compose.animation.core.Transition<Any?>).addAnimation(entry as androidx.compose.animation.core.Transition<Any?>.TransitionAnimationState<*, *>)
                return c1.k1_2(11, parent, entry)
            }
            // Kinds 16 and 17 differ only in where the path comes from; in both, scope.a() runs
            // before the path is drawn with the brush.
            16 -> {
                val path = firstCapture as u2.h
                val brush = secondCapture as u2.n_2
                val scope = value as m3.j0_2
                scope.a()
                w2.d_2.p(scope, path, brush, 0.0f, null, 60)
                return Unit
            }
            17 -> {
                val outline = firstCapture as u2.d0_2
                val brush = secondCapture as u2.n_2
                val scope = value as m3.j0_2
                scope.a()
                w2.d_2.p(scope, outline.e, brush, 0.0f, null, 60)
                return Unit
            }
            18 -> {
                val registry = firstCapture as a1.l_2
                val entry = secondCapture as a1.j_2
                registry.c(entry)
                return Unit
            }
            // onClose always runs; the handle closes when shouldClose is null or returns true, and
            // a non-Boolean result throws on the cast.
            19 -> {
                val onClose = firstCapture as Function0<*>
                val shouldClose = secondCapture as Function0<*>?
                val handle = value as o1.g_2
                onClose.invoke()
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    handle.close()
                }
                return Unit
            }
            // Writes the name to the editor under x8.g_2.d, then passes the editor to the store;
            // this is the only branch that returns null.
            20 -> {
                val store = firstCapture as x8.g_2
                val name = secondCapture as String
                val editor = value as n5.b_2
                editor.d(x8.g_2.d, name)
                store.d(editor, name)
                return null
            }
            21 -> {
                val holder = firstCapture as g1.l_2
                val entry = secondCapture as y0.g_2
                holder.a.j(entry)
                return Unit
            }
            // A true o0 flips the sign factor to -1; the vertical orientation reads the low 32
            // bits of the result and any other orientation reads the high 32 bits.
            22 -> {
                val tracker = firstCapture as y1.b7
                val node = secondCapture as y0.h0_2
                val delta = t2.a_2.g((value as y0.n_2).a, if (node.o0) -1.0f else 1.0f)
                val orientation = node.k0
                val amount = Float.fromBits(
                    (if (orientation == y0.u0_2.Vertical) delta and 0xffffffffL else delta shr 32).toInt()
                )
                tracker.a.a(amount)
                return Unit
            }
            // The horizontal orientation passes 1 to t2.a_2.a, and any other orientation passes 2.
            23 -> {
                val dispatcher = firstCapture as y0.n1_2
                val node = secondCapture as y0.p1_2
                val offset = (value as y0.n_2).a
                dispatcher.a(
                    1,
                    if (node.d == y0.u0_2.Horizontal) t2.a_2.a(0.0f, 1, offset) else t2.a_2.a(0.0f, 2, offset)
                )
                return Unit
            }
            // The pending value is read and state.e is zeroed before the callback runs, so
            // anything added to e during the callback is kept for the next call.
            24 -> {
                val state = firstCapture as y0.e2_2
                @Suppress("UNCHECKED_CAST")
                val onDelta = secondCapture as (Any?) -> Any?
                val pending = state.e
                state.e = 0.0f
                onDelta(pending)
                return Unit
            }
            // Sets the same comma-joined label as kind 6 but skips the e call.
            25 -> {
                val first = firstCapture as String
                val second = secondCapture as String
                u3.w_2.b(value as u3.y_2, first + ", " + second)
                return Unit
            }
            // Expects at least five entries in a fixed order; a shorter list throws
            // IndexOutOfBoundsException, and only the first two entries may be null.
            26 -> {
                val rules = firstCapture as y1.v1_2
                val locale = secondCapture as Locale
                // Rebuilds the state from its saved list
                val saved = value as List<*>
                val firstValue = saved[0] as Long?
                val secondValue = saved[1] as Long?
                val rangeStart = saved[2] as Int
                val rangeEnd = saved[3] as Int
                val range = na.d_2(rangeStart, rangeEnd, 1)
                val mode = saved[4] as Int
                return y1.b3_2(firstValue, secondValue, range, mode, rules, locale)
            }
            // Draws a ring whose radius is the outer radius minus half the stroke, so the stroke
            // ends at the outer size; with an outer radius of 10 px and a stroke of 2 px the
            // radius is 9 and the stroke covers 8 to 10.
            27 -> {
                val colorState = firstCapture as State<*>
                val sizeState = secondCapture as State<*>
                val drawScope = value as w2.d_2
                val strokeWidth = drawScope.z(y1.v5_2.c)
                val color = (colorState.value as u2.r_2).a
                val outerSize = a2.e0_2.c
                val two = 2f
                val outerRadius = drawScope.z(outerSize / two)
                val halfStroke = strokeWidth / two
                w2.d_2.P(drawScope, color, outerRadius - halfStroke, 0L, w2.h(strokeWidth, 0.0f, 0, 0, 30), 0, 108)
                // The inner filled circle is drawn only when the size's s is above zero, with its
                // radius reduced by half the stroke.
                if (java.lang.Float.compare((sizeState.value as j4.f_2).s, 0f) > 0) {
                    w2.d_2.P(
                        drawScope, (colorState.value as u2.r_2).a,
                        drawScope.z((sizeState.value as j4.f_2).s) - halfStroke, 0L, w2.g_2.a, 0, 108
                    )
                }
                return Unit
            }
            // Combines the captured previous value with the incoming one into a c1.g0_2 and stores
            // it in holder.a.
            28 -> {
                val holder = firstCapture as z1.e0_2
                val previous = secondCapture as c1.j1_2
                val next = value as c1.j1_2
                val change = c1.g0_2(previous, next)
                holder.a.setValue(change)
                return Unit
            }
            else -> {
                val state = firstCapture as y1.n_2
                val colors = secondCapture as y1.j8_2
                val scope = value as m3.j0_2
                val x = scope.z(Float.fromBits((y1.y8_2.q(state) shr 32).toInt()))
                val y = scope.z(Float.fromBits((y1.y8_2.q(state) and 0xffffffffL).toInt()))
                val center = packFloats(x, y)
                val baseRadius = scope.z(a2.o0_2.g) / 2.0f
                // The base radius is scaled by density.Q(scale) divided by density.Q(a2.o0_2.b),
                // so a scale equal to a2.o0_2.b leaves it unchanged.
                val scale = state.i()
                val density = scope.s
                val radius = baseRadius * density.Q(scale) / density.Q(a2.o0_2.b)
                val color = colors.b
                w2.d_2.P(scope, u2.r_2.b, radius, center, null, 0, 56)
                scope.a()
                w2.d_2.P(scope, color, radius, center, null, 11, 56)
                val lineWidth = scope.z(a2.o0_2.h_2)
                // cos and sin take radians, so the line end lies radius away from the centre at
                // currentAngle, for example directly right of it at angle 0.
                val dx = cos(state.currentAngle) * radius
                val dy = sin(state.currentAngle) * radius
                val end = t2.a_2.e(center, packFloats(dx, dy))
                w2.d_2.m(scope, color, u7.a_2.t(density.d()), end, lineWidth, 0, 240)
                w2.d_2.P(scope, color, scope.z(a2.o0_2.e) / 2, u7.a_2.t(density.d()), null, 0, 120)
                w2.d_2.P(scope, colors.e, radius, center, null, 4, 56)
                return Unit
            }
        }
    }
}
