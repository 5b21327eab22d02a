/*
 * Emits one of twenty-nine pieces of chat-screen dialog content from a single two-argument invoke,
 * chosen by the constructor's outerIndex. Every branch except 25 treats arg1 as a b2.v composer
 * and arg2 as an Int of flags, and emits content only when composer.S accepts those flags;
 * otherwise it calls composer.V(). Most branches build a click or value-change callback around the
 * shared state holder only when composer.P() returns the empty marker, pass it to composer.m0, and
 * hand it to a button or text field. Branches 7 and 20 lay out nested nodes, and branch 25 writes
 * an Int into state directly. The type each branch expects in state.value differs: String for the
 * text fields and the reason list, Number for branch 8, and an Int written by 25.
 */
package app.chat.ui3

import app.chat.task.ComposeRuntime as NodeUpdater
import app.chat.ui3.ChatScreenLabels as MenuItemKeys
import e1.*
import y1.*
import b2.*
import com.lanledor.chat.kids.R

/**
 * Composable content for the chat screen dialogs; [outerIndex] selects which
 * piece of content is emitted and [state] is the dialog state it reads or updates.
 */
class ChatScreenLambda(@JvmField val state: b2.l1_2<Any?>, @JvmField val outerIndex: Int) : ia.d_2<Any?, Any?, Any?> {
    /**
     * The branch is picked from outerIndex on each call, and outerIndex is a val, so one instance
     * takes the same branch every time. The result is always Unit, so callers get nothing back
     * beyond the effects on the composer or on state.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // Base modifier shared by every branch that needs one; branches 0, 7, 20 and 21 derive
        // their modifiers from it instead of starting a new chain.
        val modifier = n2.p_2.a
        // Marker compared by identity (===) with the value from composer.P(); only when they are
        // the same object is a new callback or factory created, so any other value P() returns is
        // reused as is.
        val empty = b2.n_2.a
        when (outerIndex) {
            0 -> {
                // arg1 must be a b2.v and arg2 a boxed Int, or these casts throw
                // ClassCastException before anything is emitted.
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                // Two values derived from changed go to composer.S: its lowest bit, and whether
                // its low two bits differ from binary 10. For changed = 2 they are 0 and false;
                // for 3 they are 1 and true; for 6 (binary 110) the low bits are again 2, giving 0
                // and false. Content is emitted only when S returns true.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var factory = composer.P()
                    if (factory === empty) {
                        // The factory wraps the same state instance this object holds, with the
                        // number 8 passed unchanged to l1.m_2.
                        factory = l1.m_2(state, 8)
                        composer.m0(factory)
                    }
                    // The factory is cast to ia.b_2, so a value from P() that is neither the
                    // marker nor an ia.b_2 makes this throw; its modifier comes from c_2.d with
                    // 1.0f on the base modifier, then c_2.f with 160.
                    androidx.compose.ui.viewinterop.a_2.a(factory as ia.b_2<Any?, Any?>, androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 160), null, composer, 54, 4)
                } else {
                    // composer.V() is the only call made when composer.S returns false, so nothing
                    // else in the branch runs, including the state reads in branches 7, 8, 20, 21
                    // and the default.
                    composer.V()
                }
            }
            // Branches 1 through 6 share one shape: a Function0 from e1.k_2 over state with a
            // different number each (13, 10, 17, 16, 11, 21), paired with the matching Codec label
            // and the same trailing integers to r9.b0_2.n.
            1 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = e1.k_2(state, 13)
                        composer.m0(onClick)
                    }
                    // The callback must be a Function0 for this cast; the label goes in the fifth
                    // argument.
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, Codec.buttonLabel1, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            2 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = e1.k_2(state, 10)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, Codec.buttonLabel2, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            3 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = e1.k_2(state, 17)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, Codec.buttonLabel3, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            4 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = e1.k_2(state, 16)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, Codec.buttonLabel4, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            5 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = e1.k_2(state, 11)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, Codec.buttonLabel5, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            6 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = e1.k_2(state, 21)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, Codec.buttonLabel6, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            // Builds a container holding the help string R.string.kidstart_escribir_ayuda above a
            // text field bound to state; state.value must hold a String here or its cast throws.
            7 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Column with 8 spacing: help text followed by a single-line text field
                    val measurePolicy = c1.z_2.a(c1.l_2.h(8), n2.c_2.W, composer, 6)
                    // The hash of composer.T is taken before the node starts, so it can be
                    // compared with composer.P() once the node is set up.
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = n2.a_2.c(composer, modifier)
                    val nodeFactory = m3.j_2.b
                    // f0 opens the node and is matched by the composer.p(true) after the text
                    // field; every child call sits between the two.
                    composer.f0()
                    // The property composer.S, not the two-argument S method, decides between
                    // creating a node from nodeFactory through composer.k and calling
                    // composer.p0().
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    // The b2.b_2.A setters and the key-hash update run in a fixed order: measure
                    // policy, local map, key hash, then the materialized modifier.
                    b2.b_2.A(composer, m3.j_2.e, measurePolicy)
                    b2.b_2.A(composer, m3.j_2.d, localMap)
                    val setKeyHash = m3.j_2.f
                    // updateCompositeKeyHash runs when composer.S is true or composer.P() differs
                    // from the hash just computed; with S false and P() equal to the hash, it is
                    // skipped.
                    if (composer.S || composer.P() != compositeKeyHash) {
                        NodeUpdater.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    b2.b_2.A(composer, m3.j_2.c, materialized)
                    // The help text is fetched through AppContext.getString on each emitting pass
                    // rather than kept.
                    y1.g8_2.b(AppContext.getString(R.string.kidstart_escribir_ayuda), null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    val value = state.value as String
                    // Keyboard options are built anew on each pass from fixed arguments; the
                    // default branch uses different ones.
                    val keyboardOptions = l1.x0_2(1, 2, 7, 112)
                    var onValueChange = composer.P()
                    if (onValueChange === empty) {
                        // The callback is built around the same state whose value the field shows,
                        // with the number 14.
                        onValueChange = l1.m_2(state, 14)
                        composer.m0(onValueChange)
                    }
                    y1.m5_2.b(value, onValueChange as ia.b_2<Any?, Any?>, null, false, null, null, Codec.textFieldLabel, null, null, null, null, false,
                            null, keyboardOptions, null, true, 0, 0, null, null, composer, 12582960, 12779520, 8224636)
                    // Closes the node opened by f0.
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            // Picks between two strings by the numeric state. toInt truncates, so a value of 1 or
            // 1.7 shows ms_quitar_alguien_antes, while 0, 2 or -1 shows ms_nuevo_alias. A value
            // that is not a Number throws ClassCastException.
            8 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val text = if ((state.value as Number).toInt() == 1) {
                        AppContext.getString(R.string.ms_quitar_alguien_antes)
                    } else {
                        AppContext.getString(R.string.ms_nuevo_alias)
                    }
                    y1.g8_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.V()
                }
            }
            // Branches 9, 10, 11, 13, 22 and 26 use StateActions; 14, 15, 17 and 19 use
            // ButtonActions; 16 and 18 use DialogActions; 24, 27 and 28 use MenuActions; 12 and 23
            // use e1.k_2. Each is paired with a MenuItemKeys label in order.
            9 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        // The same number can appear with different factories, such as 11 here and
                        // with e1.k_2 in branch 5, so the number alone does not identify the
                        // action.
                        onClick = StateActions(state, 11)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel1, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            10 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = StateActions(state, 13)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel2, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            11 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = StateActions(state, 12)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel3, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            12 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = e1.k_2(state, 27)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel4, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            13 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = StateActions(state, 20)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel5, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            14 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = ButtonActions(state, 8)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel6, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            15 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = ButtonActions(state, 27)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel7, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            16 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = DialogActions(state, 0)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel8, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            17 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = ButtonActions(state, 28)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel9, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            18 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = DialogActions(state, 9)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel10, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            19 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = ButtonActions(state, 26)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel11, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            // This branch casts arg2 before arg1, unlike the others, and reads
            // CallControls.reportReasons even when nothing is emitted.
            20 -> {
                val changed = arg2 as Int
                val reasons = CallControls.reportReasons
                val composer = arg1 as b2.v
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Column: notice text, spacer, then one selectable row per report reason
                    val measurePolicy = c1.z_2.a(c1.l_2.c, n2.c_2.W, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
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
                    val setKeyHash = m3.j_2.f
                    if (composer.S || composer.P() != compositeKeyHash) {
                        NodeUpdater.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    b2.b_2.A(composer, m3.j_2.c, materialized)
                    // The notice text takes a style read through composer.j(y1.l9_2.a), cast to
                    // y1.k9_2, using its k member; a different type there throws.
                    y1.g8_2.b(AppContext.getString(R.string.ms_reporte_no_incluye_mensajes), null, 0L, 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, (composer.j(y1.l9_2.a) as y1.k9_2).k, composer, 0, 0,
                            131070)
                    // c1.f_2.b emits a separate child between the notice and the rows, with a
                    // modifier from c_2.f on the base modifier and 8.
                    c1.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8))
                    // b0 with a fixed key comes before the loop and is matched by p(false) after
                    // it, so all row nodes sit inside that pair.
                    composer.b0(635490991)
                    // reasons must be a List<String> for this cast; an empty list emits only the
                    // notice and the child after it.
                    for (reason in reasons as List<String>) {
                        val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        // composer.f(reason) is called for each row, and its result is ORed with
                        // the marker check, so the row callback is also rebuilt when f returns
                        // true, even if P() gave a stored value.
                        val reasonChanged = composer.f(reason)
                        var onRowClick = composer.P()
                        if (reasonChanged || onRowClick === empty) {
                            // Tag 1 goes to the row-click action and tag 2 to the selector's; both
                            // capture state and this row's own reason string.
                            onRowClick = ReasonSelectAction(1, state, reason)
                            composer.m0(onRowClick)
                        }
                        // The row's modifier is made clickable from the full-width one, using the
                        // callback above.
                        val clickableModifier = androidx.compose.foundation.a_2.e(rowModifier, false, null, onRowClick as Function0<*>, 15)
                        val verticalAlignment = n2.c_2.U
                        val rowPolicy = c1.c1_2.a(c1.l_2.a, verticalAlignment, composer, 48)
                        val rowKeyHash = composer.T.hashCode()
                        val rowLocalMap = composer.l()
                        val rowMaterialized = n2.a_2.c(composer, clickableModifier)
                        val rowNodeFactory = m3.j_2.b
                        composer.f0()
                        if (composer.S) {
                            composer.k(rowNodeFactory)
                        } else {
                            composer.p0()
                        }
                        b2.b_2.A(composer, m3.j_2.e, rowPolicy)
                        b2.b_2.A(composer, m3.j_2.d, rowLocalMap)
                        val rowSetKeyHash = m3.j_2.f
                        if (composer.S || composer.P() != rowKeyHash) {
                            NodeUpdater.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                        }
                        b2.b_2.A(composer, m3.j_2.c, rowMaterialized)
                        // A row is selected only when state.value equals its reason exactly: with
                        // value "x" and reasons ["x", "y"], only the first row is selected. A
                        // state.value that is not a String throws here.
                        val selected = (state.value as String) == reason
                        // f(reason) is called a second time for the selector's own callback,
                        // separately from the row's.
                        val reasonChangedAgain = composer.f(reason)
                        var onSelect = composer.P()
                        if (reasonChangedAgain || onSelect === empty) {
                            onSelect = ReasonSelectAction(2, state, reason)
                            composer.m0(onSelect)
                        }
                        y1.v5_2.a(selected, onSelect as Function0<*>, null, false, null, composer, 0)
                        // The label index comes from indexOf, which returns the first match, so
                        // duplicate reasons share the first one's label and each row costs a
                        // linear search. reportReasonLabels needs at least as many entries as
                        // reasons, or the lookup throws an IndexOutOfBoundsException; each entry
                        // must be a Number.
                        y1.g8_2.b(x.c_2.V(composer, (CallControls.reportReasonLabels[reasons.indexOf(reason)] as Number).toInt()), null, 0L, 0L, null,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        // Closes this row's node, balancing its f0 before the next reason starts.
                        composer.p(true)
                    }
                    // p(false) closes the group opened by b0 before the loop, then p(true) closes
                    // the outer node.
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            // A full-width text field over a String in state, with the callback l1.m_2(state, 21);
            // it passes null where branch 7 and the default pass keyboard options.
            21 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val value = state.value as String
                    val fieldModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    var onValueChange = composer.P()
                    if (onValueChange === empty) {
                        onValueChange = l1.m_2(state, 21)
                        composer.m0(onValueChange)
                    }
                    y1.m5_2.b(value, onValueChange as ia.b_2<Any?, Any?>, fieldModifier, false, null, MenuItemKeys.textFieldLabel, null, null, null, null, null, false,
                            null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
                } else {
                    composer.V()
                }
            }
            22 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = StateActions(state, 19)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel12, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            23 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = e1.k_2(state, 26)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel13, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            24 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = MenuActions(state, 11)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel14, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            // Unlike all other branches, arg1 here is an Int and not a composer: nothing is
            // emitted and no composer method is called.
            25 -> {
                // Stores the selected index; the accompanying label is ignored
                val index = arg1 as Int
                // state.value becomes a boxed Int, so reading this same holder afterwards as a
                // String, as branches 7, 20, 21 and the default do, would fail its cast.
                state.value = index
            }
            26 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = StateActions(state, 25)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel15, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            27 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = MenuActions(state, 12)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel16, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            28 -> {
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.P()
                    if (onClick === empty) {
                        onClick = MenuActions(state, 15)
                        composer.m0(onClick)
                    }
                    r9.b0_2.n(onClick as Function0<*>, null, false, null, MenuItemKeys.buttonLabel17, composer, 24582, 14)
                } else {
                    composer.V()
                }
            }
            else -> {
                // Any outerIndex outside 0 to 28, negatives included, ends here: a text field over
                // a String in state, with options from l1.x0_2(2, 0, 0, 126) and the callback
                // l1.m_2(state, 23).
                val composer = arg1 as b2.v
                val changed = arg2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val value = state.value as String
                    val keyboardOptions = l1.x0_2(2, 0, 0, 126)
                    var onValueChange = composer.P()
                    if (onValueChange === empty) {
                        onValueChange = l1.m_2(state, 23)
                        composer.m0(onValueChange)
                    }
                    y1.m5_2.b(value, onValueChange as ia.b_2<Any?, Any?>, null, false, null, null, null, null, null, null, null, false,
                            null, keyboardOptions, null, true, 0, 0, null, null, composer, 48, 12779520, 8224764)
                } else {
                    composer.V()
                }
            }
        }
        // Unit is returned on every path, including branch 25 and the branches that emit nothing.
        return Unit
    }
}
