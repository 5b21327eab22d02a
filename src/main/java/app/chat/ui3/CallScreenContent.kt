/*
 * Builds the composable content of the call UI. Each constructor writes its arguments into the
 * shared fields subject, detail, firstFlag, secondFlag, action and extra. kind then decides how
 * Content or invoke casts them back. Content serves CallActivity: kind 0 wraps a nested kind-1
 * instance in MascotTextStyles.MascotText, and kind 1 passes engine state and activity callbacks
 * to CallControls.showIncomingCallScreen. invoke with kind 0 lays out the in-call screen from a
 * CallState, and kinds 1 and 2 forward to ListPanel.show and EntryRow.show. An instance must only
 * be used through the path that matches the constructor that built it, or the casts fail.
 */
package app.chat.ui3

import app.chat.task.ComposeRuntime as LayoutNodes
import app.chat.ui3.CallScreens as CallControls
import u9.*
import u2.*
import b4.*
import y1.*
import b2.*
import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.call.CallPhase
import app.call.CallState2 as CallState
import call.VideoPanel
import app.theme.FontFamilies
import app.theme.FontWeights
import app.theme.MascotTextStyles
import com.lanledor.chat.app.CallActivity
import com.lanledor.chat.kids.R
import components.Avatars
import components.ListEntry
import effects.EffectBlock
import org.webrtc.EglBase
import org.webrtc.VideoTrack
import rows.EntryRow
import java.util.ArrayList

/**
 * Contenidos componibles agrupados en una sola clase; [kind] elige cuál se dibuja:
 * 0 la pantalla de llamada, 1 el panel de lista y 2 la fila de una entrada.
 * [Content] is CallActivity's content: 0 the profile's theme around 1, the call screen.
 */
class CallScreenContent : ia.d_2<Any?, Any?, Any?> {
    /**
     * Set by each constructor. invoke treats 0 as the call screen, 1 as the list panel and
     * anything else as an entry row. Content treats 0 as the themed wrapper and anything else as
     * the call controls.
     */
    val kind: Int
    /**
     * Holds a CallState, a title String, a ListEntry or a CallActivity, depending on the
     * constructor. The activity getter and the casts in invoke assume the matching one.
     */
    val subject: Any?
    val detail: Any?
    val firstFlag: Boolean
    /**
     * Means canMinimize for the call screen and is handed on unchanged as the second boolean for
     * the list panel and entry row.
     */
    val secondFlag: Boolean
    /**
     * onHangup for the call screen is passed to showCallActions. The activity constructor stores
     * activity::leave here, but Content never reads it.
     */
    val action: Function0<*>
    /**
     * Holds onMinimize, the second list action, or the row modifier. It is null for the activity
     * constructor.
     */
    val extra: Any?

    constructor(
        title: String,
        items: ArrayList<*>,
        firstFlag: Boolean,
        secondFlag: Boolean,
        action: Function0<*>,
        secondAction: Function0<*>,
        flags: Int,
    ) {
        // The flags parameter is not stored. invoke supplies its own value through b2.b_2.D(24577)
        // instead.
        this.kind = 1
        subject = title
        detail = items
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.action = action
        extra = secondAction
    }

    /**
     * The label is stored in detail and the modifier in extra. invoke for kind 2 casts both back
     * in that order.
     */
    constructor(
        entry: ListEntry,
        firstFlag: Boolean,
        label: String,
        secondFlag: Boolean,
        action: Function0<*>,
        modifier: n2.s_2,
        flags: Int,
    ) {
        // The flags parameter is not stored. invoke recomputes it as b2.b_2.D(1).
        this.kind = 2
        subject = entry
        this.firstFlag = firstFlag
        detail = label
        this.secondFlag = secondFlag
        this.action = action
        extra = modifier
    }

    /**
     * showVideo selects the layout with the full-size remote video. This is separate from
     * state.video, which only chooses the video or voice labels and the outgoing local preview.
     */
    constructor(
        showVideo: Boolean,
        state: CallState,
        controller: CallController,
        canMinimize: Boolean,
        onHangup: Function0<*>,
        onMinimize: Function0<*>,
    ) {
        kind = 0
        firstFlag = showVideo
        subject = state
        detail = controller
        secondFlag = canMinimize
        action = onHangup
        extra = onMinimize
    }

    /** CallActivity's content, [Content]'s [kind] (0 or 1) for [activity]. */
    constructor(
        kind: Int,
        activity: CallActivity,
    ) {
        // Any kind is accepted here. Content only distinguishes 0 from everything else.
        this.kind = kind
        subject = activity
        detail = null
        firstFlag = false
        secondFlag = false
        action = activity::leave
        extra = null
    }

    /**
     * Throws on an instance built by one of the other constructors, whose subject is not a
     * CallActivity.
     */
    val activity: CallActivity
        get() = subject as CallActivity

    /**
     * The wrapper branch builds a fresh CallScreenContent(1, activity) inside the MascotText
     * lambda. That means the call controls always read the same activity as the wrapper.
     */
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                // engineState() is called separately for localUser, partner and mascotOverride
                // rather than being read once.
                val localUserState = activity.engine.engineState().localUser
                val partnerName = activity.engine.engineState().partner
                MascotTextStyles.MascotText(
                    callState = app.theme.CallState.create(localUserState, partnerName),
                    fontFamilies = (FontWeights.defaultFontFamilies.value as FontFamilies),
                    showSettingsButton = false,
                    manualMascotImageOverride = activity.engine.engineState().mascotOverride,
                    { CallScreenContent(1, activity).Content() },
                )
            }
            else -> {
                val qk1 = activity.engine.engineState()
                // Both values are cast straight to Boolean, so a null in callFlag or
                // MicState.enabled would throw.
                val booleanValue = activity.callFlag.value as Boolean
                val booleanValue2 = MicState.enabled.value as Boolean
                // remember keyed on activity keeps the same bound references across
                // recompositions. They are only recreated when a different activity is passed, so
                // showIncomingCallScreen sees stable callbacks.
                val answer: Function0<Unit> = remember(activity) { activity::answer }
                val decline: Function0<Unit> = remember(activity) { activity::decline }
                val leave: Function0<Unit> = remember(activity) { activity::leave }
                val answerWhenRinging: Function0<Unit> = remember(activity) { activity::answerWhenRinging }
                CallControls.showIncomingCallScreen(
                    qk1,
                    activity.engine,
                    booleanValue,
                    booleanValue2,
                    answer,
                    decline,
                    leave,
                    answerWhenRinging,
                )
            }
        }
    }

    override fun invoke(rawComposer: Any?, rawChanged: Any?): Any? {
        // Every branch of invoke returns this same value.
        val done = u9.q_2.a
        when (kind) {
            0 -> {
                val state = subject as CallState
                val reason = state.error
                val isVideo = state.video
                val phase = state.phase
                val controller = detail as CallController
                val onMinimize = extra as Function0<*>
                // rawChanged must be an Int and rawComposer a b2.v. Other types make the casts
                // throw.
                val changed = rawChanged as Int
                val center = n2.c_2.s
                val composer = rawComposer as b2.v
                // composer.S gets the low bit of changed and whether the two low bits differ from
                // 2. For example, changed = 2 gives (0, false). When the call returns false, the
                // whole body is skipped and only composer.V() runs.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // fillMaxSize serves as the outer box modifier, as the remote video modifier
                    // and as the base of the column below.
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    val boxPolicy = c1.r_2.d(center, false)
                    // This hash is written through setKeyHash only when a new node is being
                    // created or when the value P() returns differs from it.
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = n2.a_2.c(composer, fillMaxSize)
                    val nodeFactory = m3.j_2.b
                    // This sequence is repeated for every layout node below. f0 is called, then
                    // k(nodeFactory) when composer.S is true or p0 otherwise. After that, policy,
                    // locals, key hash and modifier are written in this order, and a later p(true)
                    // closes the node.
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setPolicy = m3.j_2.e
                    b2.b_2.A(composer, setPolicy, boxPolicy)
                    val setLocals = m3.j_2.d
                    b2.b_2.A(composer, setLocals, boxLocals)
                    val setKeyHash = m3.j_2.f
                    if (composer.S || composer.P() != boxKeyHash) {
                        LayoutNodes.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = m3.j_2.c
                    b2.b_2.A(composer, setModifier, boxModifier)
                    val showVideo = firstFlag
                    // Each branch opens its own b0 key before the shared p(false). This keeps the
                    // b0 and p calls paired whichever way the flag goes.
                    if (showVideo) {
                        composer.b0(-1292525636)
                        // The remote track and the EGL context may be null. Both are passed to
                        // VideoPanel.render as they are.
                        val remoteTrack: VideoTrack? = state.remoteVideo
                        val eglContext: EglBase.Context? = state.eglContext
                        VideoPanel.render(
                            remoteTrack,
                            eglContext,
                            false,
                            fillMaxSize,
                            AppText.getString(R.string.ms_otro_telefono),
                            true,
                            composer,
                            200064,
                            0,
                        )
                    } else {
                        composer.b0(-1555562943)
                    }
                    composer.p(false)
                    // The column starts from fillMaxSize. spacing (16) and smallSpacing (12) are
                    // applied through a_2.l. smallSpacing is reused later for the rounded shapes
                    // of the details badge and the local preview.
                    val columnBase = n2.a_2.a(c1.f_2.h(fillMaxSize), c1.n1_2(1))
                    val spacing = 16f
                    val smallSpacing = 12f
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(columnBase, spacing, smallSpacing)
                    val centerHorizontally = n2.c_2.X
                    val top = c1.l_2.c
                    // Column children are stacked from c1.l_2.c (named top) and centred
                    // horizontally.
                    val columnPolicy = c1.z_2.a(top, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = n2.a_2.c(composer, columnModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    b2.b_2.A(composer, setPolicy, columnPolicy)
                    b2.b_2.A(composer, setLocals, columnLocals)
                    if (composer.S || composer.P() != columnKeyHash) {
                        LayoutNodes.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    b2.b_2.A(composer, setModifier, columnMaterialized)
                    if (isVideo) {
                        CallLabels.title(R.string.ms_videollamada)
                    } else {
                        CallLabels.title(R.string.ms_llamada)
                    }
                    // hora de referencia para la duración de la llamada
                    var clockSlot = composer.P()
                    // The empty marker is returned by P() for a slot that has not been filled yet.
                    // Each remembered value below is created only then and stored with m0, so
                    // later invocations reuse it.
                    val empty = b2.n_2.a
                    // The clock is seeded once with SystemClock.elapsedRealtime() in milliseconds.
                    // The duration below is therefore only right if controller.activeSince uses
                    // the same timebase.
                    if (clockSlot == empty) {
                        clockSlot = b2.b_2.v(SystemClock.elapsedRealtime())
                        composer.m0(clockSlot)
                    }
                    val clock: b2.k3_2<*> = clockSlot as b2.l1_2<*>
                    // The effect object is rebuilt whenever state differs from the stored one, as
                    // well as on the first pass. It is then handed to b2.b_2.f together with
                    // phase, so a new phase gives a new key.
                    val stateChanged = composer.h(state)
                    var clockEffect = composer.P()
                    if (stateChanged || clockEffect == empty) {
                        clockEffect = EffectBlock(state, clock, null, 19)
                        composer.m0(clockEffect)
                    }
                    b2.b_2.f(composer, clockEffect as ia.d_2<*, *, *>, phase)

                    // texto de estado (duración de la llamada activa, entrantes, etc)
                    val n3 = controller.activeSince
                    val activePhase = CallPhase.ACTIVE
                    // A duration is only produced while phase is ACTIVE and activeSince is not
                    // negative. Otherwise measuredText stays null.
                    val measuredText = if (phase == activePhase && n3 >= 0L) {
                        // Whole seconds are computed with integer division. For example, clock
                        // 3,725,400 ms minus activeSince 0 gives 3725 s, which splits into h = 1,
                        // m = 2, s = 5.
                        var secs = ((clock.value as Number).toLong() - n3) / 1000L
                        // A clock value earlier than activeSince would give a negative count, so
                        // it is clamped to 0 and shows as "0:00".
                        if (secs < 0) secs = 0
                        val h = secs / 3600
                        val m = (secs % 3600) / 60
                        val s = secs % 60
                        // The hours field appears only from one hour upward. 3725 s gives
                        // "1:02:05", while 65 s gives "1:05".
                        if (h > 0) {
                            String.format("%d:%02d:%02d", h, m, s)
                        } else {
                            String.format("%d:%02d", m, s)
                        }
                    } else {
                        null
                    }
                    // The mapping depends on the declaration order of CallPhase, so reordering
                    // that enum changes which text each phase gets. Ordinals 1 to 4 have fixed
                    // strings, and every other ordinal shows the localized error.
                    val statusText = when (phase.ordinal) {
                        1 -> {
                            AppText.getString(R.string.ms_llamando)
                        }

                        2 -> {
                            AppText.getString(if (isVideo) R.string.ms_videollamada_entrante else R.string.ms_llamada_entrante)
                        }

                        3 -> {
                            AppText.getString(R.string.ms_conectando)
                        }

                        // measuredText is non-null only when phase is CallPhase.ACTIVE and
                        // activeSince is set. In every other case this branch falls back to the
                        // plain encrypted call or video call label.
                        4 -> {
                            if (measuredText != null) {
                                AppText.getString(R.string.ms_x_cifrada_extremo_extremo, measuredText)
                            } else {
                                AppText.getString(if (isVideo) R.string.ms_videollamada_cifrada else R.string.ms_llamada_cifrada)
                            }
                        }

                        else -> {
                            // A null result from localizeReason becomes an empty string, so the
                            // status Text always gets a non-null value.
                            CallReasons.localizeReason(reason) ?: ""
                        }
                    }
                    val modifierRoot = n2.p_2.a
                    val canMinimize = secondFlag
                    // The minimize row is drawn only when canMinimize is set. The else branch
                    // still opens and closes a group, so the p calls stay balanced.
                    if (canMinimize) {
                        composer.b0(1091481835)
                        val rowModifier = androidx.compose.foundation.layout.c_2.d(modifierRoot, 1.0f)
                        val centerVertically = n2.c_2.U
                        val rowPolicy = c1.c1_2.a(c1.l_2.a, centerVertically, composer, 48)
                        val rowKeyHash = composer.T.hashCode()
                        val rowLocals = composer.l()
                        val rowMaterialized = n2.a_2.c(composer, rowModifier)
                        composer.f0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.p0()
                        }
                        b2.b_2.A(composer, setPolicy, rowPolicy)
                        b2.b_2.A(composer, setLocals, rowLocals)
                        if (composer.S || composer.P() != rowKeyHash) {
                            LayoutNodes.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        b2.b_2.A(composer, setModifier, rowMaterialized)
                        val circle = k1.e_2.a
                        // Over video the button uses u2.r_2.b at 45% alpha so the remote image
                        // shows through. The voice layout uses u2.r_2.f instead.
                        val buttonColor = if (showVideo) u2.r_2.b(u2.r_2.b, 0.45f) else u2.r_2.f
                        val buttonModifier = androidx.compose.foundation.layout.c_2.n(modifierRoot, 44f)
                        // The semantics block is created once and reused. The same pattern applies
                        // to the status semantics created with SemanticsBlock(4) and
                        // SemanticsBlock(5).
                        var buttonSemantics = composer.P()
                        if (buttonSemantics == empty) {
                            buttonSemantics = SemanticsBlock(3)
                            composer.m0(buttonSemantics)
                        }
                        // onMinimize is cast to () -> Unit here, so the stored extra must be a
                        // no-argument function. The icon content is IconSlot(2, showVideo),
                        // wrapped through j2.k_2.e.
                        y1.w7_2.c(
                            onMinimize as () -> Unit,
                            u3.n_2.b(buttonModifier, false, buttonSemantics as ia.b_2<*, *>),
                            false,
                            circle,
                            buttonColor,
                            0L,
                            0.0f,
                            null,
                            null,
                            j2.k_2.e(204631553, IconSlot(2, showVideo), composer),
                            composer,
                            0,
                            996,
                        )
                        // p(true) closes the row node and p(false) closes the group opened by
                        // b0(1091481835).
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.b0(947868631)
                        composer.p(false)
                    }
                    if (showVideo) {
                        composer.b0(1092261764)
                        // Two remembered holders back the details badge. showDetails starts false
                        // and detailLines starts as v9.t_2.s.
                        var detailsSlot = composer.P()
                        if (detailsSlot == empty) {
                            detailsSlot = b2.b_2.v(java.lang.Boolean.FALSE)
                            composer.m0(detailsSlot)
                        }
                        val showDetails = detailsSlot as b2.l1_2<*>
                        var linesSlot = composer.P()
                        if (linesSlot == empty) {
                            linesSlot = b2.b_2.v(v9.t_2.s)
                            composer.m0(linesSlot)
                        }
                        val detailLines = linesSlot as b2.l1_2<*>
                        val detailsShown = showDetails.value as Boolean
                        var detailsEffect = composer.P()
                        // Unlike the clock effect, this block is created only on the first pass.
                        // b2.b_2.f gets detailsShown as its key, so each toggle gives a new key.
                        if (detailsEffect == empty) {
                            detailsEffect = EffectBlock(showDetails, detailLines, null)
                            composer.m0(detailsEffect)
                        }
                        b2.b_2.f(composer, detailsEffect as ia.d_2<*, *, *>, detailsShown)
                        val rounded = a.a_2.l(modifierRoot, k1.e_2.b(smallSpacing))
                        var toggle = composer.P()
                        if (toggle == empty) {
                            // StateToggle(showDetails, 27) is remembered once and used as the
                            // badge's click handler.
                            toggle = StateToggle(showDetails, 27)
                            composer.m0(toggle)
                        }
                        // The clickable badge is rounded with smallSpacing, given a u2.r_2.b
                        // background at 40% alpha, and padded 12 by 6 through a_2.l.
                        val clickable = androidx.compose.foundation.a_2.e(rounded, false, null, toggle as () -> Unit, 15)
                        val badgeModifier = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.b(clickable, u2.r_2.b(u2.r_2.b, 0.4f), u2.j0_2.a),
                            smallSpacing,
                            6f,
                        )
                        val badgePolicy = c1.z_2.a(top, centerHorizontally, composer, 48)
                        val badgeKeyHash = composer.T.hashCode()
                        val badgeLocals = composer.l()
                        val badgeMaterialized = n2.a_2.c(composer, badgeModifier)
                        composer.f0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.p0()
                        }
                        b2.b_2.A(composer, setPolicy, badgePolicy)
                        b2.b_2.A(composer, setLocals, badgeLocals)
                        if (composer.S || composer.P() != badgeKeyHash) {
                            LayoutNodes.updateKeyHash(badgeKeyHash, composer, badgeKeyHash, setKeyHash)
                        }
                        b2.b_2.A(composer, setModifier, badgeMaterialized)
                        val peerName = state.name
                        val typography = y1.l9_2.a
                        val titleStyle = (composer.j(typography) as y1.k9_2).h
                        val white = u2.r_2.c
                        y1.g8_2.b(
                            peerName, null, white, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, titleStyle,
                            composer, 384, 24960, 110586,
                        )
                        val bodyStyle = (composer.j(typography) as y1.k9_2).l
                        val dimmedWhite = u2.r_2.b(white, 0.85f)
                        var statusSemantics = composer.P()
                        if (statusSemantics == empty) {
                            statusSemantics = SemanticsBlock(4)
                            composer.m0(statusSemantics)
                        }
                        y1.g8_2.b(
                            statusText, u3.n_2.b(modifierRoot, false, statusSemantics as ia.b_2<*, *>), dimmedWhite,
                            0L, null, null, 0L, null, 0L, 0, false, 1, 0, bodyStyle, composer, 384, 24576, 114680,
                        )
                        // Extra lines appear only while showDetails is true. The else branch opens
                        // a group with the neighbouring key 2033770527 so the following p(false)
                        // stays paired.
                        if (showDetails.value as Boolean) {
                            composer.b0(2033770528)
                            val lines = detailLines.value as List<*>
                            // When detailLines is empty, a single ellipsis line is shown in its
                            // place.
                            val shownLines = if (lines.isEmpty()) b0.j_2.E("\u2026") else lines
                            for (line in shownLines) {
                                y1.g8_2.b(
                                    line as String, null, u2.r_2.c, u7.a_2.z(11), null, b4.j_2.M, 0L, null, 0L, 0,
                                    false, 0, 0, null, composer, 24960, 0, 261994,
                                )
                            }
                        } else {
                            composer.b0(2033770527)
                        }
                        // p(false) closes the details group and p(true) closes the badge column.
                        composer.p(false)
                        composer.p(true)
                        // The weight of 1 makes this box take the column height left over after
                        // the badge. The local preview sits inside it.
                        val previewArea = androidx.compose.foundation.layout.c_2.d(c1.LayoutWeightElement(1.0f, true), 1.0f)
                        val areaPolicy = c1.r_2.d(center, false)
                        val areaKeyHash = composer.T.hashCode()
                        val areaLocals = composer.l()
                        val areaMaterialized = n2.a_2.c(composer, previewArea)
                        val areaFactory = m3.j_2.b
                        composer.f0()
                        if (composer.S) {
                            composer.k(areaFactory)
                        } else {
                            composer.p0()
                        }
                        val areaSetPolicy = m3.j_2.e
                        b2.b_2.A(composer, areaSetPolicy, areaPolicy)
                        val areaSetLocals = m3.j_2.d
                        b2.b_2.A(composer, areaSetLocals, areaLocals)
                        val areaSetKeyHash = m3.j_2.f
                        if (composer.S || composer.P() != areaKeyHash) {
                            LayoutNodes.updateKeyHash(areaKeyHash, composer, areaKeyHash, areaSetKeyHash)
                        }
                        val areaSetModifier = m3.j_2.c
                        b2.b_2.A(composer, areaSetModifier, areaMaterialized)
                        // The preview is aligned with n2.c_2.M, given top padding 8 through a_2.o,
                        // and clipped to the smallSpacing rounded shape.
                        val previewModifier = a.a_2.l(
                            androidx.compose.foundation.layout.a_2.o(
                                androidx.compose.foundation.layout.b_2.a.a(n2.c_2.M),
                                0.0f,
                                8f,
                                0.0f,
                                0.0f,
                                13,
                            ),
                            k1.e_2.b(smallSpacing),
                        )
                        val previewPolicy = c1.r_2.d(center, false)
                        val previewKeyHash = composer.T.hashCode()
                        val previewLocals = composer.l()
                        val previewMaterialized = n2.a_2.c(composer, previewModifier)
                        composer.f0()
                        if (composer.S) {
                            composer.k(areaFactory)
                        } else {
                            composer.p0()
                        }
                        b2.b_2.A(composer, areaSetPolicy, previewPolicy)
                        b2.b_2.A(composer, areaSetLocals, previewLocals)
                        if (composer.S || composer.P() != previewKeyHash) {
                            LayoutNodes.updateKeyHash(previewKeyHash, composer, previewKeyHash, areaSetKeyHash)
                        }
                        b2.b_2.A(composer, areaSetModifier, previewMaterialized)
                        val localTrack: VideoTrack? = state.localVideo
                        val eglContext: EglBase.Context? = state.eglContext
                        // frontCamera is passed as VideoPanel.render's third argument, the
                        // position where the remote video receives false.
                        val mirrorLocal = state.frontCamera
                        val previewSize = androidx.compose.foundation.layout.c_2.f(
                            androidx.compose.foundation.layout.c_2.r(modifierRoot, 96f),
                            128f,
                        )
                        VideoPanel.render(
                            localTrack,
                            eglContext,
                            mirrorLocal,
                            previewSize,
                            AppText.getString(R.string.ms_camara),
                            false,
                            composer,
                            3072,
                            32,
                        )
                        // The two p(true) calls close the preview box and the weighted area.
                        // p(false) closes the group opened by b0(1092261764).
                        composer.p(true)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.b0(1094183175)
                        // The gap above the avatar is 8 when the minimize row is already present
                        // and 32 otherwise.
                        c1.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierRoot, if (canMinimize) 8f else 32f))
                        // The avatar's first argument is true only while phase is ACTIVE. Its
                        // content is AvatarContent(state, 0).
                        Avatars.pulsing(
                            phase == activePhase,
                            96f,
                            false,
                            j2.k_2.e(-1047704039, AvatarContent(state, 0), composer),
                            composer,
                            3120,
                        )
                        c1.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierRoot, spacing))
                        val peerName = state.name
                        val headline = (composer.j(y1.l9_2.a) as y1.k9_2).e
                        y1.g8_2.b(
                            peerName, null, 0L, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, headline,
                            composer, 0, 0, 130046,
                        )
                        val colorScheme = y1.h1_2.a
                        val secondaryColor = (composer.j(colorScheme) as y1.g1_2).s
                        val statusModifier = androidx.compose.foundation.layout.a_2.o(modifierRoot, 0.0f, 8f, 0.0f, 0.0f, 13)
                        var statusSemantics = composer.P()
                        if (statusSemantics == empty) {
                            statusSemantics = SemanticsBlock(5)
                            composer.m0(statusSemantics)
                        }
                        y1.g8_2.b(
                            statusText, u3.n_2.b(statusModifier, false, statusSemantics as ia.b_2<*, *>),
                            secondaryColor, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0,
                            261112,
                        )
                        // The extra reason line is skipped in ENDED, IDLE and INCOMING. A null
                        // from localizeReason is drawn as an empty line.
                        if (reason != null && phase != CallPhase.ENDED && phase != CallPhase.IDLE && phase != CallPhase.INCOMING) {
                            composer.b0(1094988710)
                            val reasonText = CallReasons.localizeReason(reason)
                            y1.g8_2.b(
                                reasonText ?: "", null, (composer.j(colorScheme) as y1.g1_2).s, 0L, null, null, 0L,
                                i4.k_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 261114,
                            )
                        } else {
                            composer.b0(947868631)
                        }
                        composer.p(false)
                        c1.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierRoot, spacing))
                        // As in the video layout, the weighted box takes the remaining height.
                        // Here its content is aligned with n2.c_2.O.
                        val previewArea = androidx.compose.foundation.layout.c_2.d(c1.LayoutWeightElement(1.0f, true), 1.0f)
                        val areaPolicy = c1.r_2.d(n2.c_2.O, false)
                        val areaKeyHash = composer.T.hashCode()
                        val areaLocals = composer.l()
                        val areaMaterialized = n2.a_2.c(composer, previewArea)
                        composer.f0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.p0()
                        }
                        b2.b_2.A(composer, setPolicy, areaPolicy)
                        b2.b_2.A(composer, setLocals, areaLocals)
                        if (composer.S || composer.P() != areaKeyHash) {
                            LayoutNodes.updateKeyHash(areaKeyHash, composer, areaKeyHash, setKeyHash)
                        }
                        b2.b_2.A(composer, setModifier, areaMaterialized)
                        // The local preview in the voice layout appears only for a video call that
                        // is OUTGOING or CONNECTING with a local track present. It is drawn at 150
                        // by 200 rather than the 96 by 128 inset used over remote video.
                        if (isVideo && (phase == CallPhase.OUTGOING || phase == CallPhase.CONNECTING) && state.localVideo != null) {
                            composer.b0(-1849997923)
                            val localTrack: VideoTrack? = state.localVideo
                            val eglContext: EglBase.Context? = state.eglContext
                            val mirrorLocal = state.frontCamera
                            val previewSize = androidx.compose.foundation.layout.c_2.f(
                                androidx.compose.foundation.layout.c_2.r(modifierRoot, 150f),
                                200f,
                            )
                            VideoPanel.render(
                                localTrack,
                                eglContext,
                                mirrorLocal,
                                previewSize,
                                AppText.getString(R.string.ms_camara),
                                false,
                                composer,
                                3072,
                                32,
                            )
                        } else {
                            composer.b0(-1997584552)
                        }
                        // p(false) closes the preview group, p(true) closes the weighted box, and
                        // the last p(false) closes the group opened by b0(1094183175).
                        composer.p(false)
                        composer.p(true)
                        composer.p(false)
                    }
                    // The hangup action and showVideo are passed to CallControls.showCallActions
                    // after either layout. The two p(true) calls that follow close the column and
                    // the outer box, in the reverse order of opening.
                    CallControls.showCallActions(state, controller, action, showVideo, composer, 64)
                    composer.p(true)
                    composer.p(true)
                } else {
                    // Reached when composer.S reports nothing to redraw. No layout, effect or
                    // remembered slot is touched on this path.
                    composer.V()
                }
                return done
            }

            // The list panel ignores rawChanged. It takes the fixed value from b2.b_2.D(24577) and
            // casts the composer to b2.o_2, not b2.v.
            1 -> {
                val title = subject as String
                val items = detail as ArrayList<*>
                val secondAction = extra as Function0<*>
                val composer = rawComposer as b2.o_2
                val changed = b2.b_2.D(24577)
                ListPanel.show(title, items, firstFlag, secondFlag, action, secondAction, composer, changed)
                return done
            }

            else -> {
                // The entry row also ignores rawChanged and uses b2.b_2.D(1). extra must be an
                // n2.s_2, or the cast throws.
                val entry = subject as ListEntry
                val label = detail as String
                val modifier = extra as n2.s_2
                val composer = rawComposer as b2.o_2
                val changed = b2.b_2.D(1)
                EntryRow.show(entry, firstFlag, label, secondFlag, action, modifier, composer, changed)
                return done
            }
        }
    }
}
