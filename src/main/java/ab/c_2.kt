/*
 * Packs thirty unrelated one-argument callbacks into one function class. The constructor stores a
 * kind number and a captured object. Each invoke switches on that number, casts the captured
 * object and the argument to the types that branch expects, and runs that branch's code. The only
 * state is what the captured objects hold, so a kind paired with a captured value of the wrong
 * type fails with ClassCastException. Some branches return Unit, and others return a computed
 * value such as a consumed scroll amount, a label string or a new object.
 */
package ab

import e1.*
import u9.*
import w2.*
import u2.*
import b4.*
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.media.MediaPlayer
import android.view.View

import app.call.VideoFrameView

import app.chat.ui3.CallController
import app.chat.ui3.CallController3
import app.chat.ui3.CallSession
import app.chat.ui3.CallTask
import app.chat.ui3.CollectionsHolder
import app.chat.ui3.ListIndexGetter
import app.chat.ui3.ListItemRenderer
import app.chat.ui3.ResourceReleaser
import app.chat.ui3.RunnableTask
import app.chat.ui3.TouchFilterRestorer

import app.chat.task.e0_2
import app.chat.task.j2_2
import app.chat.task.l2_2
import app.chat.task.p2_2

import b4.d0_2

import c4.v
import c4.w_2
import c4.x_2

import e1.a0_2
import e1.n_2

import app.screens.h1_2
import app.screens.l0_2

import app.ui.dynamic.i0_2

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

import app.bridge.m0_2
import app.bridge.z1_2

import l2.b0_2

import m3.d2_2

import r0.f0_2

import u3.l_2

/**
 * A single function object whose behaviour is chosen by [kind]; [captured] is the value
 * the selected function works on.
 */
class c_2(@JvmField val kind: Int, @JvmField val captured: Any?) :
    Function1<Any?, Any?> {

    /**
     * The third argument is accepted and discarded; only kind and captured are kept.
     */
    constructor(kind: Int, captured: Any?, extra: Any?) : this(kind, captured)

    /**
     * Any kind outside 0 to 28 falls to the last branch, so an unknown number does not throw by
     * itself but is handled as a CallController3 post.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (captured as e_2).f(null)
                Unit
            }
            1 -> {
                (captured as e0_2).z(p1)
                Unit
            }
            2 -> {
                val recomposer = captured as p2_2
                // The completion throwable may be null; it becomes the cause of a
                // CancellationException, so every shutdown path carries one exception type.
                val e = p1 as Throwable?
                val cause = CancellationException("Recomposer effect job completed").apply { initCause(e) }
                // The reads and writes of c, d, q and t below all happen under the lock on
                // recomposer.b.
                synchronized(recomposer.b) {
                    val runnerJob = recomposer.c
                    // If a runner job exists, it is cancelled with the cause, and its completion
                    // is handed to the j2_2 callback. Otherwise the cause is stored in d and the
                    // state goes straight to ShutDown.
                    if (runnerJob != null) {
                        recomposer.t.i(null, l2_2.ShuttingDown)
                        runnerJob.b(cause)
                        recomposer.q = null
                        runnerJob.h(j2_2(1, recomposer, e))
                    } else {
                        recomposer.d = cause
                        recomposer.t.i(null, l2_2.ShutDown)
                    }
                }
                Unit
            }
            3 -> {
                val readSet = captured as f0_2<Any?>
                val value = p1
                // Values of type b0_2 get g(4) called before they are added to the read set; other
                // values are added unchanged.
                if (value is b0_2) {
                    value.g(4)
                }
                readSet.a(value)
                Unit
            }
            4 -> {
                val request = p1 as d0_2
                // Resolves the same request again without its first component.
                (captured as b4.k_2).a(d0_2(null, request.b, request.c, request.d, request.e)).value
            }
            5 -> {
                val first = captured as c4.g_2
                val second = p1 as c4.g_2
                (if (first === second) " > " else "   ").toString() + when (second) {
                    is c4.a_2 -> "CommitTextCommand(text.length=${second.a.L.length}, newCursorPosition=${second.b})"
                    is w_2 -> "SetComposingTextCommand(text.length=${second.a.L.length}, newCursorPosition=${second.b})"
                    is v, is c4.e_2, is c4.f_2, is x_2 -> second.toString()
                    is c4.i_2 -> "FinishComposingTextCommand()"
                    is c4.d_2 -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: ${second::class.simpleName ?: "{anonymous EditCommand}"}"
                }
            }
            6 -> {
                // The argument is ignored and the captured value is returned as it is.
                captured
            }
            // The argument must be an Int, and it is passed together with the current value of e.
            7 -> (captured as n_2).let { it.i(p1 as Int, it.e) }
            8 -> {
                // Applies a drag delta to the list, remeasuring when a whole pixel has accumulated.
                val state = captured as a0_2
                // The drag amount is negated into a scroll delta. If the list cannot move that way
                // (d() false for negative, a() false for positive), the delta becomes zero and
                // nothing is consumed.
                var delta = -(p1 as Float)
                if (delta < 0f && !state.d() || delta > 0f && !state.a()) {
                    delta = 0f
                } else {
                    // Pending scroll left from an earlier call is only reported here, not cleared.
                    if (!(abs(state.h) <= 0.5f)) {
                        b1.b_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    state.h += delta
                    // Pending amounts accumulate in h until they pass half a pixel. For example, h
                    // of 0.3 plus a delta of 0.4 gives 0.7, which rounds to 1 step.
                    if (abs(state.h) > 0.5f) {
                        val pending = state.h
                        val steps = Math.round(pending)
                        // An approach state in c, when present, must also accept the same steps;
                        // if it refuses, the result is dropped even though the main measure
                        // succeeded.
                        var result = state.f.value.d(steps, !state.b)
                        if (result != null) {
                            val approach = state.c
                            if (approach != null) {
                                val next = approach.d(steps, true)
                                if (next != null) {
                                    state.c = next
                                } else {
                                    result = null
                                }
                            }
                        }
                        // On success, the new result is applied and v is written. Otherwise k's
                        // k() is called, and h() is passed on instead of a result.
                        if (result != null) {
                            state.g(result, state.b, true)
                            state.v.value = Unit
                            // The first argument is the part of pending that was used up, which is
                            // pending minus what still remains in h.
                            state.i(pending - state.h, result)
                        } else {
                            state.k?.k()
                            state.i(pending - state.h, state.h())
                        }
                    }
                    // A remainder over half a pixel is taken out of delta, so it is not reported
                    // as consumed, and is then cleared.
                    if (!(abs(state.h) <= 0.5f)) {
                        delta -= state.h
                        state.h = 0f
                    }
                }
                -delta
            }
            9 -> (captured as f1.w_2).c(p1 as Int)
            // Uses the same algorithm as kind 8, with the pending amount in g and no flag set at
            // entry. Fields r and j take the places of v and k, and h and g() take the places of i
            // and h().
            10 -> {
                // Applies a drag delta to the grid, remeasuring when a whole pixel has accumulated.
                val state = captured as f1.a0_2
                var delta = -(p1 as Float)
                if (delta < 0f && !state.d() || delta > 0f && !state.a()) {
                    delta = 0f
                } else {
                    if (!(abs(state.g) <= 0.5f)) {
                        b1.b_2.c("entered drag with non-zero pending scroll")
                    }
                    state.g += delta
                    if (abs(state.g) > 0.5f) {
                        val pending = state.g
                        val steps = pending.roundToInt()
                        var result = state.e.value.d(steps, !state.b)
                        if (result != null) {
                            val approach = state.c
                            if (approach != null) {
                                val next = approach.d(steps, true)
                                if (next != null) {
                                    state.c = next
                                } else {
                                    result = null
                                }
                            }
                        }
                        if (result != null) {
                            state.f(result, state.b, true)
                            state.r.value = Unit
                            state.h(pending - state.g, result)
                        } else {
                            state.j?.k()
                            state.h(pending - state.g, state.g())
                        }
                    }
                    if (!(abs(state.g) <= 0.5f)) {
                        delta -= state.g
                        state.g = 0f
                    }
                }
                -delta
            }
            // The argument is ignored in this branch and in the next; each builds a new c.c_2 with
            // a fixed first number.
            11 -> c.c_2(2, captured as g1.u_2)
            12 -> c.c_2(4, captured as g1.h0_2)
            // A null captured value, or a null answer from c, yields true.
            13 -> (captured as k2.i_2?)?.c(p1) ?: true
            // Each visited node's Y is appended to the shared list, which is created on first use.
            // The traversal is told not to descend into that node's children.
            14 -> {
                val collected = captured as Ref.ObjectRef<MutableList<l0_2>?>
                val prefetchState = (p1 as h1_2).Y
                var list = collected.element
                if (list != null) {
                    list.add(prefetchState)
                } else {
                    list = mutableListOf(prefetchState)
                }
                collected.element = list

                d2_2.SkipSubtreeAndContinueTraversal
            }
            15 -> {
                val pagerState = (captured as i0_2).b
                val delta = p1 as Float
                // The delta is turned into whole pages by dividing by o(); when o() is zero, the
                // step count is zero, so there is no division by zero. For example, 250 over 100
                // gives 2.5, which rounds to 3, so k()+3 goes through j().
                val steps = (if (pagerState.o() != 0) delta / pagerState.o() else 0f).roundToInt()
                val page = pagerState.j(pagerState.k() + steps)
                pagerState.s.i(page)
                Unit
            }
            // A missing M, or a null answer from it, yields true.
            16 -> { (captured as k2.g_2).M?.let { it.c(p1) } ?: true }
            17 -> {
                val info = w1.a0_2(m0_2.Cursor, (captured as w1.k_2).a(), w1.z_2.Middle, true)
                (p1 as l_2).e(w1.b0_2.c, info)
                Unit
            }
            18 -> {
                val controlledOffset = p1 as Float
                // The offset is clamped so that a.h() stays between 0 and b.h(). For example, with
                // a.h() of 80, b.h() of 100 and an offset of 30, the sum 110 is too large, so only
                // 20 is consumed and a is set to 100.
                val amountToConsume = (captured as z1_2).run {
                    val absoluteOffset = a.h() + controlledOffset
                    when {
                        absoluteOffset > b.h() -> b.h() - a.h()
                        absoluteOffset < 0f -> -a.h()
                        else -> controlledOffset
                    }.let { a.i(a.h() + it); it }
                }

                amountToConsume
            }
            19 -> {
                val observer = captured as l2.v
                // Under the lock on observer.g, the read is recorded against the current scope.
                // The first read in a scope creates an r0.z_2, which is stored both in c and in f
                // under that scope.
                synchronized(observer.g) {
                    // The non-null assertions mean this must only run while i and its b are set;
                    // otherwise it throws NullPointerException.
                    val scopeMap = observer.i!!
                    val currentScope = scopeMap.b!!
                    val token = scopeMap.d
                    var recorded = scopeMap.c
                    if (recorded == null) {
                        recorded = r0.z_2()
                        scopeMap.c = recorded
                        scopeMap.f.m(currentScope, recorded)
                    }
                    scopeMap.c(p1, token, currentScope, recorded)
                }
                Unit
            }
            20 -> {
                val drawable = captured as Drawable
                val scope = p1 as w2.d_2
                // Bounds are truncated to whole pixels, so a 10.7 by 4.2 size gives bounds of 10
                // by 4.
                val canvas = scope.G().c()
                // The size is packed as two float bit patterns: width high, height low.
                drawable.setBounds(
                    0, 0,
                    Float.fromBits((scope.d() shr 32).toInt()).toInt(),
                    Float.fromBits((scope.d() and 0xffffffffL).toInt()).toInt()
                )
                drawable.draw(u2.c_2.a(canvas))
                Unit
            }
            21 -> (captured as View).run {
                // Touch filtering is switched on, and a TouchFilterRestorer is returned holding
                // the view and its previous setting.
                val original = filterTouchesWhenObscured
                filterTouchesWhenObscured = true
                TouchFilterRestorer(this, original)
            }
            // The argument is ignored here and in the next branch; each returns a releaser around
            // the captured resource, and its first number selects which kind.
            22 -> ResourceReleaser(1, captured as MediaPlayer)
            23 -> ResourceReleaser(0, captured as u9.l_2)
            24 -> {
                val renderer = captured as PdfRenderer
                val scope = p1 as e1.h
                val pageCount = renderer.pageCount
                // The list holds the page indexes from 0 up to pageCount; a document with no pages
                // gives an empty list and zero items.
                val pages = ArrayList<Int>(pageCount)
                for (index in 0 until pageCount) {
                    pages.add(index)
                }
                val size = pages.size
                // The index getter and the item renderer share the same index list, and the
                // renderer also gets the PdfRenderer.
                scope.o(
                    size, null, ListIndexGetter(pages, 0),
                    j2.f_2(2039820996, ListItemRenderer(pages, renderer, 0), true)
                )
                Unit
            }
            25 -> {
                (captured as CallController).run {
                    // This branch, kind 27 and the final branch all post their work to the main
                    // handler instead of running it on the calling thread.
                    mainHandler.post(CallTask(this, 0))
                }
                Unit
            }
            26 -> {
                // The captured value is returned after a cast, and the argument is ignored.
                captured as VideoFrameView
            }
            27 -> {
                val callSession = captured as CallSession

                callSession.mainHandler.post(RunnableTask(8, callSession))
                Unit
            }
            // The argument is used as an index into entries; an index outside the list throws.
            28 -> {
                (captured as CollectionsHolder).entries[p1 as Int].objectId
            }
            else -> {
                (captured as CallController3).run {
                    mainHandler.post(RunnableTask(10, this))
                }
                Unit
            }
        }
    }
}
