@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

/*
 * Routes one two-argument call to one of 29 bodies picked by s, each of which casts L to the type
 * it needs and casts the arguments the same way. A wrong cast throws ClassCastException. Many
 * bodies are Compose UI content lambdas: they read the changed flags, then either emit content
 * through the composer or skip. The other bodies handle snapshot change sets, check a list before
 * it is saved, pack sizes into longs, merge pending notifications atomically, check a flow's
 * coroutine context, search for characters, compare rectangles and launch a coroutine. No state is
 * kept between calls beyond s and L.
 */
package b2

import u9.*
import u0.*
import j4.*
import t2.*
import u2.*
import y1.*
import android.graphics.RectF
import com.lanledor.chat.kids.R
import app.chat.ui3.b4_2
import app.chat.ui3.df
import app.chat.ui3.h6_2
import app.chat.ui3.he
import app.chat.ui3.kg
import app.chat.ui3.lg
import app.chat.ui3.li
import app.chat.ui3.qk
import app.chat.ui3.wf
import app.chat.ui3.x4_2
import app.chat.ui3.z7_2
import app.call.s7_2
import y1.a9_2
import y1.g8_2
import y1.j7_2
import y1.k9_2
import y1.l9_2
import y1.x5_2
import y1.y8_2

// Several two-argument lambdas in one class: [s] selects the body, [L] is its captured value.
class x_2(
    @JvmField val s: Int,
    @JvmField val L: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The middle argument is not stored. The first becomes L and the last becomes s.
     */
    constructor(captured: Any?, ignored: Int, id: Int) : this(id, captured)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Any s outside 0 to 27, including negative values, falls through to the else body at the
        // end.
        when (s) {
            // The three type checks below are independent, so one object that matches several
            // types gets every matching action.
            0 -> {
                val f = L as j2.l_2
                if (second is j_2) {
                    // The set in f.h is created on first use and written back, so later calls add
                    // to the same instance.
                    var set = f.h
                    if (set == null) {
                        set = r0.f0_2()
                        f.h = set
                    }
                    set.j(second)
                    f.f.b(second)
                }
                if (second is s2_2) {
                    f.e(second)
                }
                if (second is i2_2) {
                    second.d()
                }
                return Unit
            }
            // Records changed objects for the recomposer, but only while its state compares at or
            // above Idle. Changes that arrive in an earlier state are dropped.
            1 -> {
                val recomposer = L as p2_2
                val changed = first as Set<*>
                var toResume: Any? = null
                // The state check, the additions to g and the call to w() all happen under the
                // lock in b, so they cannot interleave with other holders of that lock.
                synchronized(recomposer.b) {
                    val value = recomposer.t.value as l2_2
                    val complete =
                        value.compareTo(l2_2.Idle) >= 0
                    if (complete) {
                        val collection = recomposer.g
                        // A d2.h is read straight from its backing arrays: a for the slot metadata
                        // longs, and b for the elements.
                        if (changed is d2.h) {
                            val scatterSet = changed.s
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // The last metadata long is not read as a group. With 3 longs,
                            // lastIndex is 1, so groups 0 and 1 are scanned.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                while (true) {
                                    var slots = metadata[group]
                                    // Groups whose slots are all empty or deleted are skipped.
                                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // For a group before lastIndex, the difference is
                                        // negative, its inverse is non-negative and the shift
                                        // gives 0, so count is 8. For group equal to lastIndex,
                                        // the difference is 0, its inverse is -1 and the shift
                                        // gives 1, so count is 7.
                                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (slot in 0 until count) {
                                            // Each byte of slots describes one slot, lowest byte
                                            // first. A value below 128 marks a filled slot whose
                                            // element is read.
                                            if ((slots and 0xffL) < 128L) {
                                                // Group 2, slot 3 reads elements[19].
                                                val item = elements[(group shl 3) + slot]
                                                // Every item is added except l2.b0_2 items for which
                                                // f(1) returns false.
                                                if (item !is l2.b0_2 || item.f(1)) {
                                                    collection.a(item)
                                                }
                                            }
                                            slots = slots shr 8
                                        }
                                        // A group with fewer than 8 slots read is the last one, so
                                        // the scan stops there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            // Any other Set goes through its iterator with the same filter.
                            val iterator = changed.iterator()
                            while (iterator.hasNext()) {
                                val item = iterator.next()
                                if (item is l2.b0_2 && !item.f(1)) {
                                    continue
                                }
                                collection.a(item)
                            }
                        }
                        // w() is called only after the changes have been added. Whatever it
                        // returns is resumed below.
                        toResume = recomposer.w()
                    }
                }
                // Resuming happens after the synchronized block has exited, so the lock is not
                // held while the continuation runs.
                if (toResume != null) {
                    (toResume as sa.h).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            // Calls f.t(set) at most once, with the whole set, as soon as one item counts. An item
            // counts if it is not an l2.b0_2, or if it is one and f(4) is true. A set with no
            // counting item causes no call.
            2 -> {
                val f: ua.q_2 = L as ua.c_2
                val set = first as Set<*>
                if (set is d2.h) {
                    val scatterSet = set.s
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // Groups whose slots are all empty or deleted are skipped.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Same group arithmetic as in case 1: 8 slots for each group
                                // before lastIndex and 7 for the last.
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        val item = elements[(group shl 3) + slot]
                                        if (item !is l2.b0_2 || item.f(4)) {
                                            // Returning right away keeps later matching items from
                                            // causing a second call.
                                            f.t(set)
                                            return Unit
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    return Unit
                }
                // An empty set returns without building an iterator.
                if (set.isEmpty()) {
                    return Unit
                }
                val iterator = set.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item is l2.b0_2 && !item.f(4)) {
                        continue
                    }
                    f.t(set)
                    return Unit
                }
                return Unit
            }
            // Uses only the upper 32 bits of size.a as the second argument to f.a. The result goes
            // into the upper half, and the lower half is always zero, because 0L and 0xffffffffL
            // is 0.
            3 -> {
                val f = L as n2.h
                val size = first as j4.l_2
                val direction = second as j4.m_2
                // If the upper half of size.a is 100 and f.a returns 40, combined is 40 shl 32
                // with a lower half of 0.
                val combined = (f.a(0, (size.a shr 32).toInt(), direction).toLong() shl 32) or (0L and 0xffffffffL)
                return j4.j_2(combined)
            }
            4 -> {
                // Unlike case 3, the whole packed size.a goes to f.a, and its long result is
                // wrapped unchanged.
                val f = L as n2.e_2
                val size = first as j4.l_2
                val direction = second as j4.m_2
                val combined = f.a(0L, size.a, direction)
                return j4.j_2(combined)
            }
            // Runs the wrapped lambda, then checks that every non-null item in its list can be
            // handled by scope.L before returning a copy.
            5 -> {
                val f = L as Function2<Any?, Any?, Any?>
                val scope = first as k2.c_2<*>
                val result = f.invoke(scope, second) as List<*>
                val size = result.size
                for (index in 0 until size) {
                    val item = result[index]
                    if (item != null) {
                        val h = scope.L
                        // When scope.L is null, no item is checked. Null items are never checked.
                        if (h != null && !h.c(item)) {
                            // The first item that fails stops the call. The index in the message
                            // is that item's position in the list.
                            throw IllegalArgumentException("item at index $index can't be saved: $item")
                        }
                    }
                }
                // An empty result becomes null. A non-empty one is copied into a new ArrayList, so
                // later changes to the lambda's list do not reach the caller.
                return if (!result.isEmpty()) ArrayList(result) else null
            }
            // The second argument is ignored. The flag value passed on is always built by
            // b_2.D(1).
            6 -> {
                val f = L as w1.x0_2
                val composer = first as o_2
                l1.u0_2.h(f, composer, b_2.D(1))
                return Unit
            }
            7 -> {
                val f = L as l1.i1_2
                // Only the a field of the second argument is forwarded. The first argument is not
                // used.
                f.e((second as t2.a_2).a)
                return Unit
            }
            8 -> {
                val f = L as l1.d2_2
                val composer = first as o_2
                f.a(composer, b_2.D(1))
                return Unit
            }
            // Merges each incoming change set into the pending value in f.b without locking. The
            // pending value then holds a combined set or a list of sets.
            9 -> {
                val f = L as l2.v
                val set = first as Set<*>
                val pending = f.b
                while (true) {
                    val prev = pending.get()
                    // A null pending value takes the incoming set as it is. A Set pending value is
                    // combined with the new one. A List pending value gets the new set appended
                    // through D0.
                    val result: Collection<*> = if (prev == null) {
                        set
                    } else if (prev is Set<*>) {
                        b0.j_2.F(arrayOf<Set<*>>(prev, set))
                    } else if (prev is List<*>) {
                        v9.m_2.D0(prev, b0.j_2.E(set))
                    } else {
                        // Any other pending value is reported and then thrown as an error, so the
                        // merge never stores it.
                        z_2.d("Unexpected notification")
                        throw b6.c_2()
                    }
                    // The exchange only succeeds if pending still holds prev. If another thread
                    // has replaced it, the outer loop rebuilds result from the newer value instead
                    // of overwriting it.
                    do {
                        if (pending.compareAndSet(prev, result)) {
                            // The follow-up task is posted only after a successful exchange, and
                            // only when f.b() returns true.
                            if (f.b()) {
                                f.a.invoke(androidx.lifecycle.y0_2(12, f))
                            }
                            return Unit
                        }
                    } while (pending.get() === prev)
                }
            }
            // Compose content body. The bit tested by S comes from changed and 1, and the second
            // argument is true unless the low two bits equal 2. For example, changed 2 gives false
            // and changed 3 gives true.
            10 -> {
                val f = L as n0.j_2
                val composer = first as o_2
                val changed = second as Int
                val skip = (changed and 3) != 2
                val composerImpl = composer as v
                if (composerImpl.S(changed and 1, skip)) {
                    // h(f) reports whether f differs from the value remembered at this position.
                    // P() reads the remembered factory.
                    val state = composerImpl.h(f)
                    var factory = composerImpl.P()
                    // A new factory is built and stored with m0 only when f changed or nothing is
                    // remembered yet, which P() signals by returning n_2.a. Otherwise the earlier
                    // factory is reused.
                    if (state || factory === n_2.a) {
                        factory = b4_2(f, 0)
                        composerImpl.m0(factory)
                    }
                    androidx.compose.ui.viewinterop.a_2.a(
                        factory as Function1<Any?, Any?>,
                        androidx.compose.foundation.layout.c_2.f(
                            androidx.compose.foundation.layout.c_2.d(n2.p_2.a, 1.0f), 160
                        ),
                        null,
                        composerImpl, 48, 4
                    )
                } else {
                    // When S returns false, V() skips this content and nothing is emitted.
                    composerImpl.V()
                }
                return Unit
            }
            // Same remembered-factory pattern as case 10. The only difference is that the factory
            // is built by ab.c_2 around f.
            11 -> {
                val f = L as s7_2
                val composer = first as o_2
                val changed = second as Int
                val skip = (changed and 3) != 2
                val composerImpl = composer as v
                if (composerImpl.S(changed and 1, skip)) {
                    val state = composerImpl.h(f)
                    var factory = composerImpl.P()
                    if (state || factory === n_2.a) {
                        factory = ab.c_2(26, f)
                        composerImpl.m0(factory)
                    }
                    androidx.compose.ui.viewinterop.a_2.a(
                        factory as Function1<Any?, Any?>,
                        androidx.compose.foundation.layout.c_2.f(
                            androidx.compose.foundation.layout.c_2.d(n2.p_2.a, 1.0f), 160
                        ),
                        null,
                        composerImpl, 48, 4
                    )
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            // Forwards f to y8_2.j under the same changed-flag gate. The three middle arguments
            // are null and 0.
            12 -> {
                val f = L as a9_2
                val composer = first as o_2
                val changed = second as Int
                val skip = (changed and 3) != 2
                val composerImpl = composer as v
                if (composerImpl.S(changed and 1, skip)) {
                    y8_2.j(f, null, null, 0, composerImpl, 0)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            // The text is chosen by f.i0. With a value of 3, the plus string is formatted with 3.
            // With 0 or a negative value, the confirm string is used without an argument.
            13 -> {
                val f = L as qk
                val composer = first as o_2
                val changed = second as Int
                val skip = (changed and 3) != 2
                val composerImpl = composer as v
                if (composerImpl.S(changed and 1, skip)) {
                    val amount = f.i0
                    val text: String
                    if (amount > 0) {
                        text = q9.h2_2.a(R.string.fam131_salir_plus, amount)
                    } else {
                        text = q9.h2_2.a(R.string.fam131_salir_confirmar)
                    }
                    g8_2.b(
                        text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            14 -> {
                val f = L as q9.k_2
                val item = second as s9.f3_2
                return f.invoke(item)
            }
            15 -> {
                val f = L as h6_2
                val composer = first as o_2
                val changed = second as Int
                val skip = (changed and 3) != 2
                val composerImpl = composer as v
                if (composerImpl.S(changed and 1, skip)) {
                    // The color is read from the composition local y1.h1_2.a at this point in the
                    // tree. A different provided value changes what x4_2.a receives.
                    val color = (composerImpl.j(y1.h1_2.a) as y1.g1_2).a
                    // Horizontal padding is 12 and vertical padding is 8.
                    val inset = androidx.compose.foundation.layout.a_2.l(n2.p_2.a, 12, 8)
                    x4_2.a(f, color, inset, composerImpl, 384)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            16 -> {
                val f = L as j7_2
                val composer = first as o_2
                val changed = second as Int
                val skip = (changed and 3) != 2
                val composerImpl = composer as v
                if (composerImpl.S(changed and 1, skip)) {
                    x5_2.h(f, null, null, composerImpl, 6)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            // The second argument is ignored. The flag value passed on is always built by
            // b_2.D(1).
            17 -> {
                val f = L as s9.a1_2
                val composer = first as o_2
                df.w(f, composer, b_2.D(1))
                return Unit
            }
            18 -> {
                val f = L as z7_2
                val composer = first as o_2
                val changed = second as Int
                val skip = (changed and 3) != 2
                val composerImpl = composer as v
                if (composerImpl.S(changed and 1, skip)) {
                    // A true f.a selects the plus notice. A false one selects the free notice.
                    val messageId = if (f.a) R.string.fam131_aviso_plus else R.string.fam131_aviso_gratis
                    g8_2.b(
                        q9.h2_2.a(messageId), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            19 -> {
                val f = L as li
                val composer = first as o_2
                val changed = second as Int
                val skip = (changed and 3) != 2
                val composerImpl = composer as v
                if (composerImpl.S(changed and 1, skip)) {
                    // f.b is the only format argument of the delete string.
                    val text = q9.h2_2.a(R.string.ms_eliminar_x, f.b)
                    g8_2.b(
                        text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composerImpl, 0, 0, 262142
                    )
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            // Emits a layout node by hand. The steps run in a fixed order: start the node, create
            // it or reuse it, set its measure policy, set its locals, set its key hash if needed,
            // set its modifier, add its children, and end it.
            20 -> {
                val content = L as r9.k1_2
                val composer = first as o_2
                val changed = second as Int
                val skip = (changed and 3) != 2
                val composerImpl = composer as v
                if (composerImpl.S(changed and 1, skip)) {
                    val align = n2.c_2.X
                    val modifier = n2.p_2.a
                    val measurePolicy = c1.z_2.a(c1.l_2.c, align, composerImpl, 48)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = n2.a_2.c(composerImpl, modifier)
                    val constructor = m3.j_2.b
                    // f0 opens the node. It must be paired with the p(true) call after the
                    // children.
                    composerImpl.f0()
                    // While inserting, a new node is created from the constructor. Otherwise p0
                    // reuses the existing one.
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.p0()
                    }
                    b_2.A(composerImpl, m3.j_2.e, measurePolicy)
                    b_2.A(composerImpl, m3.j_2.d, localMap)
                    val setKeyHash = m3.j_2.f
                    // The key hash is written when inserting or when the remembered value differs,
                    // which avoids a redundant update on recomposition.
                    if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                        he.u(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    b_2.A(composerImpl, m3.j_2.c, materialized)
                    val sizeModifier = androidx.compose.foundation.layout.c_2.n(modifier, 200)
                    // content is used as an f9.y_2, and its s field is cast to String. A different
                    // type in either place throws.
                    val item = content as f9.y_2
                    // The item is drawn at size 200 before its text, so the text follows it inside
                    // the same node.
                    item.c(sizeModifier, composerImpl, 6)
                    val text = item.s as String
                    val style = (composerImpl.j(l9_2.a) as k9_2).l
                    val textColor = (composerImpl.j(y1.h1_2.a) as y1.g1_2).s
                    g8_2.b(
                        text, null, textColor, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, style, composerImpl, 0, 0, 0x1FFFA
                    )
                    // Closes the node that f0 opened.
                    composerImpl.p(true)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            21 -> {
                val f = L as wf
                val composer = first as o_2
                val changed = second as Int
                val skip = (changed and 3) != 2
                val composerImpl = composer as v
                if (composerImpl.S(changed and 1, skip)) {
                    val text = f.d
                    val color: Long
                    if (f.e) {
                        // Each branch opens a group with its own key, and p(false) closes it. The
                        // two color reads therefore stay in separate groups when f.e changes.
                        composerImpl.b0(1635602601)
                        // A true f.e takes color b from the local colors. A false one takes color
                        // q.
                        color = (composerImpl.j(y1.h1_2.a) as y1.g1_2).b
                    } else {
                        composerImpl.b0(1635603913)
                        color = (composerImpl.j(y1.h1_2.a) as y1.g1_2).q
                    }
                    composerImpl.p(false)
                    val modifier = androidx.compose.foundation.layout.a_2.l(n2.p_2.a, 12, 8)
                    g8_2.b(
                        text, modifier, color, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composerImpl, 48, 0, 262136
                    )
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            22 -> {
                // Unlike cases 6, 8 and 17, the flag value passed on is built by b_2.D(9).
                val f = L as lg
                val composer = first as o_2
                kg.f(f, composer, b_2.D(9))
                return Unit
            }
            // Same node sequence as case 20, with padding 16 and 12. The children come from the
            // wrapped three-argument lambda, which receives c1.c0_2.a as its scope.
            23 -> {
                val content = L as Function3<Any?, Any?, Any?, Any?>
                val composer = first as o_2
                val changed = second as Int
                val skip = (changed and 3) != 2
                val composerImpl = composer as v
                if (composerImpl.S(changed and 1, skip)) {
                    val modifier = androidx.compose.foundation.layout.a_2.l(n2.p_2.a, 16, 12)
                    val measurePolicy = c1.z_2.a(c1.l_2.c, n2.c_2.W, composerImpl, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = n2.a_2.c(composerImpl, modifier)
                    val constructor = m3.j_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.p0()
                    }
                    b_2.A(composerImpl, m3.j_2.e, measurePolicy)
                    b_2.A(composerImpl, m3.j_2.d, localMap)
                    val setKeyHash = m3.j_2.f
                    if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                        he.u(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    b_2.A(composerImpl, m3.j_2.c, materialized)
                    // The content runs between node setup and p(true), so everything it emits
                    // becomes a child of this node.
                    content.invoke(c1.columnScope, composerImpl, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            // Searches text from index start for the characters in f, through qa.j_2.A0 with false
            // as the last argument.
            24 -> {
                val f = L as CharArray
                val text = first as CharSequence
                val start = second as Int
                val index = qa.j_2.A0(text, f, start, false)
                // A result of 5 yields u9.g_2(5, 1). A negative result yields null.
                if (index >= 0) {
                    return u9.g_2(index, 1)
                } else {
                    return null
                }
            }
            25 -> {
                val f = L as u0.c0_2
                val composer = first as o_2
                f.a(composer, b_2.D(1))
                return Unit
            }
            // Fold step over a coroutine context. For each element, it compares that element with
            // the value f.L.l returns for the same key, and builds a count.
            26 -> {
                val f = L as wa.o_2
                var count = first as Int
                val element = second as y9.f_2
                val key = element.key
                val collectElement = f.L.l(key)
                // Jobs are not compared directly. Instead, the emitting job's parent chain must
                // lead to the collecting job.
                if (key === sa.s_2.L) {
                    val collectJob = collectElement as sa.v0_2?
                    var job = element as sa.v0_2?
                    var found: Any? = null
                    // Walks up the parents of the emitting job until the collecting job or a non-scope job.
                    while (job != null) {
                        // The walk stops at the collecting job or at the first job that is not an
                        // xa.p_2. Only jobs of that type are passed through to their parents.
                        if (job === collectJob || job !is xa.p_2) {
                            found = job
                            break
                        }
                        val parentHandle = sa.c1_2.L.get(job) as sa.k_2?
                        if (parentHandle != null) {
                            job = parentHandle.parent
                            continue
                        }
                        // A job with no parent handle ends the walk with found left null. This
                        // passes the check only when collectJob is also null.
                        job = null
                    }
                    if (found !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + found + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A matching job adds to the count only when the collector has a job.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Any other element that is not the collector's own instance sets the count to
                    // Int.MIN_VALUE. Later increments keep it far below any real count, so one
                    // mismatch marks the whole fold.
                    count = Int.MIN_VALUE
                } else {
                    // An element that is the same instance as the collector's adds 1.
                    count++
                }
                return count
            }
            27 -> {
                val f = L as q9.g2_2
                val rect = first as RectF
                val otherRect = second as RectF
                // Both rectangles are converted with u2.j0_2.E before being compared.
                val bounds = u2.j0_2.E(rect)
                val otherBounds = u2.j0_2.E(otherRect)
                // When f.s is 0x0F, g is called on the two converted rectangles. For any other
                // value, a is called on otherBounds with bounds.b().
                return when (f.s) {
                    0x0F -> bounds.g(otherBounds)
                    else -> otherBounds.a(bounds.b())
                }
            }
            else -> {
                // The two arguments are read as floats. They are handed, together with f, to the
                // block that is launched in f.H0().
                val f = L as y0.i1_2
                val x = first as Float
                val y = second as Float
                sa.x_2.s(
                    f.H0(),
                    null,
                    y0.h1_2(f, x, y, null),
                    3
                )
                // True is returned as soon as the launch call returns, without waiting for the
                // launched block.
                return true
            }
        }
    }
}
