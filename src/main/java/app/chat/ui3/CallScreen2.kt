/*
 * Renders the content of a group call card as a two-argument function object, or restarts that
 * card's composition. Variant 0 builds a padded column with the group title, a status line, an
 * optional reason line, a weighted box that shows participants only once joined, and a row of
 * buttons chosen by the call phase. Variant 1 passes the same values to GroupCallCard. Button
 * callbacks are kept in composer slots and are rebuilt only when the slot is empty or the actions
 * object is reported as changed. Every group opened with f0 or b0 is closed with p in reverse
 * order.
 */
package app.chat.ui3

import y1.*
import b2.*
import c1.LayoutWeightElement
import app.call.CallPhase2
import app.call.CallState
import app.chat.components.ButtonStyle
import app.chat.components.Controls
import app.chat.task.ComposeRuntime
import com.lanledor.chat.kids.R

// Contenido de la tarjeta de llamada de grupo (variante 0) y reinicio de su recomposición (variante 1).
class CallScreen2 private constructor(
    val variant: Int,
    val callState: CallState,
    val groupName: String,
    val callActions: CallControls,
    val onJoin: () -> Unit
) : (Any?, Any?) -> Any? {

    /**
     * Builds the content variant (variant 0).
     */
    constructor(callState: CallState, groupName: String, callActions: CallControls, onJoin: () -> Unit) :
        this(0, callState, groupName, callActions, onJoin)

    /**
     * The extra Int only selects this overload, which sets variant 1; its value is not stored.
     */
    constructor(callState: CallState, groupName: String, callActions: CallControls, onJoin: () -> Unit, marker: Int) :
        this(1, callState, groupName, callActions, onJoin)

    /**
     * Variant 1 casts the first argument to b2.o_2 and uses flags from b2.b_2.D(1). Variant 0
     * casts the arguments to the composer b2.v and an Int of change flags.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        if (variant != 0) {
            // Vuelve a componer la tarjeta completa con las banderas actualizadas.
            val composer = composerArg as b2.o_2
            val flags = b2.b_2.D(1)
            GroupCallCard(callState, groupName, callActions, onJoin, composer, flags)
            return Unit
        }

        val state = callState
        // The video flag selects the video-call label and decides whether the camera and flip
        // buttons appear in the joined row.
        val isActive = state.video
        val changed = changedArg as Int
        val composerImpl = composerArg as b2.v
        // S receives the low bit of changed and whether the low two bits differ from 2. The card
        // content is built only when S returns true.
        if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
            // Columna principal
            val fill = androidx.compose.foundation.layout.c_2.c
            val padding = 24f
            val columnModifier = androidx.compose.foundation.layout.a_2.k(fill, padding)
            val alignment = n2.c_2.X
            val columnPolicy = c1.z_2.a(c1.l_2.c, alignment, composerImpl, 48)
            val columnHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val columnMaterialized = n2.a_2.c(composerImpl, columnModifier)
            val constructor = m3.j_2.b
            // f0 starts the column node. When S is true, k creates the node from the constructor
            // value; otherwise p0 runs. The code then applies the measure policy, locals, key hash
            // and modifier in that order. The box and the row below repeat this same sequence.
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.p0()
            }
            val setMeasurePolicy = m3.j_2.e
            b2.b_2.A(composerImpl, setMeasurePolicy, columnPolicy)
            val setLocals = m3.j_2.d
            b2.b_2.A(composerImpl, setLocals, columnLocals)
            val setKeyHash = m3.j_2.f
            // The key hash is written only while inserting or when the value read by P() differs
            // from the current hash.
            if (composerImpl.S || composerImpl.P() != columnHash) {
                ComposeRuntime.updateKeyHash(columnHash, composerImpl, columnHash, setKeyHash)
            }
            val setModifier = m3.j_2.c
            b2.b_2.A(composerImpl, setModifier, columnMaterialized)
            val modifierBase = n2.p_2.a
            c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierBase, padding))

            val speakerOn = state.speakerOn
            val cameraOn = state.cameraOn
            val muted = state.muted
            val reason = state.errorMessage
            val phase = state.phase

            val groupLabel = if (isActive)
                AppText.getString(R.string.ms_videollamada_grupo)
            else
                AppText.getString(R.string.ms_llamada_grupo)

            // An empty group name falls back to the generic group string. Any non-empty name is
            // shown as is.
            val title = groupName.ifEmpty { AppText.getString(R.string.ms_grupo) }
            val titleStyle = (composerImpl.j(y1.l9_2.a) as y1.k9_2).e
            y1.g8_2.b(title, null, 0L, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, titleStyle, composerImpl,
                0, 0, 130046)

            // Ordinal 1 names who sent the invitation. Ordinal 2 shows participants.size + 1, so
            // three participants display 4. Every other phase shows the localized error reason, or
            // an empty string when there is none.
            val statusText = when (phase.ordinal) {
                1 -> AppText.getString(R.string.ms_x_x_te_invita, groupLabel, state.inviter)
                2 -> AppText.getString(R.string.ms_x_x_sala_cifrada, groupLabel, state.participants.size + 1)
                else -> CallReasons.localizeReason(reason) ?: ""
            }
            val colors = y1.h1_2.a
            val secondaryColor = (composerImpl.j(colors) as y1.g1_2).s
            val gap = 8f
            val statusModifier = androidx.compose.foundation.layout.a_2.o(modifierBase, 0.0f, gap, 0.0f, 0.0f, 13)
            // The semantics lambda is built once. Only when P() returns the empty sentinel is a
            // new StatusSemantics created and stored with m0; later passes reuse the stored value.
            var semantics = composerImpl.P()
            val empty = b2.n_2.a
            if (semantics === empty) {
                semantics = StatusSemantics(1)
                composerImpl.m0(semantics)
            }
            y1.g8_2.b(statusText, u3.n_2.b(statusModifier, false, semantics as (Any?) -> Unit), secondaryColor, 0L,
                null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 261112)

            // A second reason line appears only when an error message exists and the phase is
            // neither ENDED nor IDLE.
            if (reason != null && (phase != CallPhase2.ENDED && phase != CallPhase2.IDLE)) {
                // Each branch opens a group with its own key, and the single p(false) below closes
                // whichever group was opened.
                composerImpl.b0(1867048342)
                val reasonText = CallReasons.localizeReason(reason) ?: ""
                y1.g8_2.b(reasonText, null, (composerImpl.j(colors) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composerImpl, 0, 0, 262138)
            } else {
                composerImpl.b0(1823283085)
            }
            composerImpl.p(false)

            val largeGap = 12f
            c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierBase, largeGap))

            // Caja con peso 1 para los participantes
            if (!(1.0f > 0.0)) {
                d1.a_2.a("invalid weight; must be greater than zero")
            }
            // The LayoutWeightElement with weight 1 lets this box take the space left between the
            // status text and the button row.
            val boxModifier = androidx.compose.foundation.layout.c_2.d(LayoutWeightElement(1.0f, true), 1.0f)
            val boxPolicy = c1.r_2.d(n2.c_2.s, false)
            val boxHash = composerImpl.T.hashCode()
            val boxLocals = composerImpl.l()
            val boxMaterialized = n2.a_2.c(composerImpl, boxModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.p0()
            }
            b2.b_2.A(composerImpl, setMeasurePolicy, boxPolicy)
            b2.b_2.A(composerImpl, setLocals, boxLocals)
            if (composerImpl.S || composerImpl.P() != boxHash) {
                ComposeRuntime.updateKeyHash(boxHash, composerImpl, boxHash, setKeyHash)
            }
            b2.b_2.A(composerImpl, setModifier, boxMaterialized)
            // Participants are drawn only in the JOINED phase. In any other phase the box stays
            // empty but keeps its weighted space.
            if (phase == CallPhase2.JOINED) {
                composerImpl.b0(297628399)
                CallParticipants(state, composerImpl, 0)
            } else {
                composerImpl.b0(415664455)
            }
            // p(false) closes the b0 branch group and p(true) closes the box node started by f0,
            // in reverse of the order they were opened.
            composerImpl.p(false)
            composerImpl.p(true)

            // Fila de botones
            val rowModifier = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0f), 0.0f, largeGap, 0.0f, gap, 5)
            val rowPolicy = c1.c1_2.a(c1.l_2.e, n2.c_2.T, composerImpl, 54)
            val rowHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val rowMaterialized = n2.a_2.c(composerImpl, rowModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.p0()
            }
            b2.b_2.A(composerImpl, setMeasurePolicy, rowPolicy)
            b2.b_2.A(composerImpl, setLocals, rowLocals)
            if (composerImpl.S || composerImpl.P() != rowHash) {
                ComposeRuntime.updateKeyHash(rowHash, composerImpl, rowHash, setKeyHash)
            }
            b2.b_2.A(composerImpl, setModifier, rowMaterialized)

            val actions = callActions
            // The buttons use the same phase ordinals as the status text: 1 gives reject and join,
            // 2 gives the in-call controls, and anything else gives a single button.
            when (phase.ordinal) {
                1 -> {
                    composerImpl.b0(1561369238)
                    val rejectLabel = AppText.getString(R.string.ms_rechazar)
                    // When h(actions) returns true, or the slot holds the empty sentinel, a new
                    // DialogActions with index 0 is built and stored with m0. Otherwise the
                    // callback from P() is reused. Each button below follows this pattern with its
                    // own index.
                    val owner = composerImpl.h(actions)
                    var item = composerImpl.P()
                    if (owner || item === empty) {
                        item = DialogActions(actions, 0)
                        composerImpl.m0(item)
                    }
                    Controls.actionButton(
                        CanvasState.HANG_UP,
                        rejectLabel,
                        item as () -> Unit,
                        ButtonStyle.DANGER,
                        false, false, composerImpl, 24630, 48
                    )

                    val joinLabel = AppText.getString(R.string.ms_unirme)
                    // onJoin is passed straight through and is not cached in a slot like the other
                    // callbacks.
                    Controls.actionButton(
                        CanvasState.PHONE,
                        joinLabel,
                        onJoin,
                        ButtonStyle.ACCEPT,
                        false, false, composerImpl, 24630, 48
                    )
                    composerImpl.p(false)
                }
                2 -> {
                    composerImpl.b0(1561716252)
                    // The muted flag picks the icon, the description and the OFF style together,
                    // so all three agree.
                    val micState = if (muted)
                        CanvasState.MIC_OFF else CanvasState.MIC
                    val micDesc = if (muted)
                        AppText.getString(R.string.ms_silenciado)
                    else
                        AppText.getString(R.string.ms_microfono)

                    val owner = composerImpl.h(actions)
                    var item = composerImpl.P()
                    if (owner || item === empty) {
                        item = DialogActions(actions, 1)
                        composerImpl.m0(item)
                    }
                    Controls.actionButton(
                        micState,
                        micDesc,
                        item as () -> Unit,
                        if (muted) ButtonStyle.OFF else ButtonStyle.ON,
                        false, true,
                        composerImpl, 1572870, 16
                    )

                    // Camera and flip buttons exist only in a video call. The other branch opens
                    // an empty group so the p(false) after it stays matched.
                    if (isActive) {
                        composerImpl.b0(1562026035)
                        val cameraState = if (cameraOn)
                            CanvasState.VIDEO else CanvasState.VIDEO_OFF
                        val cameraDesc =
                            if (cameraOn) AppText.getString(R.string.ms_camara_2)
                            else AppText.getString(R.string.ms_camara_apagada)

                        val camOwner = composerImpl.h(actions)
                        var camItem = composerImpl.P()
                        if (camOwner || camItem === empty) {
                            camItem = DialogActions(actions, 2)
                            composerImpl.m0(camItem)
                        }
                        Controls.actionButton(
                            cameraState,
                            cameraDesc,
                            camItem as () -> Unit,
                            if (cameraOn) ButtonStyle.ON else ButtonStyle.OFF,
                            false, true,
                            composerImpl, 1572870, 16
                        )

                        val flipDesc = AppText.getString(R.string.ms_voltear_camara)
                        // The flip button is enabled only while the camera is on.
                        val flipEnabled = state.cameraOn
                        val flipTone = ButtonStyle.PLAIN
                        val flipOwner = composerImpl.h(actions)
                        var flipItem = composerImpl.P()
                        if (flipOwner || flipItem === empty) {
                            flipItem = DialogActions(actions, 3)
                            composerImpl.m0(flipItem)
                        }
                        Controls.actionButton(
                            CanvasState.FLIP_CAMERA,
                            flipDesc,
                            flipItem as () -> Unit,
                            flipTone,
                            flipEnabled,
                            true,
                            composerImpl, 1597494, 0
                        )
                    } else {
                        composerImpl.b0(1340209193)
                    }
                    composerImpl.p(false)

                    val speakerState = if (speakerOn)
                        CanvasState.SPEAKER else CanvasState.SPEAKER_OFF
                    val speakerDesc = if (speakerOn)
                        AppText.getString(R.string.ms_altavoz)
                    else
                        AppText.getString(R.string.ms_altavoz_apagado)

                    val spkOwner = composerImpl.h(actions)
                    var spkItem = composerImpl.P()
                    if (spkOwner || spkItem === empty) {
                        spkItem = DialogActions(actions, 4)
                        composerImpl.m0(spkItem)
                    }
                    Controls.actionButton(
                        speakerState,
                        speakerDesc,
                        spkItem as () -> Unit,
                        if (speakerOn) ButtonStyle.ON else ButtonStyle.OFF,
                        false, true,
                        composerImpl, 1572870, 16
                    )

                    // The leave button uses DialogActions index 5, which is separate from index 0
                    // used by the reject button in the invite phase.
                    val hangupDesc = AppText.getString(R.string.ms_salir)
                    val hangupOwner = composerImpl.h(actions)
                    var hangupItem = composerImpl.P()
                    if (hangupOwner || hangupItem === empty) {
                        hangupItem = DialogActions(actions, 5)
                        composerImpl.m0(hangupItem)
                    }
                    Controls.actionButton(
                        CanvasState.HANG_UP,
                        hangupDesc,
                        hangupItem as () -> Unit,
                        ButtonStyle.DANGER,
                        false, true,
                        composerImpl, 1597494, 16
                    )
                    composerImpl.p(false)
                }
                else -> {
                    // Any phase other than ordinals 1 and 2 shows one button. It runs
                    // DialogActions index 6 and draws its content from CallLambdas.buttonContent.
                    composerImpl.b0(-1612146785)
                    val owner = composerImpl.h(actions)
                    var item = composerImpl.P()
                    if (owner || item === empty) {
                        item = DialogActions(actions, 6)
                        composerImpl.m0(item)
                    }
                    y1.x5_2.g(
                        item as () -> Unit,
                        androidx.compose.foundation.layout.c_2.h(
                            androidx.compose.foundation.layout.c_2.d(modifierBase, 1.0f), 52f, 0.0f, 2),
                        false, k1.e_2.b(16), null, null, null, CallLambdas.buttonContent, composerImpl,
                        805306416, 500
                    )
                    composerImpl.p(false)
                }
            }
            // These two calls close the row node and then the column node, mirroring the order in
            // which they were opened.
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            // This branch runs when S returned false. Only V() is called and no card content is
            // built.
            composerImpl.V()
        }
        return Unit
    }

}
