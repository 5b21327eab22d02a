/*
 * Builds the incoming-call panel as a composable lambda. Kind 0 lays out a column with an avatar,
 * a title, a status line and a bottom row of buttons, while kind 1 hands the stored fields to
 * ChatScreens.incomingCallPanel. The two constructors differ only in the kind they set, so the
 * same five fields feed both paths. The answering flag drives three choices at once: the status
 * text, the hang-up label and whether the accept button is emitted. Nothing is drawn when visible
 * is false or when the composer's S check fails.
 */
package app.chat.ui3

import u9.*
import y1.*
import b2.*
import c1.LayoutWeightElement
import app.chat.components.ButtonStyle
import app.chat.components.Controls
import com.lanledor.chat.kids.R

/**
 * Panel de llamada con los botones de colgar/rechazar y aceptar.
 */
class CallButtonsContent : ia.d_2<Any?, Any?, Any?> {
    /**
     * Set by the constructor, not passed in: 0 runs the inline layout in invoke, and 1 delegates
     * to ChatScreens.incomingCallPanel.
     */
    @JvmField val kind: Int
    @JvmField val visible: Boolean
    /**
     * True once the call is being answered; false shows the incoming state with both the reject
     * and the accept buttons.
     */
    @JvmField val answering: Boolean
    @JvmField val onHangUp: Function0<*>
    @JvmField val onAccept: Function0<*>

    constructor(onHangUp: Function0<*>, onAccept: Function0<*>, visible: Boolean, answering: Boolean) {
        kind = 0
        this.visible = visible
        this.answering = answering
        this.onHangUp = onHangUp
        this.onAccept = onAccept
    }

    /**
     * Stores the same fields as the first constructor but sets kind 1, so invoke delegates instead
     * of laying out inline.
     */
    constructor(visible: Boolean, answering: Boolean, onHangUp: Function0<*>, onAccept: Function0<*>, marker: Int) {
        kind = 1
        this.visible = visible
        this.answering = answering
        this.onHangUp = onHangUp
        this.onAccept = onAccept
    }

    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        val unit = u9.q_2.a
        when (kind) {
            0 -> {
                val composer = composerArg as b2.o_2
                val changed = flagsArg as Int
                // The low two bits of the flags decide whether to run: changed = 2 gives false,
                // while 0, 1 or 3 give true; bit 0 is passed on separately as force.
                val shouldRun = (changed and 3) != 2
                val force = changed and 1
                val impl = composer as b2.v
                if (impl.S(force, shouldRun)) {
                    // With visible false nothing is emitted, and invoke still returns unit.
                    if (visible) {
                        val background = n2.a_2.a(
                            c1.f_2.h(androidx.compose.foundation.layout.c_2.c),
                            c1.n1_2(1),
                        )
                        // 16 is reused as the height of the spacer below the avatar; the 12 is
                        // passed alongside it to a_2.l.
                        val padding = 16f
                        val padded = androidx.compose.foundation.layout.a_2.l(background, padding, 12f)
                        val horizontal = n2.c_2.X
                        // Column setup runs in a fixed order: f0 first, then k(factory) or p0
                        // depending on impl.S, then policy, locals, key hash and modifier. The row
                        // below repeats the same sequence.
                        val columnPolicy = c1.z_2.a(c1.l_2.c, horizontal, impl, 48)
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
                        val setPolicy = m3.j_2.e
                        b2.b_2.A(impl, setPolicy, columnPolicy)
                        val setLocals = m3.j_2.d
                        b2.b_2.A(impl, setLocals, locals)
                        val setHash = m3.j_2.f
                        // The key hash is written only when impl.S is true or P() returns a value
                        // other than keyHash.
                        if (impl.S || impl.P() != keyHash) {
                            app.chat.task.ComposeRuntime.applyCompositeKeyHash(keyHash, impl, keyHash, setHash)
                        }
                        val setModifier = m3.j_2.c
                        b2.b_2.A(impl, setModifier, materialized)
                        val modifier = n2.p_2.a
                        c1.f_2.b(impl, androidx.compose.foundation.layout.c_2.f(modifier, 32f))
                        // The avatar uses the fixed text "?" and size 96, with a 32 spacer above
                        // it and a 16 spacer below it.
                        ChatScreens.avatar("?", 96f, false, null, 0, impl, 54, 28)
                        c1.f_2.b(impl, androidx.compose.foundation.layout.c_2.f(modifier, padding))
                        val noArgs = arrayOf<Any>()
                        val context = AppText.context
                        val title = AppText.getString(R.string.ms_chat_sistema_operia, *noArgs)
                        val titleStyle = (impl.j(y1.l9_2.a) as y1.k9_2).e
                        y1.g8_2.b(
                            title, null, 0L, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, titleStyle, impl, 0, 0,
                            130046,
                        )
                        val answering = answering
                        val statusArgs = arrayOf<Any>()
                        // The status text is ms_contestando while answering and
                        // ms_llamada_entrante otherwise.
                        val status = if (answering) {
                            AppText.getString(R.string.ms_contestando, *statusArgs)
                        } else {
                            AppText.getString(R.string.ms_llamada_entrante, *statusArgs)
                        }
                        val statusColor = (impl.j(y1.h1_2.a) as y1.g1_2).s
                        val smallGap = 8f
                        val statusModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, smallGap, 0.0f, 0.0f, 13)
                        // StatusSemantics(0) is built and handed to m0 only when P() yields the
                        // b2.n_2.a sentinel. Later passes reuse the stored instance passed to
                        // u3.n_2.b.
                        var semantics = impl.P()
                        if (semantics === b2.n_2.a) {
                            semantics = StatusSemantics(0)
                            impl.m0(semantics)
                        }
                        y1.g8_2.b(
                            status, u3.n_2.b(statusModifier, false, semantics as ia.b_2<*, *>), statusColor, 0L, null,
                            null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, null, impl, 0, 0, 261112,
                        )
                        if (!(1.0f > 0.0)) {
                            d1.a_2.a("invalid weight; must be greater than zero")
                        }
                        // LayoutWeightElement with weight 1.0 and fill true takes the column's
                        // leftover height, so the button row that follows sits at the bottom.
                        c1.f_2.b(impl, LayoutWeightElement(1.0f, true))
                        // The row modifier reuses smallGap (8) as its fourth padding value.
                        val rowModifier = androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                            0.0f, 0.0f, 0.0f, smallGap, 7,
                        )
                        val rowPolicy = c1.c1_2.a(c1.l_2.e, n2.c_2.T, impl, 54)
                        val rowKeyHash = impl.T.hashCode()
                        val rowLocals = impl.l()
                        val rowMaterialized = n2.a_2.c(impl, rowModifier)
                        impl.f0()
                        if (impl.S) {
                            impl.k(factory)
                        } else {
                            impl.p0()
                        }
                        b2.b_2.A(impl, setPolicy, rowPolicy)
                        b2.b_2.A(impl, setLocals, rowLocals)
                        if (impl.S || impl.P() != rowKeyHash) {
                            app.chat.task.ComposeRuntime.applyCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setHash)
                        }
                        b2.b_2.A(impl, setModifier, rowMaterialized)
                        val hangUpIcon = CallIcon.HANG_UP
                        val hangUpArgs = arrayOf<Any>()
                        // The hang-up label is ms_colgar while answering and ms_rechazar before
                        // that; the same onHangUp callback runs in both cases.
                        val hangUpLabel = if (answering) {
                            AppText.getString(R.string.ms_colgar, *hangUpArgs)
                        } else {
                            AppText.getString(R.string.ms_rechazar, *hangUpArgs)
                        }
                        val danger = ButtonStyle.DANGER
                        Controls.actionButton(hangUpIcon, hangUpLabel, onHangUp, danger, false, false, impl, 24630, 48)
                        // The accept button exists only before answering. Each branch passes b0
                        // its own key before the shared p(false) below.
                        if (!answering) {
                            impl.b0(-1693220784)
                            val acceptIcon = CallIcon.PHONE
                            val acceptLabel = AppText.getString(R.string.ms_aceptar, *arrayOf<Any>())
                            val accept = ButtonStyle.ACCEPT
                            Controls.actionButton(acceptIcon, acceptLabel, onAccept, accept, false, false, impl, 24630, 48)
                        } else {
                            impl.b0(-1029971695)
                        }
                        // One p(false) pairs with whichever b0 ran; the two p(true) calls pair
                        // with the row's f0 and the column's f0.
                        impl.p(false)
                        impl.p(true)
                        impl.p(true)
                    }
                } else {
                    // Reached when S reports no need to run; V is called instead of emitting
                    // anything.
                    impl.V()
                }
                return unit
            }
            else -> {
                val composer = composerArg as b2.o_2
                // Kind 1 ignores the incoming flags and passes b2.b_2.D(1), together with the four
                // fields, to ChatScreens.incomingCallPanel.
                val updatedFlags = b2.b_2.D(1)
                ChatScreens.incomingCallPanel(visible, answering, onHangUp, onAccept, composer, updatedFlags)
                return unit
            }
        }
    }
}
