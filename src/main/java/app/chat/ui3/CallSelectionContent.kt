/*
 * Holds one of four composable bodies, selected by kind; what first, second and third mean depends
 * on that kind. Kind 0 shows a text field bound to a query holder, a hint line and a contact list.
 * Kind 1 shows the mode selector only under narrow conditions. Kind 2 forwards a session and panel
 * state to ChatScreens.sessionContent, and any other kind draws a voice card with a wave
 * visualizer, a title and a subtitle. Kinds 0, 1 and the default share the same run check, and
 * kind 0 and the default build their column node with the same setup sequence.
 */
package app.chat.ui3

import u9.*
import n3.*
import j4.*
import b4.*
import y1.*
import b2.*
import app.chat.components.Controls
import app.chat.components.VisualizerStyle
import app.chat.components.Visualizers
import app.chat.components.VoiceOption
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import com.lanledor.chat.kids.R

/**
 * Contenidos componibles de selección; [kind] elige cuál se dibuja.
 */
class CallSelectionContent : ia.d_2<Any?, Any?, Any?> {
    /**
     * Set to 0 or any other value by the first constructor, to 1 by the selector constructor and
     * to 2 by the session constructor; values other than 0, 1 and 2 reach the voice-card branch.
     */
    @JvmField val kind: Int
    /**
     * Its meaning depends on kind: it picks the hint text in kind 0, hides the selector in kind 1,
     * is passed through in kind 2 and is handed to the visualizer otherwise.
     */
    @JvmField val flag: Boolean
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Any?, flag: Boolean) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(session: s9.j0_2, state: ChatPanelState, onDismiss: Function0<*>, flag: Boolean, marker: Int) {
        kind = 2
        first = session
        second = state
        third = onDismiss
        this.flag = flag
    }

    /**
     * modes goes into third and selectedMode into second, the reverse of the parameter order;
     * branch 1 of invoke reads them back the same way.
     */
    constructor(flag: Boolean, call: ChatViewState?, modes: ArrayList<*>, selectedMode: b2.l1_2<*>) {
        kind = 1
        this.flag = flag
        first = call
        third = modes
        second = selectedMode
    }

    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        val empty = b2.n_2.a
        val flag = flag
        val modifier = n2.p_2.a
        // Only kind 1 reads or clears this flag, and it starts as true on each invoke.
        var showSelector = true
        val unit = u9.q_2.a
        val third = third
        val second = second
        val first = first
        when (kind) {
            0 -> {
                // In kind 0, first is the contact list, second the query state and third the
                // selection state.
                val contacts = first as List<*>
                val query = second as b2.l1_2<Any?>
                val selection = third as b2.l1_2<*>
                val composer = composerArg as b2.o_2
                val changed = flagsArg as Int
                // (changed and 3) != 2 decides whether to run: for example, changed = 2 goes to
                // V(), and changed = 3 runs.
                val shouldRun = (changed and 3) != 2
                val force = changed and 1
                val impl = composer as b2.v
                if (impl.S(force, shouldRun)) {
                    val measurePolicy = c1.z_2.a(c1.l_2.c, n2.c_2.W, impl, 0)
                    val keyHash = impl.T.hashCode()
                    val locals = impl.l()
                    val materialized = n2.a_2.c(impl, modifier)
                    val factory = m3.j_2.b
                    impl.f0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.p0()
                    }
                    b2.b_2.A(impl, m3.j_2.e, measurePolicy)
                    b2.b_2.A(impl, m3.j_2.d, locals)
                    val setHash = m3.j_2.f
                    // The key hash is rewritten only when impl.S is set or P() differs from
                    // keyHash.
                    if (impl.S || impl.P() != keyHash) {
                        ComposeHelpers.applyCompositeKeyHash(keyHash, impl, keyHash, setHash)
                    }
                    b2.b_2.A(impl, m3.j_2.c, materialized)
                    val value = query.value as String
                    // The change handler l1.m_2(query, 18) is created once, when P() yields the
                    // empty sentinel, and is reused after that.
                    var onValueChange = impl.P()
                    if (onValueChange === empty) {
                        onValueChange = l1.m_2(query, 18)
                        impl.m0(onValueChange)
                    }
                    y1.m5_2.b(
                        value, onValueChange as ia.b_2<*, *>, null, false, null, ComposableLambdas.fieldLabel, null,
                        null, null, null, null, false, null, null, null, true, 0, 0, null, null, impl, 1572912,
                        12582912, 8257468,
                    )
                    c1.f_2.b(impl, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
                    // fam_crear_detalle is used when flag is true, and
                    // ms_elige_menos_dos_contactos otherwise.
                    val resId = if (flag) R.string.fam_crear_detalle else R.string.ms_elige_menos_dos_contactos
                    val noArgs = arrayOf<Any>()
                    val context = AppText.context
                    val label = AppText.getString(resId, *noArgs)
                    val style = (impl.j(y1.l9_2.a) as y1.k9_2).l
                    y1.g8_2.b(
                        label, null, (impl.j(y1.h1_2.a) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        style, impl, 0, 0, 131066,
                    )
                    val listModifier = androidx.compose.foundation.layout.c_2.h(modifier, 0.0f, 260f, 1)
                    // The list content b2.j2_2(23, contacts, selection) is rebuilt when
                    // h(contacts) reports a change or when nothing is stored yet.
                    val contactsChanged = impl.h(contacts)
                    var listContent = impl.P()
                    if (contactsChanged || listContent === empty) {
                        listContent = b2.j2_2(23, contacts, selection)
                        impl.m0(listContent)
                    }
                    b0.j_2.d(listModifier, null, null, null, null, null, false, null, listContent as ia.b_2<*, *>, impl, 6, 510)
                    // One p(true) balances the f0 that opened the column.
                    impl.p(true)
                } else {
                    impl.V()
                }
                return unit
            }
            1 -> {
                val call = first as ChatViewState?
                val modes = third as ArrayList<*>
                val selectedMode = second as b2.l1_2<Any?>
                val composer = composerArg as b2.o_2
                val changed = flagsArg as Int
                val shouldRun = (changed and 3) != 2
                val force = changed and 1
                val impl = composer as b2.v
                if (impl.S(force, shouldRun)) {
                    // Selector visibility works as follows: flag true hides it, and a non-null
                    // call hides it. With both clear, it shows only while the IME bottom inset is
                    // 0, so it is hidden while the keyboard is open.
                    if (!flag && call == null) {
                        impl.b0(-2003251708)
                        val insets = composeValue(impl) { WindowInsets.ime }
                        // The density from t1_2.h is needed to read the inset's bottom value in
                        // pixels.
                        val density = impl.j(n3.t1_2.h) as j4.c_2
                        // Oculto mientras el inset inferior no sea cero
                        if (insets.getBottom(density) != 0) {
                            showSelector = false
                        }
                        impl.p(false)
                    } else {
                        // Each path passes b0 its own key, and this one calls p(false) right away.
                        impl.b0(-1971259567)
                        impl.p(false)
                        showSelector = false
                    }
                    if (showSelector) {
                        impl.b0(-2003249937)
                        // The value of selectedMode is cast to TabType, and its ordinal tells the
                        // selector which entry is current.
                        val ordinal = (selectedMode.value as TabType).ordinal
                        // onSelect is rebuilt when f(selectedMode) reports a change or when
                        // nothing is cached yet.
                        val modeChanged = impl.f(selectedMode)
                        var onSelect = impl.P()
                        if (modeChanged || onSelect === empty) {
                            onSelect = l1.m_2(selectedMode, 24)
                            impl.m0(onSelect)
                        }
                        Controls.modeSelector(modes, ordinal, onSelect as ia.b_2<*, *>, impl, 0)
                    } else {
                        impl.b0(-2043377869)
                    }
                    // Closes the b0 opened by whichever display branch ran.
                    impl.p(false)
                } else {
                    impl.V()
                }
                return unit
            }
            2 -> {
                val session = first as s9.j0_2
                val state = second as ChatPanelState
                val onDismiss = third as Function0<*>
                val composer = composerArg as b2.o_2
                // There is no run check here; the target gets b2.b_2.D(65) instead of the incoming
                // flags.
                val updatedFlags = b2.b_2.D(65)
                ChatScreens.sessionContent(session, state, onDismiss, this.flag, composer, updatedFlags)
                return unit
            }
            else -> {
                // In the default kind, first is the voice, second the color scheme whose s colors
                // the subtitle, and third the subtitle text.
                val voice = first as VoiceOption
                val colors = second as y1.g1_2
                val subtitle = third as String
                val composer = composerArg as b2.o_2
                val changed = flagsArg as Int
                val shouldRun = (changed and 3) != 2
                val force = changed and 1
                val impl = composer as b2.v
                if (impl.S(force, shouldRun)) {
                    val spacing = 8f
                    // spacing (8) is passed to a_2.l and reused as the height of the spacer under
                    // the visualizer.
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, spacing, 16f)
                    val horizontal = n2.c_2.X
                    val measurePolicy = c1.z_2.a(c1.l_2.c, horizontal, impl, 48)
                    val keyHash = impl.T.hashCode()
                    val locals = impl.l()
                    val materialized = n2.a_2.c(impl, padded)
                    val factory = m3.j_2.b
                    impl.f0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.p0()
                    }
                    b2.b_2.A(impl, m3.j_2.e, measurePolicy)
                    b2.b_2.A(impl, m3.j_2.d, locals)
                    val setHash = m3.j_2.f
                    if (impl.S || impl.P() != keyHash) {
                        ComposeHelpers.applyCompositeKeyHash(keyHash, impl, keyHash, setHash)
                    }
                    b2.b_2.A(impl, m3.j_2.c, materialized)
                    // flag is handed to the visualizer together with the voice.
                    Visualizers.visualizer(VisualizerStyle.WAVE, 120f, null, this.flag, voice, impl, 54, 4)
                    c1.f_2.b(impl, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                    val title = voice.title
                    val typography = y1.l9_2.a
                    val titleStyle = (impl.j(typography) as y1.k9_2).g
                    y1.g8_2.b(
                        title, null, 0L, 0L, b4.u_2.R, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, impl, 1572864,
                        0, 131006,
                    )
                    val subtitleStyle = (impl.j(typography) as y1.k9_2).j
                    y1.g8_2.b(
                        subtitle, null, colors.s, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, subtitleStyle,
                        impl, 0, 0, 130042,
                    )
                    // Closes the column started by f0.
                    impl.p(true)
                } else {
                    impl.V()
                }
                return unit
            }
        }
    }
}
