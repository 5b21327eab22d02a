/*
 * Implements a two-argument function whose behaviour is chosen by the integer s fixed at
 * construction, with up to three captured values held in M, N and L. Most kinds are composable
 * bodies: p1 is cast to the composer and p2 to the changed bits, the body runs only when S accepts
 * them, and it emits nested layout nodes, text, inputs and buttons. Click callbacks are cached
 * through P and m0, and are rebuilt only when the sentinel is found or a checked input changed.
 * Kind 2 instead returns a CallCallbacks, kind 28 folds a drag position change into shared state,
 * and the fallback kind accumulates consumed scroll. Kinds 24 to 28 forward to the private
 * helpers, so invoke stays a flat dispatch.
 */
package l1

import u9.*
import t2.*
import u2.*
import b4.*
import y1.*
import b2.*
import ui.*
import session.*
import app.chat.ui3.emergencies
import components.*
import k3.c
import android.content.Context
import androidx.compose.ui.Modifier as FillElement
import c1.LayoutWeightElement
import com.lanledor.chat.kids.R
import components.AppButtons
import components.MascotPose
import components.Mascots
import components.StatusMessage
import kotlin.jvm.internal.Ref
import org.webrtc.VideoTrack
import session.CallCallbacks
import session.CallIdSource
import session.CallScreenState
import session.Peer
import session.PlanStatus
import session.VideoRenderer
import ui.AccountRole
import ui.AppComposables
import ui.AppController
import ui.AppIcons
import ui.CallClient
import ui.CallParticipant
import ui.CallbackStateAction
import ui.CapturedAction
import ui.ChildProfile
import ui.ComposableLambdas
import ui.ComposeNodes
import ui.ControllerAction
import ui.ControllerStateAction
import ui.ControllerTask
import ui.Emergency
import ui.EmergencyAction
import ui.EmergencyComposables
import ui.EmergencyContextAction
import ui.EntryItem
import ui.FamilyState
import ui.FamilySummary
import ui.Formats
import ui.GroupComposables
import ui.GroupController
import ui.GroupState
import ui.IconKind
import ui.IndexedLambda
import ui.LabelContent
import ui.Notices
import ui.OfferCallback
import ui.PlanOffer
import ui.ProfileAction
import ui.ScreenLambdas
import ui.Sections
import ui.SelectedEntry
import ui.StateAction
import app.chat.ui3.StateSetterLambda as StateSetter
import ui.Strings
import ui.SwitchState
import y1.g8_2
import y1.k9_2
import y1.l9_2
import y1.m5_2
import y1.x5_2

// Merged lambda bodies; the field [s] selects which body runs.
class u_2 : Function2<Any?, Any?, Any?> {
    /**
     * Branch selector, read once per invoke. Values 0 to 23 run inline, 24 to 28 forward to b, d,
     * e, f and g, and any other value, including negatives, reaches the scroll branch at the end
     * of the when.
     */
    @JvmField
    val s: Int

    /**
     * First captured value. Every branch casts M, N and L to the types it expects, so pairing a
     * kind with captures of the wrong type fails with a ClassCastException on the first invoke,
     * not at construction.
     */
    @JvmField
    val M: Any?

    @JvmField
    val N: Any?

    @JvmField
    val L: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // Stores the selector and the captures exactly as given. Nothing here checks that kind
        // matches the capture types; each call site must pair them.
        s = kind
        M = first
        N = second
        L = third
    }

    /**
     * Overload that types the third capture as u9.c_2 and otherwise assigns s, M, N and L the same
     * way as the four-argument constructor.
     */
    constructor(first: Any?, second: Any?, third: u9.c_2?, mask: Int, kind: Int) {
        s = kind
        M = first
        N = second
        L = third
    }

    /**
     * Kind 24. Builds a column holding two m5_2.b inputs bound to the states in M and N, then a
     * row pairing y1.l0_2.a, bound to the Boolean state in L, with the admin label, then a muted
     * invite explanation under the row.
     */
    private fun b(composerArg: Any?, changedArg: Any?): Any? {
        val firstField = M as b2.l1_2<Any?>
        val secondField = N as b2.l1_2<Any?>
        val checked = L as b2.l1_2<Any?>
        val changed = changedArg as Int
        // Uses the low two bits of changed: force is false only when they equal 2. For example,
        // changed=2 gives false, while 0, 1 or 3 give true; the lowest bit and force are both
        // handed to S.
        val force = (changed and 3) != 2
        val composer = composerArg as b2.v
        // When S returns false the whole body is skipped and only V runs in the else branch. Every
        // node opened below therefore lives inside this check.
        if (composer.S(changed and 1, force)) {
            val column = c1.z_2.a(c1.l_2.c, n2.c_2.W, composer, 0)
            // The key hash is taken before f0 opens the node, so the value later read back with P
            // is compared against this pass's hash and not against one computed after the node
            // changes.
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val modifierCompanion = n2.p_2.a
            val materialized = n2.a_2.c(composer, modifierCompanion)
            val createNode = m3.j_2.b
            // f0 opens the column node. When the S flag is set a new node is made from createNode;
            // otherwise p0 is called. The setters that follow target this node, and it pairs with
            // the final p(true) of this method.
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = m3.j_2.e
            b2.b_2.A(composer, setMeasurePolicy, column)
            val setLocalMap = m3.j_2.d
            b2.b_2.A(composer, setLocalMap, localMap)
            val setKeyHash = m3.j_2.f
            // The key hash is pushed only when S is set or the stored value from P differs, so a
            // reused node whose hash is unchanged skips updateKeyHash.
            if (composer.S || composer.P() != keyHash) {
                ComposeNodes.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = m3.j_2.c
            b2.b_2.A(composer, setModifier, materialized)
            val firstValue = firstField.value as String
            // The change callback is created at most once. P's value is kept unless it is the
            // emptyValue sentinel; only then is a StateSetter over firstField built and stored
            // with m0, so later passes hand the same instance to m5_2.b.
            var onFirstChange = composer.P()
            val emptyValue = b2.n_2.a
            if (onFirstChange === emptyValue) {
                onFirstChange = StateSetter(firstField, 16)
                composer.m0(onFirstChange)
            }
            m5_2.b(firstValue, onFirstChange as Function1<String, Unit>, null, false, null, ComposableLambdas.firstFieldLabel,
                    null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1572912,
                    12582912, 8257468)
            val secondValue = secondField.value as String
            // Built only when the sentinel is found, with no input comparison, so the stored
            // setter keeps pointing at the secondField state captured when it was first created.
            var onSecondChange = composer.P()
            if (onSecondChange === emptyValue) {
                onSecondChange = StateSetter(secondField, 17)
                composer.m0(onSecondChange)
            }
            m5_2.b(secondValue, onSecondChange as Function1<String, Unit>, null, false, null,
                    ComposableLambdas.secondFieldLabel, null, null, null, null, null, false, null, null, null, true, 0,
                    0, null, null, composer, 1572912, 12582912, 8257468)
            val centerVertically = n2.c_2.U
            // Row policy with vertical centering, so the toggle and its label share a centre line.
            // The same createNode and setters as the column are reused for this node.
            val row = c1.c1_2.a(c1.l_2.a, centerVertically, composer, 48)
            val rowKeyHash = composer.T.hashCode()
            val rowLocalMap = composer.l()
            val rowModifier = n2.a_2.c(composer, modifierCompanion)
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, setMeasurePolicy, row)
            b2.b_2.A(composer, setLocalMap, rowLocalMap)
            if (composer.S || composer.P() != rowKeyHash) {
                ComposeNodes.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            b2.b_2.A(composer, setModifier, rowModifier)
            val isChecked = checked.value as Boolean
            // Same create-once rule as the two inputs: the StateSetter over checked is stored on
            // the first pass and read back afterwards.
            var onCheckedChange = composer.P()
            if (onCheckedChange === emptyValue) {
                onCheckedChange = StateSetter(checked, 18)
                composer.m0(onCheckedChange)
            }
            // Receives the current Boolean and the setter over L, so a toggle writes straight back
            // into the state that drives isChecked on the next pass.
            y1.l0_2.a(isChecked, onCheckedChange as Function1<Boolean, Unit>, null, false, null, composer, 48)
            val adminText = Strings.text(R.string.org_hacer_admin)
            val typographyLocal = l9_2.a
            g8_2.b(adminText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (composer.j(typographyLocal) as k9_2).k, composer, 0, 0, 131070)
            // Pairs with the row's f0 above, so the invite text emitted next is a sibling of the
            // row inside the column rather than a child of the row.
            composer.p(true)
            val inviteText = Strings.text(R.string.org_invitar_detalle)
            val bodyStyle = (composer.j(typographyLocal) as k9_2).l
            // Uses colour s from y1.h1_2.a together with the body style, so the explanation looks
            // muted next to the inputs.
            g8_2.b(inviteText, null, (composer.j(y1.h1_2.a) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, bodyStyle, composer, 0, 0, 131066)
            // Pairs with the column's f0, so each f0 in this method is matched by exactly one
            // p(true).
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Kind 25. Renders a plan summary for plan name M and PlanStatus N, then up to three buttons:
     * the main plan button, an extra-unit offer and an upgrade offer. Each button reports through
     * the callback in L.
     */
    private fun d(composerArg: Any?, changedArg: Any?): Any? {
        val plan = M as String
        val status = N as PlanStatus
        val onOffer = L as Function1<*, *>
        val changed = changedArg as Int
        val force = (changed and 3) != 2
        val composer = composerArg as b2.v
        if (composer.S(changed and 1, force)) {
            val colorsLocal = y1.h1_2.a
            val textColor = (composer.j(colorsLocal) as y1.g1_2).i
            val modifierCompanion = n2.p_2.a
            // Padding of 18 around the whole card; the column spaces its children 4 apart through
            // c1.l_2.h(4f).
            val padded = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 18f)
            val column = c1.z_2.a(c1.l_2.h(4f), n2.c_2.W, composer, 6)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = n2.a_2.c(composer, padded)
            val createNode = m3.j_2.b
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, m3.j_2.e, column)
            b2.b_2.A(composer, m3.j_2.d, localMap)
            val setKeyHash = m3.j_2.f
            if (composer.S || composer.P() != keyHash) {
                ComposeNodes.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            b2.b_2.A(composer, m3.j_2.c, materialized)
            // quantity and currentQuantity read the same field. quantity feeds the texts and plan
            // name, while currentQuantity is what gets compared with maxQuantity when deciding
            // which offers exist.
            val quantity = status.quantity
            val currentQuantity = status.quantity
            val extraPlan = status.extraPlan
            val maxQuantity = status.maxQuantity
            val activatedAt = status.activatedAt
            val inUse = status.inUse
            // The plan's display name depends on both quantity and plan, because
            // Formats.planNameRes picks the resource from both. The result is inserted into the
            // pl_tu_plan heading.
            val planName = x.c_2.V(composer, Formats.planNameRes(quantity, plan))
            val planTitle = x.c_2.U(R.string.pl_tu_plan, arrayOf<Any?>(planName), composer)
            val typographyLocal = l9_2.a
            val titleStyle = (composer.j(typographyLocal) as k9_2).g
            g8_2.b(planTitle, null, textColor, 0L, b4.u_2.Q, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                    1572864, 0, 131002)
            // Only the exact string "kids" takes this branch. It shows usage against the total,
            // and when inUse is null it falls back to quantity, so inUse=null and quantity=3
            // passes (3, 3) to pc_ninos.
            if (plan == "kids") {
                composer.b0(1890153831)
                g8_2.b(x.c_2.U(R.string.pc_ninos, arrayOf<Any?>(inUse ?: quantity, quantity), composer), null,
                        textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                composer.p(false)
            } else {
                // Any other plan shows the included count, then usage only when inUse is known,
                // then the extra price and maximum only when extraPlan is non-empty.
                composer.b0(-1534666710)
                g8_2.b(x.c_2.U(R.string.pc_incluidas, arrayOf<Any?>(status.included), composer), null, textColor, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                // A b0 group is opened on both paths even when nothing is drawn, so the p(false)
                // after it always has a group to pair with and the nesting is the same either way.
                if (inUse == null) {
                    composer.b0(-1534563326)
                } else {
                    composer.b0(-1534563325)
                    g8_2.b(x.c_2.U(R.string.pc_en_uso, arrayOf<Any?>(inUse, quantity), composer), null, textColor, 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                }
                composer.p(false)
                // An empty extraPlan suppresses the pc_adicionales line. The same emptiness test
                // later also suppresses the extra-unit button.
                if (extraPlan.length > 0) {
                    composer.b0(1890164512)
                    g8_2.b(x.c_2.U(R.string.pc_adicionales, arrayOf<Any?>(status.extraPrice, maxQuantity), composer),
                            null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.b0(-1538215187)
                }
                composer.p(false)
                // The first p(false) ends the extra-price group and the second ends this else
                // branch's group opened with b0(-1534666710).
                composer.p(false)
            }
            // Only a positive activatedAt shows the activation date; 0, or any negative value,
            // skips the line but still opens and closes a group.
            if (activatedAt > 0L) {
                composer.b0(1890168621)
                g8_2.b(x.c_2.U(R.string.pc_activado, arrayOf<Any?>(Formats.formatDate(activatedAt)), composer), null,
                        textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
            } else {
                composer.b0(-1538215187)
            }
            composer.p(false)
            // The expiry date and the days left are shown for every plan, with no condition on the
            // status fields.
            g8_2.b(x.c_2.U(R.string.pc_vence, arrayOf<Any?>(Formats.formatDate(status.expiresAt)), composer), null,
                    textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
            val daysLeftText = x.c_2.U(R.string.pc_dias_restantes, arrayOf<Any?>(status.daysLeft), composer)
            val labelStyle = (composer.j(typographyLocal) as k9_2).h
            g8_2.b(daysLeftText, null, (composer.j(colorsLocal) as y1.g1_2).j, 0L, null, null, 0L, null, 0L, 0, false,
                    0, 0, labelStyle, composer, 0, 0, 131066)
            // Opens a group wrapping all the buttons below; it pairs with the p(false) after the
            // extra-offer block.
            composer.b0(-1533905102)
            val cornerRadius = 14f
            val planShape = k1.e_2.b(cornerRadius)
            val planModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.c_2.h(
                            androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f), 56f, 0.0f, 2),
                    0.0f, 8f, 0.0f, 0.0f, 13)
            // Uses the non-short-circuit or, so f runs for all three inputs on every pass. The
            // cached callback is rebuilt when any of onOffer, plan or status changed, or when
            // nothing has been stored yet.
            val planChanged = composer.f(onOffer) or composer.f(plan) or composer.f(status)
            var onPlanClick = composer.P()
            val emptyValue = b2.n_2.a
            if (planChanged || onPlanClick === emptyValue) {
                // Captures onOffer, plan and status together, so a click always reports the values
                // from the pass that built it.
                onPlanClick = CapturedAction(onOffer, plan, status, 7)
                composer.m0(onPlanClick)
            }
            x5_2.b(onPlanClick as Function0<Unit>, planModifier, false, planShape, null, null, null, null,
                    ComposableLambdas.planButtonContent, composer, 805306416, 500)
            // An extra-unit offer exists only when extraPlan is non-empty and currentQuantity is
            // below maxQuantity. For example, a non-empty extraPlan at 4 of 6 gives
            // PlanOffer(extraPlan, 1, "adicional", false), while 6 of 6, or an empty extraPlan,
            // gives null and no button.
            val extraOffer: PlanOffer?
            if (extraPlan.length == 0 || currentQuantity >= maxQuantity) {
                extraOffer = null
            } else {
                extraOffer = PlanOffer(extraPlan, 1, "adicional", false)
            }
            if (extraOffer == null) {
                composer.b0(-1533583602)
                composer.p(false)
            } else {
                composer.b0(-1533583601)
                val extraShape = k1.e_2.b(cornerRadius)
                val extraModifier = androidx.compose.foundation.layout.c_2.h(
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f), 52f, 0.0f, 2)
                // The offer object is compared with f, so a new PlanOffer built on a later pass
                // can trigger a rebuild of the OfferCallback even when onOffer is unchanged.
                val extraChanged = composer.f(onOffer) or composer.f(extraOffer)
                var onExtraClick = composer.P()
                if (extraChanged || onExtraClick === emptyValue) {
                    onExtraClick = OfferCallback(onOffer, extraOffer, 0)
                    composer.m0(onExtraClick)
                }
                x5_2.g(onExtraClick as Function0<Unit>, extraModifier, false, extraShape, null, null, null,
                        ComposableLambdas.extraButtonContent, composer, 805306416, 500)
                composer.p(false)
            }
            composer.p(false)
            val upgradePlan = status.upgradePlan
            val upgradeOffer: PlanOffer?
            if (currentQuantity >= maxQuantity && upgradePlan.length != 0) {
                if (upgradePlan == "corporativo") {
                    upgradeOffer = PlanOffer("corporativo", 40, "cambio", false)
                } else if (upgradePlan == "familiar" && plan == "familiar") {
                    upgradeOffer = PlanOffer("familiar", 12, "cambio", false)
                } else if (upgradePlan == "familiar") {
                    upgradeOffer = PlanOffer("familiar", 6, "cambio", false)
                } else {
                    upgradeOffer = null
                }
            } else {
                upgradeOffer = null
            }
            if (upgradeOffer == null) {
                composer.b0(-1533197993)
                composer.p(false)
            } else {
                composer.b0(-1533197992)
                val offerPlan = upgradeOffer.plan
                // The upgrade name comes from the offer's own quantity and plan, not from the
                // current plan. It is used both in the pc_al_maximo notice and in the button
                // label.
                val upgradeName = x.c_2.V(composer, Formats.planNameRes(upgradeOffer.quantity, offerPlan))
                val maxText = x.c_2.U(R.string.pc_al_maximo, arrayOf<Any?>(maxQuantity, upgradeName), composer)
                val smallStyle = (composer.j(typographyLocal) as k9_2).k
                g8_2.b(maxText, androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 6f, 0.0f, 0.0f, 13),
                        textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, smallStyle, composer, 48, 0, 131064)
                composer.b0(1894078527)
                val upgradeShape = k1.e_2.b(cornerRadius)
                val upgradeModifier = androidx.compose.foundation.layout.c_2.h(
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f), 52f, 0.0f, 2)
                val upgradeChanged = composer.f(onOffer) or composer.f(upgradeOffer)
                var onUpgradeClick = composer.P()
                if (upgradeChanged || onUpgradeClick === emptyValue) {
                    // The last OfferCallback argument is 1, where the extra-unit callback used 0.
                    // Both forward their offer to the same onOffer.
                    onUpgradeClick = OfferCallback(onOffer, upgradeOffer, 1)
                    composer.m0(onUpgradeClick)
                }
                x5_2.g(onUpgradeClick as Function0<Unit>, upgradeModifier, false, upgradeShape, null, null, null,
                        j2.k_2.e(421999101, LabelContent(upgradeName, 3), composer), composer, 805306416, 500)
                composer.p(false)
                // The first p(false) ends the inner group opened with b0(1894078527) and the
                // second ends the upgrade branch group.
                composer.p(false)
            }
            // Pairs with the card column's f0 opened at the start of the method.
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Kind 26. Header with a picture and a centred title L. CHILD accounts get a cheering Mascot
     * at 120f; every other role gets two nested boxes, 96f and 84f, holding the contacts icon.
     */
    private fun e(composerArg: Any?, changedArg: Any?): Any? {
        val role = M as AccountRole
        val colors = N as y1.g1_2
        val primary = colors.a
        val title = L as String
        val changed = changedArg as Int
        val force = (changed and 3) != 2
        val composer = composerArg as b2.v
        if (composer.S(changed and 1, force)) {
            val modifierCompanion = n2.p_2.a
            val padded = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 24f)
            val centerHorizontally = n2.c_2.X
            val column = c1.z_2.a(c1.l_2.c, centerHorizontally, composer, 48)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = n2.a_2.c(composer, padded)
            val createNode = m3.j_2.b
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = m3.j_2.e
            b2.b_2.A(composer, setMeasurePolicy, column)
            val setLocalMap = m3.j_2.d
            b2.b_2.A(composer, setLocalMap, localMap)
            val setKeyHash = m3.j_2.f
            if (composer.S || composer.P() != keyHash) {
                ComposeNodes.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = m3.j_2.c
            b2.b_2.A(composer, setModifier, materialized)
            // Only AccountRole.CHILD takes the mascot path; every other role value falls to the
            // icon branch.
            if (role == AccountRole.CHILD) {
                composer.b0(1669585)
                Mascots.Mascot(MascotPose.CHEER, 120f, null, false, null, composer, 54, 28)
                composer.p(false)
            } else {
                composer.b0(1671747)
                val sized = androidx.compose.foundation.layout.c_2.n(modifierCompanion, 96f)
                // The three stops are primary, secondary, primary, so the sequence starts and ends
                // on the same colour around the 96f circle.
                val colorStops = arrayOfNulls<u2.r_2>(3)
                colorStops[0] = u2.r_2(primary)
                val secondary = colors.f
                colorStops[1] = u2.r_2(secondary)
                colorStops[2] = u2.r_2(primary)
                val gradientColors = b0.j_2.F(*colorStops)
                val gradient = u2.r0_2(gradientColors)
                val circle = k1.e_2.a
                val gradientModifier = androidx.compose.foundation.a_2.a(sized, gradient, circle, 4)
                val center = n2.c_2.O
                val outerBox = c1.r_2.d(center, false)
                val outerKeyHash = composer.T.hashCode()
                val outerLocalMap = composer.l()
                val outerModifier = n2.a_2.c(composer, gradientModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(createNode)
                } else {
                    composer.p0()
                }
                b2.b_2.A(composer, setMeasurePolicy, outerBox)
                b2.b_2.A(composer, setLocalMap, outerLocalMap)
                if (composer.S || composer.P() != outerKeyHash) {
                    ComposeNodes.updateKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash)
                }
                b2.b_2.A(composer, setModifier, outerModifier)
                // The inner 84f circle is filled with colors.p. Being smaller than the 96f outer
                // one, it leaves the outer background visible as a ring.
                val innerBackground = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.n(modifierCompanion, 84f), colors.p, circle)
                val innerBox = c1.r_2.d(center, false)
                val innerKeyHash = composer.T.hashCode()
                val innerLocalMap = composer.l()
                val innerModifier = n2.a_2.c(composer, innerBackground)
                composer.f0()
                if (composer.S) {
                    composer.k(createNode)
                } else {
                    composer.p0()
                }
                b2.b_2.A(composer, setMeasurePolicy, innerBox)
                b2.b_2.A(composer, setLocalMap, innerLocalMap)
                if (composer.S || composer.P() != innerKeyHash) {
                    ComposeNodes.updateKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                }
                b2.b_2.A(composer, setModifier, innerModifier)
                // The icon is tinted with colors.q, the colour paired with the inner fill
                // colors.p.
                AppIcons.AppIcon(IconKind.CONTACTS, colors.q, 40f, 2.0f, null, null, composer, 3462, 48)
                // The two p(true) calls pair with the inner and outer box f0 calls, innermost
                // first, and p(false) ends the b0 group of this branch.
                composer.p(true)
                composer.p(true)
                composer.p(false)
            }
            // A 12f spacer shared by both branches, so the title sits the same distance below the
            // mascot or the icon.
            c1.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 12f))
            val titleStyle = (composer.j(l9_2.a) as k9_2).g
            // The i4.k_2(3) argument is also used for the title and body in f, keeping these
            // headings aligned the same way.
            g8_2.b(title, null, 0L, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, titleStyle, composer, 0, 0,
                    130046)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Kind 27. Full-screen status page: the StatusMessage title, its message in the muted colour
     * s, then its primary and secondary actions handed with the L callback to u7.a_2.a.
     */
    private fun f(composerArg: Any?, changedArg: Any?): Any? {
        val message = M as StatusMessage
        val colors = N as y1.g1_2
        val onAction = L as Function1<*, *>
        val changed = changedArg as Int
        val force = (changed and 3) != 2
        val composer = composerArg as b2.v
        if (composer.S(changed and 1, force)) {
            // The fill modifier is made scrollable with a state obtained from ka.a_2.Q(composer),
            // then padded 24 by 40, so long messages scroll instead of clipping.
            val scrollModifier = androidx.compose.foundation.layout.a_2.l(
                    ka.a_2.U(androidx.compose.foundation.layout.c_2.c, ka.a_2.Q(composer), true), 24f, 40f)
            val centerHorizontally = n2.c_2.X
            val column = c1.z_2.a(c1.l_2.d, centerHorizontally, composer, 54)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = n2.a_2.c(composer, scrollModifier)
            val createNode = m3.j_2.b
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            b2.b_2.A(composer, m3.j_2.e, column)
            b2.b_2.A(composer, m3.j_2.d, localMap)
            val setKeyHash = m3.j_2.f
            if (composer.S || composer.P() != keyHash) {
                ComposeNodes.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            b2.b_2.A(composer, m3.j_2.c, materialized)
            val title = message.title
            val typographyLocal = l9_2.a
            val titleStyle = (composer.j(typographyLocal) as k9_2).e
            g8_2.b(title, null, 0L, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, titleStyle, composer, 0, 0,
                    130046)
            val modifierCompanion = n2.p_2.a
            // Fixed spacers of 10 and 28 separate the title from the body and the body from the
            // actions; both are sized through c_2.f on the bare modifier.
            c1.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 10f))
            val body = message.message
            val bodyStyle = (composer.j(typographyLocal) as k9_2).j
            g8_2.b(body, null, colors.s, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0,
                    130042)
            c1.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, 28f))
            // The two actions are passed as stored on the message; u7.a_2.a receives onAction
            // unchanged, so the caller decides how each action is handled.
            u7.a_2.a(message.primaryAction, message.secondaryAction, onAction, true, null, composer, 384)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Kind 28, not composable: p1 is coordinates and p2 a delta. The method reads the current
     * position for state, folds any change since the previous call into state.h0, records the
     * position, applies h0 through a0.g_2.j, and forwards delta.a to e0 when it is set.
     */
    private fun g(coordinatesArg: Any?, deltaArg: Any?): Any? {
        val state = M as y0.e0_2
        val lastPosition = N as Ref.LongRef
        val change = L as h3.d_2
        val coordinates = coordinatesArg as g3.v
        val delta = deltaArg as t2.a_2
        val position = m3.f_2.u(state).c(0L)
        // Only when c reports that the new position differs from lastPosition is the e of the two
        // combined into h0 through f. Repeated calls at the same position leave h0 untouched.
        if (!t2.a_2.c(position, lastPosition.element)) {
            val moved = t2.a_2.e(position, lastPosition.element)
            state.h0 = t2.a_2.f(state.h0, moved)
        }
        // Overwritten even when nothing moved, so the next call measures from this position and a
        // single move is never added to h0 twice.
        lastPosition.element = position
        a0.g_2.j(change, coordinates, state.h0)
        // e0 may be null; in that case the delta is dropped and only h0 and lastPosition are
        // updated.
        val events = state.e0
        if (events != null) {
            events.t(y0.n_2(delta.a))
        }
        return Unit
    }

    /**
     * Dispatches on s. Composable kinds treat p1 as the composer and p2 as the changed bits; kinds
     * 2, 28 and the fallback treat them as plain data. Every branch returns Unit except kind 2,
     * which returns its CallCallbacks.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val s = this.s
        val modifierCompanion = n2.p_2.a
        // Sentinel that P returns when nothing has been stored yet. Each cached callback below is
        // built only on this value or when its inputs changed.
        val emptyValue = b2.n_2.a
        val unitValue = Unit
        val third = L
        val second = N
        val first = M
        when (s) {
            0 -> {
                val modifier = first as n2.s_2
                val style = second as w1.x0_2
                val content = third as j2.f_2
                val composer = p1 as b2.o_2
                // p2 is only cast, to check its type. The flags passed on come solely from D(385),
                // so the caller's changed bits do not reach u0_2.e.
                p2 as Int
                u0_2.e(modifier, style, content, composer, b2.b_2.D(385))
                return unitValue
            }
            1 -> {
                val title = first as String
                val subtitle = second as String
                val content = third as j2.f_2
                val composer = p1 as b2.o_2
                p2 as Int
                // Pass-through like kind 0: the title, subtitle and content lambda go to
                // TitledSection with flags from D(391).
                Sections.TitledSection(title, subtitle, content, composer, b2.b_2.D(391))
                return unitValue
            }
            // Kind 2 returns a CallCallbacks for peer p1 and call id p2. It combines a
            // CallIdSource over the id, a b2.p_2 capturing the client, peerRef and peer, a b2.y_2
            // with the name, an IndexedLambda and a reference to CallClient.sync.
            2 -> {
                val callClient = first as CallClient
                val peerRef = second as Ref.ObjectRef<*>
                val name = third as String
                val peer = p1 as Peer
                val callId = p2 as String
                return CallCallbacks(CallIdSource(androidx.lifecycle.y0_2(18, callId)),
                        b2.p_2(callClient, peerRef, peer, 21), b2.y_2(7, callClient, name), IndexedLambda(12),
                        b.c0_2(0, callClient, CallClient::class.java, "sync", "sync()V", 0, 10))
            }
            // Kind 3. Emergency header row: the title with the person's name takes the leftover
            // width, then an optional location button, then the dismiss button.
            3 -> {
                val emergency = first as Emergency
                val context = second as Context
                val onDismiss = third as Function0<Unit>
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(changed and 1, force)) {
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                            c1.f_2.h(androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)), 16f, 6f)
                    val centerVertically = n2.c_2.U
                    val row = c1.c1_2.a(c1.l_2.a, centerVertically, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = n2.a_2.c(composer, rowModifier)
                    val createNode = m3.j_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    b2.b_2.A(composer, m3.j_2.e, row)
                    b2.b_2.A(composer, m3.j_2.d, localMap)
                    val setKeyHash = m3.j_2.f
                    if (composer.S || composer.P() != keyHash) {
                        ComposeNodes.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    b2.b_2.A(composer, m3.j_2.c, materialized)
                    val title = x.c_2.U(R.string.fam_emergencia_de, arrayOf<Any?>(emergency.name), composer)
                    if (!(1.0f > 0.0)) {
                        d1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // With weight 1.0 and fill true the title takes all remaining row width, which
                    // pushes the buttons to the row's end whatever the name length.
                    val weight = LayoutWeightElement(1.0f, true)
                    val titleStyle = (composer.j(l9_2.a) as k9_2).k
                    g8_2.b(title, weight, u2.r_2.c, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                            384, 0, 131064)
                    val details = emergency.details
                    // The location button needs both coordinates. A point with only latitude or
                    // only longitude shows no button, though the group is still opened so the
                    // nesting stays even.
                    if (details.latitude != null && details.longitude != null) {
                        composer.b0(-612839960)
                        // Context is checked with h and the emergency with f. A new context or
                        // emergency rebuilds the EmergencyContextAction, so a click never uses a
                        // stale one.
                        val invalid = composer.h(context) or composer.f(emergency)
                        var onLocation = composer.P()
                        if (invalid || onLocation === emptyValue) {
                            onLocation = EmergencyContextAction(context, emergency, 1)
                            composer.m0(onLocation)
                        }
                        AppButtons.ActionButton(onLocation as Function0<Unit>, null, false, null,
                                ComposableLambdas.locationButtonContent, composer, 24576, 14)
                    } else {
                        composer.b0(-1834701161)
                    }
                    composer.p(false)
                    // onDismiss is already a Function0 from the caller, so it is passed directly
                    // with no caching, and the button always appears.
                    AppButtons.ActionButton(onDismiss, null, false, null, ComposableLambdas.dismissButtonContent,
                            composer, 24576, 14)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return unitValue
            }
            // Kind 4. A single action button whose label lambda is built from familyState and
            // dialogState. The callback is rebuilt when familyState or onClose changes, and it
            // captures dialogState as well.
            4 -> {
                val familyState = first as FamilyState
                val onClose = second as Function0<Unit>
                val dialogState = third as b2.l1_2<Any?>
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(changed and 1, force)) {
                    val invalid = composer.h(familyState) or composer.f(onClose)
                    var action = composer.P()
                    if (invalid || action === emptyValue) {
                        action = b2.p_2(familyState, onClose, dialogState, 23)
                        composer.m0(action)
                    }
                    AppButtons.ActionButton(action as Function0<Unit>, null, false, null,
                            j2.k_2.e(1218510918, g4.a_2(3, familyState, dialogState), composer), composer, 24576, 14)
                } else {
                    composer.V()
                }
                return unitValue
            }
            // Kind 5. Action button for one EntryItem. The b2.p_2 callback captures the
            // controller, the item and the state in L, and is rebuilt when the controller or item
            // changes.
            5 -> {
                val controller = first as AppController
                val item = second as EntryItem
                val state = third as b2.l1_2<Any?>
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(changed and 1, force)) {
                    val invalid = composer.h(controller) or composer.f(item)
                    var action = composer.P()
                    if (invalid || action === emptyValue) {
                        action = b2.p_2(controller, item, state, 22)
                        composer.m0(action)
                    }
                    AppButtons.ActionButton(action as Function0<Unit>, null, false, null,
                            ScreenLambdas.itemButtonContent, composer, 24576, 14)
                } else {
                    composer.V()
                }
                return unitValue
            }
            // Kind 6. Precedence is an active emergency card, then a pending notice, then nothing.
            // For example, with no emergency chosen and pendingSince=1000L, EmergencyPending is
            // shown with 1000.
            6 -> {
                val familyState = first as FamilyState
                val controller = second as AppController
                val pendingSince = third as Long?
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(changed and 1, force)) {
                    // u0 may yield null, for example when the list gives it nothing; the cast to
                    // Emergency? allows that and routes to the pending check.
                    val emergency = v9.m_2.u0(familyState.emergencies) as Emergency?
                    if (emergency != null) {
                        composer.b0(-734585290)
                        val invalid = composer.h(controller) or composer.f(emergency)
                        var action = composer.P()
                        if (invalid || action === emptyValue) {
                            action = EmergencyAction(controller, emergency, 1)
                            composer.m0(action)
                        }
                        EmergencyComposables.EmergencyCard(emergency, action as Function0<Unit>, composer, 0)
                        composer.p(false)
                    } else {
                        if (pendingSince != null) {
                            composer.b0(-734581583)
                            // The since value comes straight from pendingSince on every pass. It
                            // is not part of the cache check, so only a new controller rebuilds
                            // the ControllerTask.
                            val since: Long = pendingSince
                            val invalid = composer.h(controller)
                            var action = composer.P()
                            if (invalid || action === emptyValue) {
                                action = ControllerTask(26, controller)
                                composer.m0(action)
                            }
                            EmergencyComposables.EmergencyPending(since, action as Function0<Unit>, composer, 0)
                        } else {
                            // The empty path still opens a group, so the p(false) below is matched
                            // whether or not the pending notice is drawn.
                            composer.b0(-1368998604)
                        }
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
                return unitValue
            }
            // Kind 7. Call participant tile filling its box: live video when a track exists,
            // otherwise a centred avatar, with the name and an optional subtitle pinned
            // bottom-start on top.
            7 -> {
                val participant = first as CallParticipant
                val callState = second as CallScreenState
                val windowInfo = third as p6.l_2
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(changed and 1, force)) {
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    val box = c1.r_2.d(n2.c_2.s, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = n2.a_2.c(composer, fill)
                    val createNode = m3.j_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = m3.j_2.e
                    b2.b_2.A(composer, setMeasurePolicy, box)
                    val setLocalMap = m3.j_2.d
                    b2.b_2.A(composer, setLocalMap, localMap)
                    val setKeyHash = m3.j_2.f
                    if (composer.S || composer.P() != keyHash) {
                        ComposeNodes.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = m3.j_2.c
                    b2.b_2.A(composer, setModifier, materialized)
                    val videoTrack: VideoTrack? = participant.videoTrack
                    val subtitle = participant.subtitle
                    // The null test uses the local copy of participant.videoTrack, while VideoView
                    // is passed the property again. Both reads are made during the same pass.
                    if (videoTrack != null) {
                        composer.b0(238654963)
                        VideoRenderer.VideoView(participant.videoTrack, callState.eglBase, participant.mirrored, fill,
                                null, false, composer, 199680, 16)
                        composer.p(false)
                    } else {
                        composer.b0(238658657)
                        val centerBox = c1.r_2.d(n2.c_2.O, false)
                        val centerKeyHash = composer.T.hashCode()
                        val centerLocalMap = composer.l()
                        val centerModifier = n2.a_2.c(composer, fill)
                        composer.f0()
                        if (composer.S) {
                            composer.k(createNode)
                        } else {
                            composer.p0()
                        }
                        b2.b_2.A(composer, setMeasurePolicy, centerBox)
                        b2.b_2.A(composer, setLocalMap, centerLocalMap)
                        if (composer.S || composer.P() != centerKeyHash) {
                            ComposeNodes.updateKeyHash(centerKeyHash, composer, centerKeyHash, setKeyHash)
                        }
                        b2.b_2.A(composer, setModifier, centerModifier)
                        // The avatar is 96f when windowInfo.s equals 1 and 56f for any other
                        // value.
                        AppComposables.Avatar(participant.name, if (windowInfo.s == 1) 96f else 56f, false, null, 0,
                                composer, 0, 28)
                        composer.p(true)
                        composer.p(false)
                    }
                    val bottomStart = n2.c_2.Q
                    // The label column is aligned bottom-start in the outer box and padded 8, so
                    // it overlays the video or avatar rather than sitting below it.
                    val labelPosition = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.b_2.a.a(bottomStart), 8f)
                    val column = c1.z_2.a(c1.l_2.c, n2.c_2.W, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocalMap = composer.l()
                    val columnModifier = n2.a_2.c(composer, labelPosition)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    b2.b_2.A(composer, setMeasurePolicy, column)
                    b2.b_2.A(composer, setLocalMap, columnLocalMap)
                    if (composer.S || composer.P() != columnKeyHash) {
                        ComposeNodes.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    b2.b_2.A(composer, setModifier, columnModifier)
                    val name = participant.name
                    val medium = b4.u_2.R
                    g8_2.b(name, null, 0L, u7.a_2.z(13), medium, null, 0L, null, 0L, 2, false, 1, 0, null, composer,
                            1597440, 24960, 241582)
                    // Only a non-empty subtitle is drawn, in size 11 and muted colour s; an empty
                    // one still opens a group.
                    if (subtitle.length > 0) {
                        composer.b0(2131705729)
                        val smallSize = u7.a_2.z(11)
                        g8_2.b(subtitle, null, (composer.j(y1.h1_2.a) as y1.g1_2).s, smallSize, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
                    } else {
                        composer.b0(1906742325)
                    }
                    // p(false) ends the subtitle group; the two p(true) calls pair with the label
                    // column and the outer box, in that order.
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return unitValue
            }
            8 -> {
                val summary = first as FamilySummary
                val controller = second as AppController
                val onClose = third as Function0<Unit>
                val composer = p1 as b2.o_2
                p2 as Int
                // Pass-through: the summary, controller and close callback go to
                // FamilySummaryCard, with flags from D(1) instead of the caller's p2.
                AppComposables.FamilySummaryCard(summary, controller, onClose, composer, b2.b_2.D(1))
                return unitValue
            }
            // Kind 9. Shows one of two buttons depending on switchState.enabled. Each branch opens
            // its own b0 group and caches its own callback: ControllerAction when enabled,
            // ControllerStateAction over L when not.
            9 -> {
                val switchState = first as SwitchState
                val controller = second as AppController
                val state = third as b2.l1_2<Any?>
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(changed and 1, force)) {
                    if (switchState.enabled) {
                        composer.b0(-393127645)
                        val invalid = composer.h(controller)
                        var action = composer.P()
                        if (invalid || action === emptyValue) {
                            action = ControllerAction(1, controller)
                            composer.m0(action)
                        }
                        AppButtons.ActionButton(action as Function0<Unit>, null, false, null,
                                ScreenLambdas.enabledStateButtonContent, composer, 24576, 14)
                        composer.p(false)
                    } else {
                        composer.b0(-393124132)
                        val invalid = composer.h(controller)
                        var action = composer.P()
                        if (invalid || action === emptyValue) {
                            action = ControllerStateAction(controller, state, 5)
                            composer.m0(action)
                        }
                        AppButtons.ActionButton(action as Function0<Unit>, null, false, null,
                                ScreenLambdas.disabledStateButtonContent, composer, 24576, 14)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
                return unitValue
            }
            // Kind 10. Submit button enabled only for a code of 4 to 8 characters. For example,
            // "123" and "123456789" leave it disabled and "1234" enables it. The length is reread
            // from the state on every pass.
            10 -> {
                val onSubmit = first as Function1<*, *>
                val code = second as b2.l1_2<Any?>
                val label = third as String
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(changed and 1, force)) {
                    // Only onSubmit is compared, because the code state object is captured by
                    // CallbackStateAction and read when the button is clicked.
                    val invalid = composer.f(onSubmit)
                    var action = composer.P()
                    if (invalid || action === emptyValue) {
                        action = CallbackStateAction(onSubmit, code, 1)
                        composer.m0(action)
                    }
                    val submit = action as Function0<Unit>
                    val length = (code.value as String).length
                    AppButtons.ActionButton(submit, null, 4 <= length && length < 9, null,
                            j2.k_2.e(-631062971, LabelContent(label, 1), composer), composer, 24576, 10)
                } else {
                    composer.V()
                }
                return unitValue
            }
            // Kind 11. Action button for a ChildProfile. Both the controller and the child are
            // checked with h, and either change rebuilds the ProfileAction that also captures the
            // state in L.
            11 -> {
                val controller = first as AppController
                val child = second as ChildProfile
                val state = third as b2.l1_2<Any?>
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(changed and 1, force)) {
                    val invalid = composer.h(controller) or composer.h(child)
                    var action = composer.P()
                    if (invalid || action === emptyValue) {
                        action = ProfileAction(controller, child, state, 1)
                        composer.m0(action)
                    }
                    AppButtons.ActionButton(action as Function0<Unit>, null, false, null,
                            ScreenLambdas.childButtonContent, composer, 24576, 14)
                } else {
                    composer.V()
                }
                return unitValue
            }
            12 -> {
                val child = first as ChildProfile
                val controller = second as AppController
                val onEvent = third as Function2<*, *, *>
                val composer = p1 as b2.o_2
                p2 as Int
                // Pass-through to ChildProfileSection with flags from D(9); kind 13 does the same
                // for FamilySection.
                AppComposables.ChildProfileSection(child, controller, onEvent, composer, b2.b_2.D(9))
                return unitValue
            }
            13 -> {
                val familyState = first as FamilyState
                val controller = second as AppController
                val onEvent = third as Function2<*, *, *>
                val composer = p1 as b2.o_2
                p2 as Int
                AppComposables.FamilySection(familyState, controller, onEvent, composer, b2.b_2.D(9))
                return unitValue
            }
            14 -> {
                val child = first as ChildProfile
                val controller = second as AppController
                val onClose = third as Function0<Unit>
                val composer = p1 as b2.o_2
                p2 as Int
                // Pass-through to ChildProfileCard with flags from D(393).
                AppComposables.ChildProfileCard(child, controller, onClose, composer, b2.b_2.D(393))
                return unitValue
            }
            // Kind 15. Selection button; a CapturedAction with tag 1 captures the controller, the
            // entry and the state in L, and is rebuilt when the controller or entry changes.
            15 -> {
                val controller = first as AppController
                val entry = second as SelectedEntry
                val state = third as b2.l1_2<Any?>
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(changed and 1, force)) {
                    val invalid = composer.h(controller) or composer.f(entry)
                    var action = composer.P()
                    if (invalid || action === emptyValue) {
                        action = CapturedAction(controller, entry, state, 1)
                        composer.m0(action)
                    }
                    AppButtons.ActionButton(action as Function0<Unit>, null, false, null,
                            ScreenLambdas.selectionButtonContent, composer, 24576, 14)
                } else {
                    composer.V()
                }
                return unitValue
            }
            16 -> {
                val message = first as String
                val onConfirm = second as Function0<Unit>
                val onDismiss = third as Function0<Unit>
                val composer = p1 as b2.o_2
                p2 as Int
                // Pass-through to ConfirmDialog with the message and both callbacks, flags from
                // D(385).
                AppComposables.ConfirmDialog(message, onConfirm, onDismiss, composer, b2.b_2.D(385))
                return unitValue
            }
            // Kind 17. Request button enabled only while no request has been sent and the code has
            // 4 to 8 characters. For example, sent=false with "12345" enables it; sent=true
            // disables it for any code.
            17 -> {
                val controller = first as AppController
                val familyState = second as FamilyState
                val code = third as b2.l1_2<Any?>
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(changed and 1, force)) {
                    // Only the controller is checked. The code state is captured by
                    // ControllerStateAction and the enabled flag is recomputed each pass, so
                    // neither needs a rebuild.
                    val invalid = composer.h(controller)
                    var action = composer.P()
                    if (invalid || action === emptyValue) {
                        action = ControllerStateAction(controller, code, 1)
                        composer.m0(action)
                    }
                    val submit = action as Function0<Unit>
                    val enabled: Boolean
                    if (!familyState.requestState.sent) {
                        val length = (code.value as String).length
                        if (4 <= length && length < 9) {
                            enabled = true
                        } else {
                            enabled = false
                        }
                    } else {
                        enabled = false
                    }
                    AppButtons.ActionButton(submit, null, enabled, null, ScreenLambdas.codeButtonContent, composer,
                            24576, 10)
                } else {
                    composer.V()
                }
                return unitValue
            }
            // Kind 18. Scrollable deletion and reset form: a danger notice, three explanation
            // texts, the code input, a sent notice when applicable, and a reset question with a
            // button that opens the dialog state in L.
            18 -> {
                val requestState = (first as FamilyState).requestState
                val code = second as b2.l1_2<Any?>
                val resetDialog = third as b2.l1_2<Any?>
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(changed and 1, force)) {
                    val scrollState = ka.a_2.Q(composer)
                    // The scroll state from ka.a_2.Q backs the column's scroll modifier; items are
                    // spaced by the same 8 reused later as padding.
                    val scrollModifier = c1.f_2.e(ka.a_2.U(modifierCompanion, scrollState, true))
                    val spacing = 8f
                    val column = c1.z_2.a(c1.l_2.h(spacing), n2.c_2.W, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = n2.a_2.c(composer, scrollModifier)
                    val createNode = m3.j_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    b2.b_2.A(composer, m3.j_2.e, column)
                    b2.b_2.A(composer, m3.j_2.d, localMap)
                    val setKeyHash = m3.j_2.f
                    if (composer.S || composer.P() != keyHash) {
                        ComposeNodes.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    b2.b_2.A(composer, m3.j_2.c, materialized)
                    Notices.DangerNotice(composer, 0)
                    g8_2.b(Strings.text(R.string.kid_borrar_explica), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 0, 0, 262142)
                    val keysText = Strings.text(R.string.ms_eliminaran_llaves_chats_sesion)
                    val typographyLocal = l9_2.a
                    val bodyStyle = (composer.j(typographyLocal) as k9_2).l
                    val colorsLocal = y1.h1_2.a
                    g8_2.b(keysText, null, (composer.j(colorsLocal) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, bodyStyle, composer, 0, 0, 131066)
                    g8_2.b(Strings.text(R.string.req_borrar_explica), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, (composer.j(typographyLocal) as k9_2).l, composer, 0, 0, 131070)
                    val codeValue = code.value as String
                    // c4.s_2 and x0_2 instances are created on every pass and passed into m5_2.b
                    // alongside the code value.
                    val masking = c4.s_2()
                    // Once the request has been sent the input is passed as not editable, so the
                    // code stays as it was submitted.
                    val editable = !requestState.sent
                    val keyboard = x0_2(0, 8, 7, 115)
                    var onCodeChange = composer.P()
                    if (onCodeChange === emptyValue) {
                        // The m_2 change callback over code is built only when P returns the
                        // sentinel, so it keeps writing into the first code state it captured.
                        onCodeChange = m_2(code, 16)
                        composer.m0(onCodeChange)
                    }
                    m5_2.b(codeValue, onCodeChange as Function1<String, Unit>, null, editable, null,
                            ScreenLambdas.codeFieldLabel, null, null, null, null, null, false, masking, keyboard, null,
                            true, 0, 0, null, null, composer, 1572912, 12779520, 8208308)
                    // The sent notice only appears after submission; the other path opens an empty
                    // group so the following p(false) stays matched.
                    if (requestState.sent) {
                        composer.b0(690874747)
                        g8_2.b(Strings.text(R.string.req_enviado), null, (composer.j(colorsLocal) as y1.g1_2).s, 0L,
                                null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                    } else {
                        composer.b0(-72039399)
                    }
                    composer.p(false)
                    val resetQuestion = Strings.text(R.string.kid_restablecer_pregunta)
                    val questionStyle = (composer.j(typographyLocal) as k9_2).l
                    val questionColor = (composer.j(colorsLocal) as y1.g1_2).s
                    // Reuses spacing as top padding, adding 8 above the reset question on top of
                    // the column gap.
                    g8_2.b(resetQuestion,
                            androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13),
                            questionColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, questionStyle, composer, 48, 0,
                            131064)
                    // StateAction over resetDialog is created once, without input checks, and
                    // handed to x5_2.g as the reset button's click.
                    var onReset = composer.P()
                    if (onReset === emptyValue) {
                        onReset = StateAction(resetDialog, 6)
                        composer.m0(onReset)
                    }
                    x5_2.g(onReset as Function0<Unit>, null, false, k1.e_2.b(12f), null, null, null,
                            ScreenLambdas.resetButtonContent, composer, 805306374, 502)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return unitValue
            }
            // Kind 19. Confirm button whose CapturedAction with tag 3 captures the callback and
            // both states; only a change of onConfirm rebuilds it. The "1 and changed" test equals
            // the "changed and 1" form used elsewhere.
            19 -> {
                val onConfirm = first as Function1<*, *>
                val firstState = second as b2.l1_2<Any?>
                val secondState = third as b2.l1_2<Any?>
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(1 and changed, force)) {
                    val invalid = composer.f(onConfirm)
                    var action = composer.P()
                    if (invalid || action === emptyValue) {
                        action = CapturedAction(onConfirm as Any, firstState as Any, secondState as Any, 3)
                        composer.m0(action)
                    }
                    AppButtons.ActionButton(action as Function0<Unit>, null, false, null,
                            ComposableLambdas.confirmButtonContent, composer, 24576, 14)
                } else {
                    composer.V()
                }
                return unitValue
            }
            // Kind 20. Same shape as kind 19, with a two-argument callback and tag 2; the states
            // in N and L are captured, not compared.
            20 -> {
                val onSubmit = first as Function2<*, *, *>
                val firstState = second as b2.l1_2<Any?>
                val secondState = third as b2.l1_2<Any?>
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(1 and changed, force)) {
                    val invalid = composer.f(onSubmit)
                    var action = composer.P()
                    if (invalid || action === emptyValue) {
                        action = CapturedAction(onSubmit as Any, firstState as Any, secondState as Any, 2)
                        composer.m0(action)
                    }
                    AppButtons.ActionButton(action as Function0<Unit>, null, false, null,
                            ComposableLambdas.submitButtonContent, composer, 24576, 14)
                } else {
                    composer.V()
                }
                return unitValue
            }
            // Kind 21. Group list: the item builder from k2.e_2 is rebuilt when the group
            // controller or state changes, and passed as the trailing lambda to b0.j_2.d on a
            // modifier shaped with 420.
            21 -> {
                val groupController = first as GroupController
                val groupState = second as GroupState
                val state = third as b2.l1_2<Any?>
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(changed and 1, force)) {
                    val listModifier = androidx.compose.foundation.layout.c_2.h(modifierCompanion, 0.0f, 420f, 1)
                    val invalid = composer.h(groupController) or composer.h(groupState)
                    var content = composer.P()
                    if (invalid || content === emptyValue) {
                        content = k2.e_2(groupController, groupState, state, 24)
                        composer.m0(content)
                    }
                    b0.j_2.d(listModifier, null, null, null, null, null, false, null, content as Function1<*, *>,
                            composer, 6, 510)
                } else {
                    composer.V()
                }
                return unitValue
            }
            // Kind 22. Group completion button; CapturedAction tag 4 captures onDone, groupState
            // and the state in L, and is rebuilt when onDone or groupState changes.
            22 -> {
                val onDone = first as Function0<Unit>
                val groupState = second as GroupState
                val state = third as b2.l1_2<Any?>
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val composer = p1 as b2.v
                if (composer.S(1 and changed, force)) {
                    val invalid = composer.f(onDone) or composer.h(groupState)
                    var action = composer.P()
                    if (invalid || action === emptyValue) {
                        action = CapturedAction(onDone, groupState, state, 4)
                        composer.m0(action)
                    }
                    AppButtons.ActionButton(action as Function0<Unit>, null, false, null,
                            ComposableLambdas.groupButtonContent, composer, 24576, 14)
                } else {
                    composer.V()
                }
                return unitValue
            }
            23 -> {
                val groupController = first as GroupController
                val groupState = second as GroupState
                val onClose = third as Function0<Unit>
                val composer = p1 as b2.o_2
                p2 as Int
                // Pass-through to GroupSheet with flags from D(457).
                GroupComposables.GroupSheet(groupController, groupState, onClose, composer, b2.b_2.D(457))
                return unitValue
            }
            // Kinds 24 to 28 forward p1 and p2 unchanged to the helpers, which read M, N and L
            // themselves.
            24 -> return b(p1, p2)
            25 -> return d(p1, p2)
            26 -> return e(p1, p2)
            27 -> return f(p1, p2)
            28 -> return g(p1, p2)
            else -> {
                // Fallback kind: scroll step where p1 is the target value and p2 is ignored.
                // consumed holds the amount already applied, so each call sends only the rest, and
                // whatever was used is added back.
                val consumed = first as Ref.FloatRef
                val scrollScope = second as y0.p1_2
                val scrollState = third as y0.n1_2
                val value = p1 as Float
                p2 as Float
                // Only the remainder since the last call is passed on. For example, value=30 with
                // consumed=10 sends 20 through d and h; a repeat call with 30 after all 20 was
                // used sends 0.
                val offset = scrollScope.h(scrollScope.d(value - consumed.element))
                val logic = scrollState.a
                val used = scrollScope.d(scrollScope.g(logic.c(logic.k, offset, 1)))
                // Adds the amount actually used, which may be less than requested, so a partly
                // consumed step is retried on the next call rather than lost.
                consumed.element += used
                return unitValue
            }
        }
    }
}
