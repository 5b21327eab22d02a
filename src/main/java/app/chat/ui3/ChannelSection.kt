package app.chat.ui3

import app.chat.task.ComposeRuntime as ComposeSupport
import u0.*
import n3.*
import j4.*
import k3.*
import t2.*
import u2.*
import y1.*
import b2.*
import w2.Q
import androidx.compose.foundation.layout.FillElement
import layers.LayerTransform
import slots.SlotContent
import java.util.HashMap

class ChannelSection(
    val unreadCount: b2.l1_2<Any?>,
    val progress: u0.c_2,
    val selected: b2.l1_2<Any?>,
    val scope: sa.v,
    val mode: ApplyMode,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val pending: b2.l1_2<Any?>,
    val writers: List<Any?>?,
    val department: String,
    val width: Long,
    val onLongClick: (() -> Unit)?,
    val labels: HashMap<Any?, Any?>,
    val onSelect: (Any?) -> Any?,
    val alpha: u0.c_2,
    val error: b2.l1_2<Pair<*, *>?>,
    val status: b2.l1_2<Any?>,
    val content: j2.f_2,
    val icon: j2.f_2,
    val colorScheme: t2.b_2
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val changed = o1 as Int
        val composer = o as b2.v
        if (composer.S(changed and 1, (changed and 3) != 2)) {
            val density = composer.j(n3.t1_2.h) as j4.c_2
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            var positionLambda = composer.P()
            val emptySlot = b2.n_2.a
            if (positionLambda === emptySlot) {
                positionLambda = StateUpdater(unreadCount, 8)
                composer.m0(positionLambda)
            }
            val rootModifier = androidx.compose.ui.layout.a_2.d(fill, positionLambda as (Any?) -> Unit)
            val topStart = n2.c_2.s
            val rootPolicy = c1.r_2.d(topStart, false)
            val rootHash = composer.T.hashCode()
            val rootLocals = composer.l()
            val rootMaterialized = n2.a_2.c(composer, rootModifier)
            val constructor = m3.j_2.b
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = m3.j_2.e
            b2.b_2.A(composer, setMeasurePolicy, rootPolicy)
            val setLocals = m3.j_2.d
            b2.b_2.A(composer, setLocals, rootLocals)
            val setHash = m3.j_2.f
            if (composer.S || composer.P() != rootHash) {
                ComposeSupport.updateHash(rootHash, composer, rootHash, setHash)
            }
            val setModifier = m3.j_2.c
            b2.b_2.A(composer, setModifier, rootMaterialized)

            // dimmed backdrop that fades with the progress and handles outside clicks
            val progressChanged = composer.h(progress)
            var backdropLayer = composer.P()
            if (progressChanged || backdropLayer === emptySlot) {
                backdropLayer = ProgressLayer(progress, 0)
                composer.m0(backdropLayer)
            }
            val backdrop = androidx.compose.foundation.a_2.b(
                androidx.compose.ui.graphics.a_2.a(fill, backdropLayer as (Any?) -> Unit),
                u2.r_2.b(u2.r_2.b, 0.38f), u2.j0_2.a
            )
            var interaction = composer.P()
            if (interaction === emptySlot) {
                interaction = a1.l_2()
                composer.m0(interaction)
            }
            val interactionSource = interaction as a1.l_2
            val selectedChanged = composer.f(selected)
            val scopeChanged = selectedChanged or composer.h(scope)
            val modeChanged = composer.d(mode.ordinal) or scopeChanged or composer.h(progress)
            val clickChanged = modeChanged or composer.f(onClick)
            var dismiss = composer.P()
            if (clickChanged || dismiss === emptySlot) {
                dismiss = DismissAction(selected, scope, pending, mode, progress, onClick, 1)
                composer.m0(dismiss)
            }
            c1.r_2.a(
                androidx.compose.foundation.a_2.d(backdrop, interactionSource, null, false, null, dismiss as () -> Unit, 28),
                composer, 0
            )

            val spacingPx = density.Q(10f)
            val paddingPx = density.Q(16f)
            val policyChanged = composer.d(paddingPx) or composer.d(spacingPx) or composer.h(progress)
            val enabledChanged = policyChanged or composer.g(enabled)
            var policy = composer.P()
            if (enabledChanged || policy === emptySlot) {
                policy = ChannelMeasurePolicy(colorScheme, paddingPx, spacingPx, progress, unreadCount, enabled)
                composer.m0(policy)
            }
            val measurePolicy = policy as k3.n0_2
            val layoutHash = composer.T.hashCode()
            val layoutLocals = composer.l()
            val modifierCompanion = n2.p_2.a
            val layoutMaterialized = n2.a_2.c(composer, modifierCompanion)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, setMeasurePolicy, measurePolicy)
            b2.b_2.A(composer, setLocals, layoutLocals)
            if (composer.S || composer.P() != layoutHash) {
                ComposeSupport.updateHash(layoutHash, composer, layoutHash, setHash)
            }
            b2.b_2.A(composer, setModifier, layoutMaterialized)

            val writers = this.writers
            if (writers != null) {
                composer.b0(848361642)
                val progressValue = (progress.d() as Number).toFloat()
                val onLongClick = this.onLongClick
                val longClick: (() -> Unit)?
                if (onLongClick == null) {
                    composer.b0(529481062)
                    composer.p(false)
                    longClick = null
                } else {
                    composer.b0(529481063)
                    val stateChanged = composer.f(selected) or composer.h(scope)
                    val actionChanged = composer.d(mode.ordinal) or stateChanged or composer.h(progress) or
                        composer.f(onClick) or composer.f(onLongClick)
                    var action = composer.P()
                    if (actionChanged || action === emptySlot) {
                        action = LongClickAction(onLongClick, selected, scope, pending, mode, progress, onClick)
                        composer.m0(action)
                    }
                    longClick = action as () -> Unit
                    composer.p(false)
                }
                val labelsChanged = composer.h(labels)
                var labelUpdater = composer.P()
                if (labelsChanged || labelUpdater === emptySlot) {
                    labelUpdater = LabelUpdater(0, labels, unreadCount)
                    composer.m0(labelUpdater)
                }
                val selectChanged = composer.f(onSelect) or composer.d(mode.ordinal) or composer.f(selected) or
                    composer.h(scope) or composer.h(progress) or composer.f(onClick) or composer.h(labels) or
                    composer.h(alpha)
                var selectAction = composer.P()
                if (selectChanged || selectAction === emptySlot) {
                    selectAction = SelectAction(
                        onSelect, mode, labels, scope, pending, error, selected, progress, onClick, status, alpha
                    )
                    composer.m0(selectAction)
                }
                WriterList.render(
                    writers, department, mode, width, progressValue, longClick,
                    labelUpdater as (Any?, Any?) -> Unit, selectAction as (Any?, Any?) -> Unit, composer, 0, 0
                )
                composer.p(false)
            } else {
                composer.b0(848368171)
                c1.r_2.a(modifierCompanion, composer, 6)
                composer.p(false)
            }

            val panelLayerChanged = composer.h(progress) or composer.f(density) or composer.g(enabled)
            var panelLayer = composer.P()
            if (panelLayerChanged || panelLayer === emptySlot) {
                panelLayer = LayerTransform(progress, density, enabled, 3)
                composer.m0(panelLayer)
            }
            val layeredPanel = androidx.compose.ui.graphics.a_2.a(modifierCompanion, panelLayer as (Any?) -> Unit)
            val boundsChanged = composer.g(enabled) or composer.f(density)
            var boundsTracker = composer.P()
            if (boundsChanged || boundsTracker === emptySlot) {
                boundsTracker = BoundsTracker(enabled, density, unreadCount, status)
                composer.m0(boundsTracker)
            }
            val trackedPanel = androidx.compose.ui.layout.a_2.d(layeredPanel, boundsTracker as (Any?) -> Unit)
            val panelPolicy = c1.r_2.d(topStart, false)
            val panelHash = composer.T.hashCode()
            val panelLocals = composer.l()
            val panelMaterialized = n2.a_2.c(composer, trackedPanel)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, setMeasurePolicy, panelPolicy)
            b2.b_2.A(composer, setLocals, panelLocals)
            if (composer.S || composer.P() != panelHash) {
                ComposeSupport.updateHash(panelHash, composer, panelHash, setHash)
            }
            b2.b_2.A(composer, setModifier, panelMaterialized)
            a0.f_2.m(0, content, composer, true)

            val localColors = y1.h1_2.a
            val containerColor = u2.r_2.b((composer.j(localColors) as y1.g1_2).p, 0.96f)
            val cornerRadius = 18f
            val shape = k1.e_2.b(cornerRadius)
            val elevation = 8f
            val borderWidth = 1f
            val colors = composer.j(localColors) as y1.g1_2
            val statusState: b2.k3_2<Any?> = status
            val border: w0.q_2 = x.c_2.a(u2.r_2.b(colors.B, 0.6f), borderWidth)
            val sizedCard = androidx.compose.foundation.layout.c_2.s(modifierCompanion, 200f, 280f)
            val cardLayerChanged = composer.h(progress)
            var cardLayer = composer.P()
            if (cardLayerChanged || cardLayer === emptySlot) {
                cardLayer = ProgressLayer(progress, 1)
                composer.m0(cardLayer)
            }
            y1.w7_2.a(
                androidx.compose.ui.graphics.a_2.a(sizedCard, cardLayer as (Any?) -> Unit), shape, containerColor,
                0L, 0.0f, elevation, border, j2.k_2.e(-2111278237, SlotContent(icon, 2), composer), composer,
                12779520, 24
            )
            composer.p(true)

            val flying = error.value
            if (flying == null) {
                composer.b0(150126489)
            } else {
                composer.b0(150126490)
                val text = flying.first as String
                val start = (flying.second as t2.a_2).a
                val t = (alpha.d() as Number).toFloat()
                val end = (statusState.value as t2.a_2).a
                val startXBits = (start shr 32).toInt()
                val startX = Float.fromBits(startXBits)
                val endXBits = (end shr 32).toInt()
                val sumX = Float.fromBits(endXBits) + startX
                val two = 2f
                val startYBits = (start and 0xffffffffL).toInt()
                val startY = Float.fromBits(startYBits)
                val endYBits = (end and 0xffffffffL).toInt()
                val peakY = Math.min(startY, Float.fromBits(endYBits)) - density.b() * 60
                // control point of the quadratic curve: halfway across, raised above both ends
                val control = ((sumX / two).toRawBits().toLong() shl 32) or (peakY.toRawBits().toLong() and 0xffffffffL)
                val inverse = 1f - t
                val inverseSquared = inverse * inverse
                val startWeightX = Float.fromBits(startXBits) * inverseSquared
                val middleWeight = two * inverse * t
                val partialX = Float.fromBits((control shr 32).toInt()) * middleWeight + startWeightX
                val tSquared = t * t
                val curveX = Float.fromBits(endXBits) * tSquared + partialX
                val startWeightY = Float.fromBits(startYBits) * inverseSquared
                val partialY = Float.fromBits((control and 0xffffffffL).toInt()) * middleWeight + startWeightY
                val curveY = Float.fromBits(endYBits) * tSquared + partialY
                val position = (curveX.toRawBits().toLong() shl 32) or (curveY.toRawBits().toLong() and 0xffffffffL)
                val drawerChanged = composer.c(t) or composer.e(width) or composer.e(end) or composer.f(density)
                var drawer = composer.P()
                if (drawerChanged || drawer === emptySlot) {
                    drawer = PathDrawer(t, width, end, density)
                    composer.m0(drawer)
                }
                a.a_2.a(fill, drawer as (Any?) -> Unit, composer, 6)
                val lift = density.z(cornerRadius)
                val labelSize = 36f
                val moverChanged = composer.e(position) or composer.c(lift) or composer.c(t)
                var mover = composer.P()
                if (moverChanged || mover === emptySlot) {
                    mover = MovingLayer(position, lift, t)
                    composer.m0(mover)
                }
                FlyingLabel.show(
                    text, labelSize, androidx.compose.ui.graphics.a_2.a(modifierCompanion, mover as (Any?) -> Unit),
                    composer, 48, 0
                )
            }
            composer.p(false)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
