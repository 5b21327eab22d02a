/*
 * Holds seventeen composable bodies in one two-argument function class: invoke picks a body by s,
 * casts the first argument to b2.v and the second to an Int flag value, and casts the captured L
 * and M to what that body needs. Every branch first asks composer.S whether to run, calls
 * composer.V() when it does not, and returns u9.q_2.a. Node-emitting bodies call the composer in a
 * fixed order: f0, then k or p0, then the A setters and the hash check, then children. Values
 * built inside a body are kept between calls through composer.P and composer.m0.
 */
package app.ui

import u9.*
import u2.*
import y1.*
import b2.*
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.chat.task.k3_2
import app.chat.ui3.he
import app.chat.ui3.hl
import app.chat.ui3.jd
import y1.a9_2
import y1.e6_2
import y1.g8_2
import y1.i4_2
import y1.j8_2
import y1.k9_2
import y1.l6_2
import y1.l9_2
import y1.q4_2
import y1.t1_2
import y1.t3_2
import y1.y1_2
import y1.y5_2
import y1.y8_2

/**
 * Composable lambdas that share one class; [s] selects the body, [L] and [M] hold the captured values.
 */
class x_2(
    val s: Int,
    val L: Any?,
    val M: Any?,
) : ia.d_2<Any?, Any?, Any?> {

    /**
     * Reorders its arguments into the primary constructor: index becomes s, content becomes L and
     * second becomes M, so callers of this form always get a j2.f_2 in L.
     */
    constructor(second: Any?, content: j2.f_2, index: Int) : this(index, content, second)

    /**
     * p1 is always the composer and p2 the changed flags. A value of s that no case lists,
     * including a negative one, falls through to the else body.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (s) {
            0 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        // Only the low two bits of changed decide use. For example, changed = 6 gives 6 and 3 = 2,
        // so use is false and use2 is 0; changed = 7 gives 3, so use is true and use2 is 1.
        val use = (changed and 3) != 2
        val use2 = changed and 1
        // The body runs only when composer.S returns true for these two values; otherwise the
        // branch calls composer.V() and emits nothing. Every case below repeats this check.
        if (composer.S(use2, use)) {
            (L as j2.f_2).invoke(M as y_2, composer, 0)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            1 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val v = (L as g1.v)
        val lazyState = (M as g1.u_2)
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            val itemProvider = v.b.invoke() as g1.y_2
            var index = lazyState.c
            val key = lazyState.a
            // The stored index is trusted only while it is in range and the item at that index
            // still has the stored key. For example, if key x sat at index 3 and an item was then
            // inserted in front of it, b(3) no longer matches, d(x) returns 4, and lazyState.c is
            // set to 4.
            if (index >= itemProvider.a() || itemProvider.b(index) != key) {
                index = itemProvider.d(key)
                // A -1 lookup leaves lazyState.c unchanged, but the local index stays -1, so
                // nothing is drawn below.
                if (index != -1) {
                    lazyState.c = index
                }
            }
            // The two branches open groups with different constant keys, so switching between
            // finding and not finding the item does not reuse the other branch's group; each b0 is
            // closed by the p(false) that follows it.
            if (index != -1) {
                composer.b0(-1664741271)
                g1.d0_2.d(itemProvider, v.a, index, lazyState.a, composer, 0)
                composer.p(false)
            } else {
                composer.b0(-1664505826)
                composer.p(false)
            }
            // The effect object is rebuilt only when lazyState differs from the last call, or when
            // P returns the b2.n_2.a marker on the first call.
            val vc = composer.h(lazyState)
            var effect = composer.P()
            if (vc || effect === b2.n_2.a) {
                effect = ab.c_2(11, lazyState)
                composer.m0(effect)
            }
            // key is passed with the effect, so a change of key alone, with the same lazyState,
            // still reaches b2.b_2.c as a new key.
            b2.b_2.c(key, effect as ia.b_2<Any?, Any?>, composer)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            2 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            (L as j2.f_2).invoke(M as g1.x0_2, composer, 0)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            3 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            // The cached state depends only on L, so a new M alone never rebuilds it.
            val vc = composer.f(L as s1.e_2)
            val composable = (L as s1.e_2)
            var state = composer.P()
            if (vc || state === b2.n_2.a) {
                // Builds a property reference to the data getter of s1.e_2 and hands it to
                // b2.b_2.q; the result is read below as a k3_2.
                state = b2.b_2.q(
                    b.c0_2(
                        0, composable, s1.e_2::class.java, "data",
                        "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 3
                    )
                )
                composer.m0(state)
            }
            // value is read on every run of the body, not only when the state was rebuilt, so the
            // latest data reaches q1.l_2.a.
            q1.l_2.a(M as o1.g_2, (state as k3_2).value as o1.c_2, composer, 0)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            4 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            val minWidth = y1.y_2.c
            val minHeight = y1.y_2.d
            // The minimum size from y1.y_2 is applied first, and the L padding values are applied
            // on top of that modifier.
            val modifier = (androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.layout.c_2.a(n2.p_2.a, minWidth, minHeight), L as v0_2
            ))
            val arrangement = l_2.d
            val centerVertically = n2.c_2.U
            val content = M as ia.e_2<Any?, Any?, Any?, Any?>
            // The flag value 54 and the receiver e1_2.a passed to content are fixed; the content
            // lambda gets no flags from this body's own caller.
            val measurePolicy = c1_2.a(arrangement, centerVertically, composer, 54)
            val hashCode = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = n2.a_2.c(composer, modifier)
            val nodeFactory = m3.j_2.b
            // Opens the node. On the path where composer.S is true, a new node is created from
            // nodeFactory; otherwise p0 is called on an existing node.
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, m3.j_2.e, measurePolicy)
            b2.b_2.A(composer, m3.j_2.d, localMap)
            val setCompositeHash = m3.j_2.f
            // The composite hash is written when composer.S is true or when the value stored by P
            // differs from the current hash, so an unchanged hash skips the he.u call.
            if (composer.S || composer.P() != hashCode) {
                he.u(hashCode, composer, hashCode, setCompositeHash)
            }
            b2.b_2.A(composer, m3.j_2.c, materialized)
            content.invoke(e1_2.a, composer, 6)
            // Closes the node opened by f0 once content has run.
            composer.p(true)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            5 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val str2 = M as String
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            val str = L as String
            // The semantics lambda is rebuilt when either string changes; jd receives both
            // strings, while the text itself shows only L.
            val vc = composer.f(str) or composer.f(str2)
            val str3 = L as String
            var semantics = composer.P()
            if (vc || semantics === b2.n_2.a) {
                semantics = jd(25, str3, str2)
                composer.m0(semantics)
            }
            // Every optional argument is left at its default except the semantics modifier, and
            // the final mask marks which of them the call site leaves to defaults.
            g8_2.b(str, u3.n_2.b(n2.p_2.a, false, semantics as ia.b_2<Any?, Any?>), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            6 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            val arrangement = l_2.f
            val content = L as j2.f_2
            val trailing = M as j2.f_2
            // Three nodes are emitted here: an outer node with this measure policy, then two box
            // children in order, the first holding content and the second holding trailing.
            val measurePolicy = z_2.a(arrangement, n2.c_2.W, composer, 6)
            val hashCode = composer.T.hashCode()
            val localMap = composer.l()
            val modifier = n2.p_2.a
            val materialized = n2.a_2.c(composer, modifier)
            val nodeFactory = m3.j_2.b
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = m3.j_2.e
            b2.b_2.A(composer, setMeasurePolicy, measurePolicy)
            val setLocalMap = m3.j_2.d
            b2.b_2.A(composer, setLocalMap, localMap)
            val setCompositeHash = m3.j_2.f
            if (composer.S || composer.P() != hashCode) {
                he.u(hashCode, composer, hashCode, setCompositeHash)
            }
            val setModifier = m3.j_2.c
            b2.b_2.A(composer, setModifier, materialized)
            val columnScope = c0_2.a
            val weight = 1.0f
            if (!(1.0f > 0.0)) {
                d1.a_2.a("invalid weight; must be greater than zero")
            }
            // The first child is sized by a non-filling weight of 1.0, which is passed to
            // LayoutWeightElement directly as its modifier.
            val layoutWeightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, false)
            modifier.then(layoutWeightElement)
            val topStart = n2.c_2.s
            val boxMeasurePolicy = r_2.d(topStart, false)
            val hashCode2 = composer.T.hashCode()
            val localMap2 = composer.l()
            val materialized2 = n2.a_2.c(composer, layoutWeightElement)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, setMeasurePolicy, boxMeasurePolicy)
            b2.b_2.A(composer, setLocalMap, localMap2)
            if (composer.S || composer.P() != hashCode2) {
                he.u(hashCode2, composer, hashCode2, setCompositeHash)
            }
            b2.b_2.A(composer, setModifier, materialized2)
            // content runs with columnScope as its receiver, inside the weighted box only.
            content.invoke(columnScope, composer, 6)
            // Closes the first box so the next f0 opens a sibling rather than a grandchild.
            composer.p(true)
            val horizontalAlignElement = HorizontalAlignElement(n2.c_2.Y)
            modifier.then(horizontalAlignElement)
            // The second child is aligned by HorizontalAlignElement with n2.c_2.Y and then padded
            // by y1.a2_2.a.
            val padded = androidx.compose.foundation.layout.a_2.j(horizontalAlignElement, y1.a2_2.a)
            val boxMeasurePolicy2 = r_2.d(topStart, false)
            val hashCode3 = composer.T.hashCode()
            val localMap3 = composer.l()
            val materialized3 = n2.a_2.c(composer, padded)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, setMeasurePolicy, boxMeasurePolicy2)
            b2.b_2.A(composer, setLocalMap, localMap3)
            if (composer.S || composer.P() != hashCode3) {
                he.u(hashCode3, composer, hashCode3, setCompositeHash)
            }
            b2.b_2.A(composer, setModifier, materialized3)
            // trailing is wrapped in y1_2 with tag 1, and j2.k_2.e keeps that wrapper under the
            // fixed key -1103927529, so trailing is drawn inside z1.s_2.c with the two values read
            // from a2.j_2.
            z1.s_2.c(
                y1.h1_2.d(a2.j_2.a, composer),
                l9_2.a(a2.j_2.b, composer),
                j2.k_2.e(-1103927529, y1_2(trailing, 1), composer),
                composer,
                384
            )
            // The first p(true) closes the second box and the next closes the outer node, matching
            // the three f0 calls in this body.
            composer.p(true)
            composer.p(true)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            7 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            val imageVector = L as a3.g_2
            val description = M as String
            // Passes null and 0L for the two middle arguments, with 12 as the final mask.
            t3_2.a(imageVector, description, null, 0L, composer, 0, 12)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            8 -> {
        val str = L as String
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            // Semantics is rebuilt only when str changes, and it is built with tag 15.
            val vc = composer.f(str)
            var semantics = composer.P()
            if (vc || semantics === b2.n_2.a) {
                semantics = q9.w_2(str, 15)
                composer.m0(semantics)
            }
            // The f field of M replaces the 0L that case 5 passes in third position, so this text
            // takes its value from M.
            g8_2.b(str, u3.n_2.b(n2.p_2.a, false, semantics as ia.b_2<Any?, Any?>), (M as t1_2).f, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262136)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            9 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            // The j field of M is passed together with the L content and flags 0.
            g8_2.a((M as k9_2).j, L as j2.f_2, composer, 0)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            10 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val state = (L as k3_2)
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            // The node is tagged indicator before the drawing modifiers are added, so the tag
            // stays on it even while the other modifiers change.
            val indicator = (androidx.compose.ui.layout.a_2.c(n2.p_2.a, "indicator"))
            val vc = composer.f(state)
            var fl = composer.P()
            // The q4_2 lambda is kept per state object and is rebuilt only when L is a different
            // k3_2.
            if (vc || fl === b2.n_2.a) {
                fl = q4_2(state, 0)
                composer.m0(fl)
            }
            // The tagged, transformed modifier is given the c value of M together with the shape
            // that l6_2.a reads from a2.t_2.c.
            r_2.a(androidx.compose.foundation.a_2.b(androidx.compose.ui.graphics.a_2.a(indicator, fl as ia.b_2<Any?, Any?>), (M as i4_2).c, l6_2.a(a2.t_2.c, composer)), composer, 0)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            11 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            // The node is tagged indicatorRipple, clipped by the L shape, and then receives the M
            // interaction source with y5_2.a(0.0f, 7, false).
            val indicatorRipple = (androidx.compose.ui.layout.a_2.c(n2.p_2.a, "indicatorRipple"))
            val clipped = a.a_2.l(indicatorRipple, L as u2.o0_2)
            val interactionSource = M as z1.b0_2
            r_2.a(androidx.compose.foundation.c_2.a(clipped, interactionSource, y5_2.a(0.0f, 7, false)), composer, 0)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            12 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            val composable = L as j2.f_2
            val composable2 = M as e6_2
            // One box is aligned by n2.c_2.s with no modifier, and L is invoked with M as its
            // receiver and flags 6.
            val boxMeasurePolicy = r_2.d(n2.c_2.s, false)
            val hashCode = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = n2.a_2.c(composer, n2.p_2.a)
            val nodeFactory = m3.j_2.b
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, m3.j_2.e, boxMeasurePolicy)
            b2.b_2.A(composer, m3.j_2.d, localMap)
            val setCompositeHash = m3.j_2.f
            if (composer.S || composer.P() != hashCode) {
                he.u(hashCode, composer, hashCode, setCompositeHash)
            }
            b2.b_2.A(composer, m3.j_2.c, materialized)
            composable.invoke(composable2, composer, 6)
            composer.p(true)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            13 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            val timeState = (L as a9_2)
            val colors = (M as j8_2)
            val measurePolicy = c1_2.a(l_2.a, n2.c_2.T, composer, 0)
            val hashCode = composer.T.hashCode()
            val localMap = composer.l()
            val modifier = n2.p_2.a
            val materialized = n2.a_2.c(composer, modifier)
            val nodeFactory = m3.j_2.b
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, m3.j_2.e, measurePolicy)
            b2.b_2.A(composer, m3.j_2.d, localMap)
            val setCompositeHash = m3.j_2.f
            if (composer.S || composer.P() != hashCode) {
                he.u(hashCode, composer, hashCode, setCompositeHash)
            }
            b2.b_2.A(composer, m3.j_2.c, materialized)
            val width = a2.o0_2.w
            val height = a2.o0_2.u
            // When timeState.c() is true, the value is e() modulo 24; for example, e() = 15 gives
            // 15.
            val selectedTime = if (timeState.c()) {
                timeState.e() % 24
            } else {
                // Otherwise any multiple of 12 shows as 12, so both e() = 0 and e() = 12 give 12.
                if (timeState.e() % 12 == 0) {
                    12
                } else {
                    // When y8_2.r(timeState) is true, 12 is subtracted; for example, e() = 15
                    // gives 3. When it is false, e() is used as it stands.
                    if (y8_2.r(timeState)) {
                        timeState.e() - 12
                    } else {
                        timeState.e()
                    }
                }
            }
            // The first k call passes selectedTime with index 0; the call two lines down passes
            // timeState.f() with index 1. Both share the size from a2.o0_2, and e draws a
            // separator between them.
            y8_2.k(androidx.compose.foundation.layout.c_2.o(modifier, width, height), selectedTime, timeState, 0, colors, composer, 3078)
            y8_2.e(androidx.compose.foundation.layout.c_2.o(modifier, y8_2.e, a2.o0_2.s), composer, 6)
            y8_2.k(androidx.compose.foundation.layout.c_2.o(modifier, width, height), timeState.f(), timeState, 1, colors, composer, 3078)
            composer.p(true)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            14 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            val composable = M as b2.l1_2
            var fl = composer.P()
            // The hl lambda is built only on the first run, when P returns the marker; later runs
            // reuse it even if M is a different object.
            if (fl === b2.n_2.a) {
                fl = hl(composable, 14)
                composer.m0(fl)
            }
            // The box's modifier comes from the layout a_2.d call with that lambda, and L is then
            // rendered through a0.f_2.m.
            val onActionLambda = androidx.compose.ui.layout.a_2.d(n2.p_2.a, fl as ia.b_2<Any?, Any?>)
            val composable2 = L as j2.f_2
            val boxMeasurePolicy = r_2.d(n2.c_2.s, false)
            val hashCode = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = n2.a_2.c(composer, onActionLambda)
            val nodeFactory = m3.j_2.b
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, m3.j_2.e, boxMeasurePolicy)
            b2.b_2.A(composer, m3.j_2.d, localMap)
            val setCompositeHash = m3.j_2.f
            if (composer.S || composer.P() != hashCode) {
                he.u(hashCode, composer, hashCode, setCompositeHash)
            }
            b2.b_2.A(composer, m3.j_2.c, materialized)
            a0.f_2.m(0, composable2, composer, true)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            15 -> {
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val str = M as String
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            // The semantics lambda is rebuilt only when the M string changes, and it is built with
            // tag 22 rather than case 8's 15.
            val vc = composer.f(str)
            var semantics = composer.P()
            if (vc || semantics === b2.n_2.a) {
                semantics = q9.w_2(str, 22)
                composer.m0(semantics)
            }
            // The box is given this semantics modifier, and L is rendered inside it through
            // a0.f_2.m.
            val onActionLambda = u3.n_2.b(n2.p_2.a, false, semantics as ia.b_2<Any?, Any?>)
            val composable = L as j2.f_2
            val boxMeasurePolicy = r_2.d(n2.c_2.s, false)
            val hashCode = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = n2.a_2.c(composer, onActionLambda)
            val nodeFactory = m3.j_2.b
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, m3.j_2.e, boxMeasurePolicy)
            b2.b_2.A(composer, m3.j_2.d, localMap)
            val setCompositeHash = m3.j_2.f
            if (composer.S || composer.P() != hashCode) {
                he.u(hashCode, composer, hashCode, setCompositeHash)
            }
            b2.b_2.A(composer, m3.j_2.c, materialized)
            a0.f_2.m(0, composable, composer, true)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
            else -> {
        // Handles every s not listed above: L is invoked as a three-argument lambda with M as a
        // z1.o0_2 and flags 6.
        val composer = p1 as b2.v
        val changed = (p2 as Number).toInt()
        val use = (changed and 3) != 2
        val use2 = changed and 1
        if (composer.S(use2, use)) {
            (L as ia.e_2<Any?, Any?, Any?, Any?>).invoke(M as z1.o0_2, composer, 6)
        } else {
            composer.V()
        }
        return u9.q_2.a
    
            }
        }
    }
}
