/*
 * Holds eleven unrelated one-argument callbacks in one function object, chosen by the kind tag:
 * kinds 0 to 9 plus a final catch-all branch. Each branch casts the three stored slots and the
 * incoming value to the types it expects, so callers must pair slots with the matching kind. Two
 * secondary constructors fix kinds 5 and 4 and drop their last argument. The branches cover text
 * highlighting, animation bounding, gesture consumption, building a context menu, scroll
 * consumption checks, velocity tracking, scrollbar placement, drawing a cut-out outline, lifecycle
 * observation and registering a labeled action.
 */
package app.theme

import u0.*
import n3.*
import j4.*
import w2.*
import k3.*
import t2.*
import b4.*
import y1.*
import android.content.Context
import app.chat.ui3.ActionLambda
import app.chat.ui3.ChatUtils
import app.chat.ui3.GestureConfig
import app.chat.ui3.SwitchLambda
import app.call.DelegatingAdapter
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import y0.e2_2
import y1.j9_2
import y1.m5_2
import m3.s
import m3.a
import u2.n
import g3.c
import g3.a
import n2.a
import c1.c
import c1.a
import androidx.lifecycle.g
import androidx.lifecycle.a
import u3.e

@Suppress("UNCHECKED_CAST")
class SelectionTask(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Sets kind 5. The spec argument is not stored.
     */
    constructor(
        previousValue: Ref.FloatRef,
        scrollScope: y0.l1_2,
        target: Ref.FloatRef,
        spec: y0.j_2,
    ) : this(previousValue, scrollScope, target, 5)

    /**
     * Sets kind 4 and stores node, job and scrollState. The config argument is dropped.
     */
    constructor(
        node: y0.h,
        config: e2_2,
        job: Job,
        scrollState: y0.n1_2,
    ) : this(node, job, scrollState, 4)

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val spec = firstArg as HighlightSpec
                val layout = secondArg as x3.l0_2
                val style = thirdArg as b4.j_2
                ka.a_2.u(value as w2.d_2, spec, layout, style)
                Unit
            }
            1 -> {
                val animatable = firstArg as u0.c_2
                val endState = secondArg as u0.k_2
                val clamped = thirdArg as Ref.BooleanRef
                val scope = value as u0.i_2
                // After syncing the scope with animatable.c, a value that u0.a changes is written
                // into both state holders. scope.a() is then called, and the clamped flag tells
                // the caller this happened.
                u0.d_2.q(scope, animatable.c)
                val current = scope.e
                val bounded = u0.a(animatable, current.value)
                if (bounded != current.value) {
                    animatable.c.L.value = bounded
                    endState.L.value = bounded
                    scope.a()
                    clamped.element = true
                }
                Unit
            }
            2 -> {
                val handler = firstArg as w1.j_2
                val config = secondArg as GestureConfig
                val consumed = thirdArg as Ref.BooleanRef
                val change = value as g3.v
                // The change is acted on and the consumed flag is set only when the handler
                // accepts change.c with this config.
                if (handler.c(change.c, config)) {
                    change.a()
                    consumed.element = true
                }
                Unit
            }
            3 -> {
                val manager = firstArg as w1.x0_2
                val scope = secondArg as CoroutineScope
                val context = thirdArg as Context
                val menu = value as n1.a_2
                // menu.a() runs both before and after the items are added. Items are appended in a
                // fixed order: cut, copy, paste, select all, then autofill.
                menu.a()
                val items = menu.a

                // Cut needs x3.m0_2.c to reject the current selection, the m flag to be true and f
                // not to be a c4.s_2.
                val cutEnabled = !x3.m0_2.c(manager.m().b) &&
                    (manager.m.value as Boolean) &&
                    manager.f !is c4.s_2
                // Each action lambda is built even when its item is left out of the menu.
                val cutAction = ActionLambda(scope, w1.q0_2(manager, null, 1))
                val cutResources = context.resources
                val cut = SwitchLambda(19, cutAction, null)
                if (cutEnabled) {
                    items.a(
                        o1.d_2(
                            o1.e_2.a,
                            cutResources.getString(android.R.string.cut),
                            android.R.attr.actionModeCutDrawable,
                            cut,
                        ),
                    )
                }

                // Copy has the same test as cut without the m flag.
                val copyEnabled = !x3.m0_2.c(manager.m().b) && manager.f !is c4.s_2
                val copyAction = ActionLambda(scope, w1.q0_2(manager, null, 2))
                val copyResources = context.resources
                val copy = SwitchLambda(19, copyAction, null)
                if (copyEnabled) {
                    items.a(
                        o1.d_2(
                            o1.e_2.b,
                            copyResources.getString(android.R.string.copy),
                            android.R.attr.actionModeCopyDrawable,
                            copy,
                        ),
                    )
                }

                // Paste needs an editable field and text on the clipboard.
                val pasteEnabled = if (manager.m.value as Boolean) {
                    val clip = manager.x.value as n3.n1_2?
                    clip != null && clip.a.description.hasMimeType("text/*")
                } else {
                    false
                }
                val pasteAction = ActionLambda(scope, w1.q0_2(manager, null, 3))
                val pasteResources = context.resources
                val paste = SwitchLambda(19, pasteAction, null)
                if (pasteEnabled) {
                    items.a(
                        o1.d_2(
                            o1.e_2.c,
                            pasteResources.getString(android.R.string.paste),
                            android.R.attr.actionModePasteDrawable,
                            paste,
                        ),
                    )
                }

                // Select all appears unless x3.m0_2.d of the selection equals the text length.
                val selectAllEnabled = x3.m0_2.d(manager.m().b) != manager.m().a.L.length
                val selectAllAction = w1.a1_2(manager, 0)
                val selectAllClose = w1.a1_2(manager, 1)
                val selectAllResources = context.resources
                // Only select all passes a second handler into SwitchLambda. The other items pass
                // null.
                val selectAll = SwitchLambda(19, selectAllClose, selectAllAction)
                if (selectAllEnabled) {
                    items.a(
                        o1.d_2(
                            o1.e_2.d,
                            selectAllResources.getString(android.R.string.selectAll),
                            android.R.attr.actionModeSelectAllDrawable,
                            selectAll,
                        ),
                    )
                }

                // Autofill needs the m flag and x3.m0_2.c to accept the selection, which is the
                // reverse of the selection test used by cut and copy. Its icon attribute is 0.
                val autofillEnabled = (manager.m.value as Boolean) && x3.m0_2.c(manager.m().b)
                val autofillAction = w1.a1_2(manager, 2)
                val autofillResources = context.resources
                val autofill = SwitchLambda(19, autofillAction, null)
                if (autofillEnabled) {
                    items.a(
                        o1.d_2(
                            o1.e_2.e,
                            autofillResources.getString(android.R.string.autofill),
                            0,
                            autofill,
                        ),
                    )
                }
                menu.a()
                Unit
            }
            4 -> {
                val scroll = firstArg as y0.h
                val job = secondArg as Job
                val scrollState = thirdArg as y0.n1_2
                val pageSize = value as Float
                // The request is signed by direction, and the consumed amount is multiplied by the
                // same sign so both are compared as magnitudes. For example, with pageSize 300 and
                // a0 false, the request is -300. If -120 is consumed, the result is 120, which is
                // less than 300, so the job is cancelled.
                val direction = if (scroll.a0) 1f else -1f
                val requested = direction * pageSize
                val logic = scroll.Z
                val offset = logic.e(logic.h(requested))
                val target = scrollState.a
                val consumed = logic.g(logic.e(target.c(target.k, offset, 1))) * direction
                if (abs(consumed) < abs(pageSize)) {
                    job.cancel(
                        CancellationException(
                            "Scroll animation cancelled because scroll was not consumed ($consumed < $pageSize)",
                            null,
                        ),
                    )
                }
                Unit
            }
            5 -> {
                val lastTarget = firstArg as Ref.FloatRef
                val receiver = secondArg as y0.l1_2
                val target = thirdArg as Ref.FloatRef
                val holder = value as u0.i_2
                // Only the change since the last seen value is requested. For example, if the last
                // value was 40 and the value is now 100, 60 is requested. lastTarget becomes 100
                // whether or not the receiver used it all.
                val requested = (holder.e.value as Number).toFloat() - lastTarget.element
                val actual = receiver.a(requested)
                lastTarget.element = (holder.e.value as Number).toFloat()
                target.element = (holder.a.b.invoke(holder.f) as Number).toFloat()
                // If more than 0.5 of the request was not used, holder.a() is called. For example,
                // 60 requested and 30 used triggers it, while 59.7 used does not.
                if (abs(requested - actual) > 0.5f) holder.a()
                Unit
            }
            6 -> {
                val tracker = firstArg as h3.d_2
                val y = tracker.M as h3.c_2
                val x = tracker.L as h3.c_2
                val pointer = secondArg as g3.b0_2
                val node = thirdArg as y0.e0_2
                // The event is added with time 0L before the velocity is computed.
                a0.g_2.j(tracker, value as g3.v, 0L)
                val maxVelocity = m3.f_2.v(pointer as g3.q0_2).j0.a()
                val limit = x.c_2.d(maxVelocity, maxVelocity)
                // Writing the test as !(x > 0f) also catches NaN components, not just zero or
                // negative ones.
                if (!(j4.q_2.b(limit) > 0f) || !(j4.q_2.c(limit) > 0f)) {
                    j3.a_2.b("maximumVelocity should be a positive value. You specified=" + j4.q_2.g(limit))
                }
                val velocity = x.c_2.d(x.b(j4.q_2.b(limit)), y.b(j4.q_2.c(limit)))
                // Both axes' sample arrays are nulled, their counts and tracker.s are reset, and
                // the next gesture starts with no history.
                val xSamples = x.d
                xSamples.fill(null, 0, xSamples.size)
                x.e = 0
                val ySamples = y.d
                ySamples.fill(null, 0, ySamples.size)
                y.e = 0
                tracker.s = 0L
                val channel = node.e0
                if (channel != null) {
                    // NaN components become 0 before the velocity is sent. Nothing is sent when
                    // the node has no channel.
                    val packed = x.c_2.d(
                        if (j4.q_2.b(velocity).isNaN()) 0f else j4.q_2.b(velocity),
                        if (j4.q_2.c(velocity).isNaN()) 0f else j4.q_2.c(velocity),
                    )
                    channel.t(y0.p_2(packed))
                }
                Unit
            }
            7 -> {
                val scrollbar = firstArg as k3.y0_2
                val extent: j4.c_2 = secondArg as k3.p0_2
                val content = thirdArg as k3.y0_2
                val placement = value as k3.x0_2
                // The wide test chooses the insets for both the start and the bottom position.
                val wide = scrollbar.s > extent.Q(a2.b_2.e)
                val startInset = if (wide) y1.w_2.b else y1.w_2.d
                val bottomInset = if (wide) y1.w_2.c else y1.w_2.d
                k3.l(placement, content, 0, 0)
                // The scrollbar's left edge is the smaller of content.s minus the start inset and
                // the bound from placement.c minus scrollbar.s.
                val left = min(
                    content.s - extent.Q(startInset),
                    placement.c(y1.w_2.f, Float.POSITIVE_INFINITY).toInt() - scrollbar.s,
                )
                val top = -scrollbar.L
                k3.l(
                    placement,
                    scrollbar,
                    left,
                    max(extent.Q(bottomInset) + top, placement.c(y1.w_2.e, Float.NEGATIVE_INFINITY).toInt()),
                )
                Unit
            }
            8 -> {
                val sizeHolder = firstArg as z1.j0_2
                val padding = secondArg as c1.v0_2
                val alignment = thirdArg as n2.d_2
                val scope = value as m3.j0_2
                val size = (sizeHolder.get() as t2.d_2).a
                // The high 32 bits of the packed size hold the width's float bits, and the low 32
                // bits hold the height's. A width of zero or less skips the cut and only calls
                // scope.a().
                val labelWidth = Float.fromBits((size shr 32).toInt())
                if (labelWidth > 0f) {
                    val gap = scope.z(m5_2.a)
                    val draw = scope.s
                    val startPadding = scope.z(padding.c(scope.layoutDirection))
                    val endPadding = scope.z(padding.a(scope.layoutDirection))
                    // The alignment places the label inside the surface width minus both paddings,
                    // and then shifts it by the start padding.
                    val labelStart = alignment.a(
                        ka.a_2.S(labelWidth),
                        ka.a_2.S(Float.fromBits((draw.d() shr 32).toInt()) - startPadding - endPadding),
                        scope.layoutDirection,
                    ) + startPadding
                    val halfWidth = labelWidth / 2f
                    val center = labelStart + halfWidth
                    // center - halfWidth equals labelStart, so the cut spans labelStart - gap to
                    // labelStart + labelWidth + gap, clamped to [0, surfaceWidth]. For example,
                    // with labelStart 20, width 60 and gap 4, the cut runs from 16 to 84.
                    val cutStart = (center - halfWidth - gap).let { if (it < 0f) 0f else it }
                    val surfaceWidth = Float.fromBits((draw.d() shr 32).toInt())
                    val cutEnd = (center + halfWidth + gap).let { if (it > surfaceWidth) surfaceWidth else it }
                    val labelHeight = Float.fromBits((0xffffffffL and size).toInt())
                    // The cut is centred vertically on 0 and is as tall as the label.
                    val top = -labelHeight / 2f
                    val bottom = labelHeight / 2f
                    val drawContext = draw.L
                    val savedSize = drawContext.d()
                    // Saving here and restoring in finally keeps the cut from reaching later
                    // drawing, even if scope.a() throws.
                    drawContext.c().n()
                    try {
                        // Cuts the label gap out of the outline before drawing it.
                        ((drawContext.s as DelegatingAdapter).delegate as t6.b_2).c()
                            .i(cutStart, top, cutEnd, bottom, 0)
                        scope.a()
                    } finally {
                        ChatUtils.restoreDraw(drawContext, savedSize)
                    }
                } else {
                    scope.a()
                }
                Unit
            }
            9 -> {
                val host = firstArg as androidx.lifecycle.x_2
                val onEvent = secondArg as (Any?) -> Any?
                val onDispose = thirdArg as () -> Any?
                val observer = a6.a_2(2, onEvent)
                // The observer is registered before the disposer is built, and the disposer
                // receives onDispose, host and observer. This branch returns that object instead
                // of Unit.
                host.g().a(observer)
                k2.f_2(onDispose, host, observer, 3)
            }
            else -> {
                val label = firstArg as String
                val scope = secondArg as CoroutineScope
                val target = thirdArg as j9_2
                val receiver = value as u3.y_2
                val action = ActionLambda(21, scope, target)
                val key = u3.k_2.c
                (receiver as u3.l_2).e(key, u3.a_2(label, action))
                Unit
            }
        }
    }
}
