/*
 * Bundles many small no-argument callbacks into one class. The kind value picks a branch of
 * invoke, and that branch casts target and payload to the types it needs. Most branches return
 * Unit. Kind 11 returns the result of a.a_2.e, kind 18 returns a packed t2.a_2 position, and every
 * kind outside 0..20 returns true. Kind, target and payload must be paired correctly, because a
 * mismatch fails with a ClassCastException at the first cast. The secondary constructor fixes kind
 * to 17 for a scope and block pair.
 */
package app.chat.ui3

import n3.*
import j4.*
import k3.*
import t2.*
import b4.*
import y1.*
import b2.*
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.accessibility.AccessibilityManager
import app.chat.data.ArrowIcon
import app.chat.data.ComposeResString
import app.call.Order
import app.chat.model.TitledEntry
import com.lanledor.chat.kids.R
import actions.StateAction
import c.f0
import qa.s
import m3.s
import w2.d
import ua.t

class ActionLambda(val kind: Int, val target: Any?, val payload: Any?) : () -> Any? {

    /**
     * The block is cast to aa.j_2 here, so a block of another type fails at construction rather
     * than when kind 17 runs.
     */
    constructor(scope: sa.v, block: ia.b_2<*, *>) : this(17, scope, block as aa.j_2)

    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 wraps the fixed payload string in x3.g_2 and passes it to a on the target.
            // Kind 1 does the same but reads the state's value at call time, so later edits to
            // that state are picked up.
            0 -> {
                val clipboard = target as n3.p1_2
                val text = payload as String
                (clipboard as n3.j_2).a(x3.g_2(text))
                return Unit
            }
            1 -> {
                val clipboard = target as n3.p1_2
                val state: b2.k3_2<String> = payload as b2.l1_2<String>
                (clipboard as n3.j_2).a(x3.g_2(state.value))
                return Unit
            }
            2 -> {
                (target as c.o_2).f0((payload as OpenRef).id)
                return Unit
            }
            // Only the summary's myId reaches openChat; the rest of the ChatSummary is ignored.
            3 -> {
                (target as ProfileRepository).openChat((payload as ChatSummary).myId)
                return Unit
            }
            4 -> {
                val context = target as Context
                val state = payload as b2.l1_2<Any?>
                // Wraps the same state in a StateAction of kind 5 and hands it to keyguardBypass
                // together with the context.
                ResHelpers.keyguardBypass(context, StateAction(state, 5))
                return Unit
            }
            5 -> {
                val callScreen = target as CallScreen
                val draft = payload as b2.l1_2<String>
                // The draft is sent only when qa.j_2.B0 returns false for it, and it is then reset
                // to the empty string; otherwise the draft is left untouched.
                if (!qa.j_2.B0(draft.value)) {
                    callScreen.sendMessage(draft.value)
                    draft.value = ""
                }
                return Unit
            }
            6 -> {
                val context = target as Context
                val link = (payload as Meeting).link
                // Builds a plain-text SEND intent that carries the meeting link and shows it in a
                // chooser. FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an
                // activity, and starting an activity from a non-activity context without that flag
                // throws.
                val intent = Intent("android.intent.action.SEND")
                    .setType("text/plain")
                    .putExtra("android.intent.extra.TEXT", link)
                context.startActivity(
                    Intent.createChooser(intent, ResHelpers.string(R.string.mt_compartir_enlace))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                return Unit
            }
            7 -> {
                val saveFileLauncher = target as c.o_2
                val title = (payload as TitledEntry).title
                val builder = StringBuilder()
                val length = title.length
                // Keeps only letters, digits and spaces, so a title of "Notes: A/B 1" becomes
                // "Notes AB 1".
                for (index in 0 until length) {
                    val ch = title[index]
                    if (Character.isLetterOrDigit(ch) || ch == ' ') {
                        builder.append(ch)
                    }
                }
                val name = qa.j_2.S0(builder.toString()).toString()
                // When the name from qa.j_2.S0 is empty, for example for a title made only of
                // symbols, "org" is used instead; ".txt" is always appended.
                saveFileLauncher.f0((if (name.length == 0) "org" else name) + ".txt")
                return Unit
            }
            8 -> {
                val added = target as ArrayList<Any?>
                val selection = payload as b2.l1_2<Set<Any?>>
                // Writes the result of v9.z_2.f0 on the old set and the added list back into the
                // state.
                selection.value = v9.z_2.f0(selection.value, added)
                return Unit
            }
            9 -> {
                val context = target as Context
                val permission = payload as AppPermission
                // Any exception from building or starting the settings intent is caught and
                // dropped, so in that case the callback does nothing.
                try {
                    context.startActivity(Permission.settingsIntent(context, permission))
                } catch (ignored: Exception) {
                }
                return Unit
            }
            10 -> {
                val uriHandler = target as n3.w0_2
                val order = payload as Order
                // A failure to open the order's payload is passed to a0.g_2.v instead of
                // propagating out of the callback.
                try {
                    uriHandler.a(order.payload)
                } catch (e: Throwable) {
                    a0.g_2.v(e)
                }
                return Unit
            }
            11 -> {
                val regex = target as qa.i_2
                val input = payload as CharSequence
                // Runs the matcher of the regex's field s on the input, then returns what a.a_2.e
                // builds from that matcher, 0 and the input.
                val matcher = regex.s.matcher(input)
                return a.a_2.e(matcher, 0, input)
            }
            // Kinds 12 and 13 forward the payload unchanged to the target function.
            12 -> {
                (target as ia.b_2<ArrowIcon, Any?>).invoke(payload as ArrowIcon)
                return Unit
            }
            13 -> {
                (target as ia.b_2<ComposeResString, Any?>).invoke(payload as ComposeResString)
                return Unit
            }
            14 -> {
                (target as ua.g_2).t(payload)
                return Unit
            }
            15 -> {
                val node = target as w0.k_2
                val measurable = payload as m3.j0_2
                node.g0 = node.b0.a(measurable.s.d(), measurable.layoutDirection, measurable)
                return Unit
            }
            16 -> {
                (target as kotlin.jvm.internal.y_2<Any?>).s = m3.f_2.i(payload as w0.e0_2, k3.w0_2.a)
                return Unit
            }
            17 -> {
                val scope = target as sa.v
                val block = payload as aa.j_2
                // Launches the block on the scope through sa.x_2.s, wrapped in b4.n_2; the block
                // is the one cast in the secondary constructor.
                sa.x_2.s(scope, null, b4.n_2(block as ia.b_2<Any?, Any?>, null), 1)
                return Unit
            }
            // Returns a position as two floats packed into one Long, with x in the high 32 bits
            // and y in the low 32 bits, wrapped in t2.a_2. Any missing step, such as no position,
            // empty text, no handle, no layout state or no layout result, keeps the preset result.
            18 -> {
                val manager = target as w1.x0_2
                val touchSize = (payload as b2.l1_2<j4.l_2>).value.a
                val position = manager.i()
                // Packed NaN offset, kept when no handle position can be computed
                var result = 9205357640488583168L
                if (position != null) {
                    val offset = position.a
                    val text = manager.l()
                    if (text != null && text.L.length != 0) {
                        val handle = manager.r.value as l1.m0_2?
                        val branch: Int
                        if (handle == null) {
                            branch = -1
                        } else {
                            branch = w1.z0_2.`$SwitchMap$l1$m0_2`[handle.ordinal]
                        }
                        // Mapped values 1 and 2 take the high 32 bits of manager.m().b as the edge
                        // index, and 3 takes the low 32 bits; any other value throws b6.c_2. For
                        // example, a range of 0x0000000500000009 gives 5 for values 1 and 2 and 9
                        // for value 3.
                        if (branch != -1) {
                            val selectionEdge: Long
                            if (branch != 1 && branch != 2) {
                                if (branch != 3) {
                                    throw b6.c_2()
                                }
                                val range = manager.m().b
                                selectionEdge = range and 0xffffffffL
                            } else {
                                val range = manager.m().b
                                selectionEdge = range shr 32
                            }
                            val edgeIndex = selectionEdge.toInt()
                            val layoutState = manager.d
                            if (layoutState != null) {
                                val layoutResult = layoutState.d()
                                if (layoutResult != null) {
                                    val currentState = manager.d
                                    if (currentState != null) {
                                        val annotated = currentState.a.a
                                        if (annotated != null) {
                                            // The edge index goes through manager.b.m and is then
                                            // passed with 0 and the text length to k8.b_2.v before
                                            // the line lookup.
                                            val transformed = k8.b_2.v(manager.b.m(edgeIndex), 0, annotated.L.length)
                                            val x = Float.fromBits((layoutResult.d(offset) shr 32).toInt())
                                            val textLayout = layoutResult.a
                                            val paragraph = textLayout.b
                                            val line = paragraph.d(transformed)
                                            val lineLeft = textLayout.e(line)
                                            val lineRight = textLayout.f(line)
                                            // k8.b_2.u gets the smaller and the larger of the
                                            // line's left and right values, so the order of those
                                            // two edges does not matter.
                                            val clampedX = k8.b_2.u(x, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                            // A result is built only when touchSize equals 0
                                            // according to j4.l_2.a, or when x is no further from
                                            // clampedX than half the high 32 bits of touchSize.
                                            // For example, a value of 48 there lets x differ by up
                                            // to 24.
                                            if (j4.l_2.a(touchSize, 0L)
                                                || !(Math.abs(x - clampedX) > (touchSize shr 32).toInt() / 2)) {
                                                val lineTop = paragraph.f(line)
                                                // Takes the middle between paragraph.f(line) and
                                                // paragraph.b(line); with 100 and 140 that gives
                                                // (140 - 100) / 2 + 100 = 120.
                                                val centerY = (paragraph.b(line) - lineTop) / 2 + lineTop
                                                // Both floats are stored by raw bits, and the low
                                                // half is masked so that the sign extension of a
                                                // negative y's bits cannot spill into x's half.
                                                result = (clampedX.toRawBits().toLong() shl 32) or
                                                    (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return t2.a_2(result)
            }
            19 -> {
                val sheetValue = target as y1.g7_2
                val holder = payload as y1.o3
                // Nothing happens when the value equals holder.a. Otherwise v9.r_2.m0 receives
                // holder.b and a new y1.e7_2 carrying the value, and then, if holder.c and its
                // owner both exist, s is called on that owner.
                if (sheetValue != holder.a) {
                    v9.r_2.m0(holder.b, y1.e7_2(0, sheetValue))
                    val recomposeScope = holder.c
                    if (recomposeScope != null) {
                        val owner = recomposeScope.a
                        if (owner != null) {
                            owner.s(recomposeScope, null)
                        }
                    }
                }
                return Unit
            }
            20 -> {
                val controller = target as z1.z_2
                val manager = payload as AccessibilityManager
                // Unregisters the controller as the accessibility state listener, then its N as
                // the touch-exploration listener when N is set. On API 33 and later it also
                // removes O through z1.w_2.b, which keeps that call off older devices that lack
                // the services-state listener API.
                manager.removeAccessibilityStateChangeListener(controller)
                val touchListener = controller.N
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = controller.O
                    if (servicesListener != null) {
                        z1.w_2.b(manager, b.o_2.i(servicesListener))
                    }
                }
                return Unit
            }
            else -> {
                val scope = target as sa.v
                val tooltipState = payload as y1.j9_2
                // Any kind not listed above, including negative ones, launches z1.g_2 for the
                // tooltip state on the scope and returns true rather than Unit.
                sa.x_2.s(scope, null, z1.g_2(tooltipState, null, 0), 3)
                return true
            }
        }
    }
}
