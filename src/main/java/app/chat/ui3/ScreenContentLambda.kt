/*
 * Draws one of many screen bodies, chosen by an integer variant, and passes the shared UiState and
 * ChatSessionManager to each. The two-argument constructors fix the variant at 13 or 4, and the
 * four-argument one takes it directly. invoke then dispatches through a when on that value. Only
 * variants 4 and 13 are implemented here. One shows an update screen with a logo, notices, an
 * optional message, one of three action areas and, for child profiles, contact buttons. The other
 * lists every Findable entry as a row with a selector. Both make matched f0/p(true) and
 * b0/p(false) calls around what they emit.
 */
package app.chat.ui3

import app.chat.task.ComposeRuntime as NodeUpdater
import y1.*
import b2.*
import app.chat.contacts.ContactLabel
import com.lanledor.chat.kids.R

// Composable bodies of the screens; the variant selects which one is drawn.
class ScreenContentLambda : Function2<b2.o_2, Int, Unit> {
    /**
     * Set once in a constructor. Values 0 through 18 pick a screen and any other value falls to
     * OrganizationPanel. Several values share a target: 9, 11 and 12 all draw drawFamilyContent,
     * and 14, 15 and 16 all draw showChildrenPlan.
     */
    @JvmField
    val variant: Int

    @JvmField
    val callbacks: ChatSessionManager

    @JvmField
    val uiState: UiState

    /**
     * Only the parameter order separates this overload from the next. Passing callbacks first
     * gives variant 13 (FindableList), and passing uiState first gives variant 4
     * (ScreenBodyNoTitle).
     */
    constructor(callbacks: ChatSessionManager, uiState: UiState) {
        variant = 13
        this.callbacks = callbacks
        this.uiState = uiState
    }

    constructor(uiState: UiState, callbacks: ChatSessionManager) {
        variant = 4
        this.uiState = uiState
        this.callbacks = callbacks
    }

    // The third argument is not used; the last one selects the variant.
    constructor(uiState: UiState, callbacks: ChatSessionManager, ignored: Int, variant: Int) {
        this.variant = variant
        this.uiState = uiState
        this.callbacks = callbacks
    }

    /**
     * Only variants 4 and 13 forward the caller's changed value. Every other branch passes
     * b2.b_2.D(9) in its place.
     */
    override fun invoke(composer: b2.o_2, changed: Int) {
        when (variant) {
            0 -> {
                EmergencyAlertsSection(uiState, callbacks, composer, b2.b_2.D(9))
            }
            1 -> {
                LocationSharingDetail(uiState, callbacks, composer, b2.b_2.D(9))
            }
            2 -> {
                QrScanScreen(uiState, callbacks, composer, b2.b_2.D(9))
            }
            3 -> {
                showMembers(uiState, callbacks, composer, b2.b_2.D(9))
            }
            4 -> {
                ScreenBodyNoTitle(uiState, callbacks, composer, changed)
            }
            5 -> {
                ChatContentPanel(uiState, callbacks, composer, b2.b_2.D(9))
            }
            6 -> {
                chatFooter(uiState, callbacks, composer, b2.b_2.D(9))
            }
            7 -> {
                RecordingPanel(uiState, callbacks, composer, b2.b_2.D(9))
            }
            8 -> {
                ApprovalContent(uiState, callbacks, composer, b2.b_2.D(9))
            }
            9 -> {
                drawFamilyContent(uiState, callbacks, composer, b2.b_2.D(9))
            }
            10 -> {
                ContactRequests(uiState, callbacks, composer, b2.b_2.D(9))
            }
            11 -> {
                drawFamilyContent(uiState, callbacks, composer, b2.b_2.D(9))
            }
            12 -> {
                drawFamilyContent(uiState, callbacks, composer, b2.b_2.D(9))
            }
            13 -> {
                FindableList(uiState, callbacks, composer, changed)
            }
            14 -> {
                showChildrenPlan(uiState, callbacks, composer, b2.b_2.D(9))
            }
            15 -> {
                showChildrenPlan(uiState, callbacks, composer, b2.b_2.D(9))
            }
            16 -> {
                showChildrenPlan(uiState, callbacks, composer, b2.b_2.D(9))
            }
            17 -> {
                ShareCodeCard(uiState, callbacks, composer, b2.b_2.D(9))
            }
            18 -> {
                EngineInputForm(uiState, callbacks, composer, b2.b_2.D(9))
            }
            else -> {
                // Reached for negative variants and for any value above 18.
                OrganizationPanel(uiState, callbacks, composer, b2.b_2.D(9))
            }
        }
    }

    /**
     * Builds one column, padded with 32, that holds in order: the logo, a title, a notice, the
     * optional update message, one of three action areas, and contact buttons for child profiles.
     * The body runs only when composerImpl.S(...) returns true; otherwise V() is the only call
     * made.
     */
    private fun ScreenBodyNoTitle(
        uiState: UiState,
        callbacks: ChatSessionManager,
        composer: b2.o_2,
        changed: Int
    ) {
        val modifier = n2.p_2.a
        val empty = b2.n_2.a
        val composerImpl = composer as b2.v
        // The second argument tests the two low bits of changed against 2. For example, changed =
        // 2 passes false and changed = 0 or 1 passes true, while bit 0 is passed as the first
        // argument.
        if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
            val columnModifier = ka.a_2.U(
                androidx.compose.foundation.layout.a_2.k(c1.f_2.g(modifier), 32f),
                ka.a_2.Q(composerImpl),
                true
            )
            val alignment = n2.c_2.X
            val columnPolicy = c1.z_2.a(c1.l_2.d, alignment, composerImpl, 54)
            // The hash is taken before f0 so that it can be compared at 135 with the value read
            // back from P().
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = n2.a_2.c(composerImpl, columnModifier)
            val nodeConstructor = m3.j_2.b
            composerImpl.f0()
            // When S is true, nodeConstructor goes to k; otherwise p0 is called. The same flag
            // also forces the key hash write at 135.
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.p0()
            }
            b2.b_2.A(composerImpl, m3.j_2.e, columnPolicy)
            b2.b_2.A(composerImpl, m3.j_2.d, localMap)
            val setKeyHash = m3.j_2.f
            // The hash is written through updateKeyHash when S is set or when P() returns a
            // different value. An unchanged hash is therefore not written again.
            if (composerImpl.S || composerImpl.P() != keyHash) {
                NodeUpdater.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            b2.b_2.A(composerImpl, m3.j_2.c, materialized)
            c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 48f))
            k8.b_2.d(
                u7.a_2.G(composerImpl, R.drawable.chatoperia_logo), null,
                a.a_2.l(androidx.compose.foundation.layout.c_2.n(modifier, 88f), k1.e_2.b(20f)), null, null,
                0.0f, composerImpl, 48, 120
            )
            val large = 24f
            c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, large))
            val title = AppText.getString(R.string.ms_debes_actualizar_aplicacion)
            val typographyLocal = y1.l9_2.a
            val titleStyle = (composerImpl.j(typographyLocal) as y1.k9_2).f
            y1.g8_2.b(
                title, null, 0L, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, titleStyle, composerImpl, 0, 0,
                130046
            )
            val small = 12f
            c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, small))
            val notice = AppText.getString(R.string.ms_hay_actualizaciones_importantes_seguridad)
            val colorsLocal = y1.h1_2.a
            y1.g8_2.b(
                notice, null, (composerImpl.j(colorsLocal) as y1.g1_2).s, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false,
                0, 0, null, composerImpl, 0, 0, 261114
            )
            // profile is read here but is first used at 180.
            val message = uiState.updateMessage
            val profile = uiState.profile
            // Each branch calls b0 with its own number and ends with p(false), even the null
            // branch that emits nothing. As a result, both paths make the same pair of calls with
            // different keys.
            if (message == null) {
                composerImpl.b0(213048403)
                composerImpl.p(false)
            } else {
                composerImpl.b0(213048404)
                c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, small))
                val messageColor = (composerImpl.j(colorsLocal) as y1.g1_2).s
                val messageStyle = (composerImpl.j(typographyLocal) as y1.k9_2).l
                y1.g8_2.b(
                    message, null, messageColor, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, messageStyle,
                    composerImpl, 0, 0, 130042
                )
                composerImpl.p(false)
            }
            c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, large))
            val updateAvailable = uiState.updateAvailable
            // Three outcomes. If updateAvailable is true and needsApproval is true,
            // ApprovalContent is drawn inline with 8 as its last argument. If updateAvailable is
            // true and needsApproval is false, the update button is shown and gets
            // !uiState.updating as its third argument. If updateAvailable is false, the dismiss
            // button is shown with false in that place.
            if (updateAvailable && profile.needsApproval) {
                composerImpl.b0(213369006)
                ApprovalContent(uiState, callbacks, composerImpl, 8)
                composerImpl.p(false)
            } else if (updateAvailable) {
                composerImpl.b0(213464641)
                // onClick is taken from P(). It is replaced and handed to m0 only when
                // h(callbacks) is true or when P() returned the `empty` marker.
                val callbacksChanged = composerImpl.h(callbacks)
                var onClick = composerImpl.P()
                if (callbacksChanged || onClick === empty) {
                    // The download (FamilyActionTask 18, on the engine's lane); SessionAction 20, which stood
                    // here, is the engine's start-up load.
                    onClick = { callbacks.submitTask(1, FamilyActionTask(18, callbacks)) }
                    composerImpl.m0(onClick)
                }
                y1.x5_2.b(
                    onClick as Function0<Unit>, null, !uiState.updating, k1.e_2.b(small), null, null, null, null,
                    ButtonContents.update, composerImpl, 805306368, 498
                )
                composerImpl.p(false)
            } else {
                composerImpl.b0(213640721)
                // Same reuse rule as the update button, here building SessionAction(21,
                // callbacks).
                val callbacksChanged = composerImpl.h(callbacks)
                var onClick = composerImpl.P()
                if (callbacksChanged || onClick === empty) {
                    onClick = SessionAction(21, callbacks)
                    composerImpl.m0(onClick)
                }
                y1.x5_2.b(
                    onClick as Function0<Unit>, null, false, k1.e_2.b(small), null, null, null, null,
                    ButtonContents.dismiss, composerImpl, 805306368, 502
                )
                composerImpl.p(false)
            }
            val contacts = profile.contacts
            // Needs role to equal exactly "child" and a non-empty contact list. For a parent
            // profile, or for a child with no contacts, the else branch calls b0 with a different
            // number and emits nothing.
            if (profile.role == "child" && contacts.isNotEmpty()) {
                composerImpl.b0(213885590)
                c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, large))
                y1.g8_2.b(
                    AppText.getString(R.string.ms_mientras_tanto_puedes_hablar),
                    null, (composerImpl.j(colorsLocal) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composerImpl, 0, 0, 262138
                )
                // One button per contact, in list order, and a repeated contact gets its own
                // button. Each contact's lambda is rebuilt when h(callbacks) or f(contact) reports
                // true, so every iteration checks its own contact.
                for (contact in contacts) {
                    val shape = k1.e_2.b(small)
                    val itemModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 8f, 0.0f, 0.0f, 13)
                    val inputsChanged = composerImpl.h(callbacks) or composerImpl.f(contact)
                    var onClick = composerImpl.P()
                    if (inputsChanged || onClick === empty) {
                        // The button's content is ContactLabel(6, contact), passed through
                        // j2.k_2.e with the fixed key -62646501.
                        onClick = ContactAction(3, callbacks, contact)
                        composerImpl.m0(onClick)
                    }
                    y1.x5_2.g(
                        onClick as Function0<Unit>, itemModifier, false, shape, null, null, null,
                        j2.k_2.e(-62646501, ContactLabel(6, contact), composerImpl), composerImpl, 805306416, 500
                    )
                }
            } else {
                composerImpl.b0(195459469)
            }
            // This p(false) pairs with the b0 call of whichever contact branch ran, and p(true)
            // pairs with the f0 at 126. Dropping either one unbalances the calls.
            composerImpl.p(false)
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
    }

    /**
     * Draws a column with a padlock icon of size 96, then one row per Findable entry in
     * declaration order. Each row's modifier wraps a row click lambda. The row holds a selector
     * that is marked when uiState.findable equals that entry, followed by the entry's label and a
     * translated detail line.
     */
    private fun FindableList(
        uiState: UiState,
        callbacks: ChatSessionManager,
        composer: b2.o_2,
        changed: Int
    ) {
        val modifier = n2.p_2.a
        val empty = b2.n_2.a
        val alignment = n2.c_2.W
        val composerImpl = composer as b2.v
        // The same S check on changed as in ScreenBodyNoTitle decides between drawing and calling
        // V().
        if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
            val columnPolicy = c1.z_2.a(c1.l_2.c, alignment, composerImpl, 0)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = n2.a_2.c(composerImpl, modifier)
            val nodeConstructor = m3.j_2.b
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.p0()
            }
            b2.b_2.A(composerImpl, m3.j_2.e, columnPolicy)
            b2.b_2.A(composerImpl, m3.j_2.d, localMap)
            val columnKeyHashSetter = m3.j_2.f
            if (composerImpl.S || composerImpl.P() != keyHash) {
                NodeUpdater.updateKeyHash(keyHash, composerImpl, keyHash, columnKeyHashSetter)
            }
            b2.b_2.A(composerImpl, m3.j_2.c, materialized)
            UiToolkit.drawIcon(IconType.PADLOCK, 96f, composerImpl, 54)
            // This b0 brackets the whole loop and pairs with the p(false) at 349.
            composerImpl.b0(864852820)
            for (findable in Findable.entries) {
                val rowBase = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                // The check includes findable.ordinal, so each entry's lambda is replaced on its
                // own. FindableAction mode 1 is built for the row and mode 2 for the selector,
                // both for the same entry.
                val rowInputsChanged = composerImpl.h(callbacks) or composerImpl.d(findable.ordinal)
                var onRowClick = composerImpl.P()
                if (rowInputsChanged || onRowClick === empty) {
                    onRowClick = FindableAction(callbacks, findable, 1)
                    composerImpl.m0(onRowClick)
                }
                val rowModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.e(rowBase, false, null, onRowClick as Function0<Unit>, 15),
                    0.0f, 6f, 1
                )
                val verticalAlignment = n2.c_2.T
                val rowPolicy = c1.c1_2.a(c1.l_2.a, verticalAlignment, composerImpl, 48)
                val rowKeyHash = composerImpl.T.hashCode()
                val rowLocals = composerImpl.l()
                val rowMaterialized = n2.a_2.c(composerImpl, rowModifier)
                val rowConstructor = m3.j_2.b
                // The row repeats the column's sequence: f0, k or p0, the measure policy, the
                // locals, the hash check and the modifier. The setters are kept in local variables
                // so the inner text column below can reuse them.
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(rowConstructor)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = m3.j_2.e
                b2.b_2.A(composerImpl, setMeasurePolicy, rowPolicy)
                val setLocals = m3.j_2.d
                b2.b_2.A(composerImpl, setLocals, rowLocals)
                val setKeyHash = m3.j_2.f
                if (composerImpl.S || composerImpl.P() != rowKeyHash) {
                    NodeUpdater.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                val setModifier = m3.j_2.c
                b2.b_2.A(composerImpl, setModifier, rowMaterialized)
                // True for the one entry equal to uiState.findable, and false for every entry if
                // none is equal.
                val selected = uiState.findable == findable
                val selectInputsChanged = composerImpl.h(callbacks) or composerImpl.d(findable.ordinal)
                var onSelect = composerImpl.P()
                if (selectInputsChanged || onSelect === empty) {
                    onSelect = FindableAction(callbacks, findable, 2)
                    composerImpl.m0(onSelect)
                }
                y1.v5_2.a(selected, onSelect as Function0<Unit>, null, false, null, composerImpl, 0)
                // A nested column inside the row stacks the label over the detail. It reuses
                // rowConstructor and the row's setters, so it has to open with its own f0.
                val textPolicy = c1.z_2.a(c1.l_2.c, alignment, composerImpl, 0)
                val textKeyHash = composerImpl.T.hashCode()
                val textLocals = composerImpl.l()
                val textMaterialized = n2.a_2.c(composerImpl, modifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(rowConstructor)
                } else {
                    composerImpl.p0()
                }
                b2.b_2.A(composerImpl, setMeasurePolicy, textPolicy)
                b2.b_2.A(composerImpl, setLocals, textLocals)
                if (composerImpl.S || composerImpl.P() != textKeyHash) {
                    NodeUpdater.updateKeyHash(textKeyHash, composerImpl, textKeyHash, setKeyHash)
                }
                b2.b_2.A(composerImpl, setModifier, textMaterialized)
                val typographyLocal = y1.l9_2.a
                y1.g8_2.b(
                    findable.label(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (composerImpl.j(typographyLocal) as y1.k9_2).h, composerImpl, 0, 0, 131070
                )
                // The key is built from findable.key, so a key of "gps" looks up
                // "findable_gps_detail". No format arguments are passed.
                val detail = UiToolkit.translator.translate("findable_${findable.key}_detail", emptyArray())
                val detailStyle = (composerImpl.j(typographyLocal) as y1.k9_2).l
                y1.g8_2.b(
                    detail, null, (composerImpl.j(y1.h1_2.a) as y1.g1_2).s, 0L, null, null, 0L, null, 0L, 0, false,
                    0, 0, detailStyle, composerImpl, 0, 0, 131066
                )
                // The first p(true) pairs with the text column's f0 at 323, and the second with
                // the row's f0 at 295. Both must run on every pass of the loop.
                composerImpl.p(true)
                composerImpl.p(true)
            }
            // p(false) ends the loop bracket from 276, and p(true) ends the column opened at 262.
            composerImpl.p(false)
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
    }
}
