/*
 * Supplies the welcome screen's content as one invokable object whose variant field picks which of
 * three bodies invoke runs with a composer and a changed value. Variant 0 builds one node holding
 * two calls that take the stored click callbacks, with labels from ActionRowLabels. Variant 1
 * hands both callbacks back to WelcomeScreen. Any other value builds the full page: a drawable,
 * the brand and welcome strings, three AliasTitle lines and two full-width actions labeled from
 * PayloadCodec. The callbacks are fixed at construction and only forwarded, never called here.
 */
package app.chat.ui3

import u9.*
import y1.*
import b2.*
import x3.a
import app.chat.task.ComposeRuntime as ComposeNodeHelpers
import com.lanledor.chat.kids.R

/**
 * invoke returns u9.q_2.a from every branch, so callers get the same value whichever variant ran.
 */
class WelcomeScreenLambda : ia.d_2<Any?, Any?, Any?> {

    /**
     * 0 picks the two-action body, 1 the WelcomeScreen call, and every other value the full page;
     * only the four-argument constructor can set a value other than 1.
     */
    @JvmField
    val variant: Int

    @JvmField
    val onPrimaryClick: () -> Unit

    @JvmField
    val onSecondaryClick: () -> Unit

    // The last argument is ignored; this form always builds the recomposition variant.
    constructor(onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit, changed: Int) {
        variant = 1
        this.onPrimaryClick = onPrimaryClick
        this.onSecondaryClick = onSecondaryClick
    }

    constructor(onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit, variant: Int, marker: Byte) {
        this.variant = variant
        this.onPrimaryClick = onPrimaryClick
        this.onSecondaryClick = onSecondaryClick
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as b2.o_2
                val changed = changedArg as Int
                // This is false only when the low two bits of changed are exactly 2: changed 2
                // gives false, while 0, 1 or 3 give true. If composerImpl.S returns false for it,
                // the body is skipped and only composerImpl.V() runs.
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as b2.v
                if (composerImpl.S(changed and 1, shouldCompose)) {
                    val measurePolicy = c1.c1_2.a(c1.l_2.a, n2.c_2.T, composerImpl, 0)
                    // Taken before f0() so it can be compared with P() further down.
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = n2.a_2.c(composerImpl, n2.p_2.a)
                    val nodeFactory = m3.j_2.b
                    // This f0() pairs with the p(true) after both action calls. Between them come
                    // the k(nodeFactory)/p0() choice on composerImpl.S, the b2.b_2.A property
                    // calls and the two action calls.
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    b2.b_2.A(composerImpl, m3.j_2.e, measurePolicy)
                    b2.b_2.A(composerImpl, m3.j_2.d, localMap)
                    val setKeyHash = m3.j_2.f
                    // applyCompositeKeyHash runs when composerImpl.S is true or when P() differs
                    // from keyHash.
                    if (composerImpl.S || composerImpl.P() != keyHash) {
                        ComposeNodeHelpers.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    b2.b_2.A(composerImpl, m3.j_2.c, materialized)
                    val primaryLabel = ActionRowLabels.primaryActionLabel
                    // Both action calls pass the same trailing constants 24576 and 14 and differ
                    // only in callback and label.
                    r9.b0_2.n(onPrimaryClick, null, false, null, primaryLabel, composerImpl, 24576, 14)
                    val secondaryLabel = ActionRowLabels.secondaryActionLabel
                    r9.b0_2.n(onSecondaryClick, null, false, null, secondaryLabel, composerImpl, 24576, 14)
                    composerImpl.p(true)
                } else {
                    composerImpl.V()
                }
                return u9.q_2.a
            }

            1 -> {
                val composer = composerArg as b2.o_2
                // changedArg is not read here; WelcomeScreen gets b2.b_2.D(1) as its changed value
                // instead.
                val changed = b2.b_2.D(1)
                WelcomeScreen(onPrimaryClick, onSecondaryClick, composer, changed)
                return u9.q_2.a
            }

            else -> {
                val composer = composerArg as b2.o_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as b2.v
                if (composerImpl.S(changed and 1, shouldCompose)) {
                    val modifier = n2.p_2.a
                    val filledModifier = c1.f_2.g(modifier)
                    // largeSpacing (24) and mediumSpacing (16) feed the outer modifier, several
                    // spacers and both action shapes, so changing one moves all of those at once.
                    val largeSpacing = 24f
                    val mediumSpacing = 16f
                    val scrollingModifier = ka.a_2.U(
                        androidx.compose.foundation.layout.a_2.l(filledModifier, largeSpacing, mediumSpacing),
                        ka.a_2.Q(composerImpl),
                        true
                    )
                    val horizontalAlignment = n2.c_2.X
                    val columnPolicy = c1.z_2.a(c1.l_2.c, horizontalAlignment, composerImpl, 48)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = n2.a_2.c(composerImpl, scrollingModifier)
                    val nodeFactory = m3.j_2.b
                    // This f0() pairs with the last p(true) of this branch, so every item below
                    // sits between them, including the nested benefits block.
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    // The setter vals and nodeFactory are held in named locals because the
                    // benefits block below reuses them.
                    val setMeasurePolicy = m3.j_2.e
                    b2.b_2.A(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocalMap = m3.j_2.d
                    b2.b_2.A(composerImpl, setLocalMap, localMap)
                    val setKeyHash = m3.j_2.f
                    if (composerImpl.S || composerImpl.P() != keyHash) {
                        ComposeNodeHelpers.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = m3.j_2.c
                    b2.b_2.A(composerImpl, setModifier, materialized)
                    // Each c1.f_2.b call with c_2.f(modifier, n) sits between two items; down the
                    // page n runs 24, 16, 28, 12, 24, 32 and 12.
                    c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, largeSpacing))
                    k8.b_2.d(
                        u7.a_2.G(composerImpl, R.drawable.chatoperia_symbol), null,
                        androidx.compose.foundation.layout.c_2.n(modifier, 104f), null, null, 0.0f, composerImpl, 432, 120
                    )
                    c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, mediumSpacing))
                    val brandText = x.c_2.V(composerImpl, R.string.brand_upper)
                    val colorSchemeLocal = y1.h1_2.a
                    // Colors and styles are read again through composerImpl.j for each text: field
                    // j for the brand text, f for the tagline and s for the subtitle.
                    val brandColor = (composerImpl.j(colorSchemeLocal) as y1.g1_2).j
                    val typographyLocal = y1.l9_2.a
                    y1.g8_2.b(
                        brandText, null, brandColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        x3.n0_2.a(
                            (composerImpl.j(typographyLocal) as y1.k9_2).m, 0L, 0L, null, s9.y7_2.a, u7.a_2.z(4), 0L, null,
                            16777055
                        ), composerImpl, 0, 0, 131066
                    )
                    y1.g8_2.b(
                        x.c_2.V(composerImpl, R.string.welcome_tagline), null,
                        (composerImpl.j(colorSchemeLocal) as y1.g1_2).f, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0,
                        x3.n0_2.a(
                            (composerImpl.j(typographyLocal) as y1.k9_2).o, 0L, 0L, null, null, u7.a_2.z(3), 0L, null,
                            16777087
                        ),
                        composerImpl, 0, 0, 131066
                    )
                    c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 28f))
                    val titleText = x.c_2.V(composerImpl, R.string.welcome_title)
                    val titleStyle = (composerImpl.j(typographyLocal) as y1.k9_2).d
                    // Title and subtitle pass i4.k_2(3) in the slot where brand and tagline pass
                    // null.
                    y1.g8_2.b(
                        titleText, null, 0L, 0L, null, null, 0L, i4.k_2(3), 0L, 0, false, 0, 0, titleStyle, composerImpl,
                        0, 0, 130046
                    )
                    val smallSpacing = 12f
                    c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, smallSpacing))
                    val subtitleText = x.c_2.V(composerImpl, R.string.welcome_subtitle)
                    val subtitleStyle = (composerImpl.j(typographyLocal) as y1.k9_2).j
                    y1.g8_2.b(
                        subtitleText, null, (composerImpl.j(colorSchemeLocal) as y1.g1_2).s, 0L, null, null, 0L,
                        i4.k_2(3), 0L, 0, false, 0, 0, subtitleStyle, composerImpl, 0, 0, 130042
                    )
                    c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, largeSpacing))
                    // The benefits block repeats the node sequence with its own policy from
                    // c1.l_2.h(smallSpacing), its own key hash, local map and plain modifier. Its
                    // p(true) comes right after the three AliasTitle calls, so the spacer and
                    // actions that follow are emitted after it.
                    val benefitsPolicy = c1.z_2.a(c1.l_2.h(smallSpacing), n2.c_2.W, composerImpl, 6)
                    val benefitsKeyHash = composerImpl.T.hashCode()
                    val benefitsLocalMap = composerImpl.l()
                    val benefitsModifier = n2.a_2.c(composerImpl, modifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    b2.b_2.A(composerImpl, setMeasurePolicy, benefitsPolicy)
                    b2.b_2.A(composerImpl, setLocalMap, benefitsLocalMap)
                    if (composerImpl.S || composerImpl.P() != benefitsKeyHash) {
                        ComposeNodeHelpers.applyCompositeKeyHash(benefitsKeyHash, composerImpl, benefitsKeyHash, setKeyHash)
                    }
                    b2.b_2.A(composerImpl, setModifier, benefitsModifier)
                    AliasTitle(x.c_2.V(composerImpl, R.string.welcome_benefit_mls), composerImpl, 0)
                    AliasTitle(x.c_2.V(composerImpl, R.string.welcome_benefit_no_phone), composerImpl, 0)
                    AliasTitle(x.c_2.V(composerImpl, R.string.welcome_benefit_no_storage), composerImpl, 0)
                    composerImpl.p(true)
                    c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 32f))
                    // Both actions get a modifier built through c_2.d with 1.0f and c_2.h with
                    // buttonMinHeight (54); the secondary builds its own copy rather than reusing
                    // fullWidth.
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val buttonMinHeight = 54f
                    val primaryModifier = androidx.compose.foundation.layout.c_2.h(fullWidth, buttonMinHeight, 0.0f, 2)
                    val primaryShape = k1.e_2.b(mediumSpacing)
                    // Labels here come from PayloadCodec, while variant 0 takes them from
                    // ActionRowLabels.
                    val primaryLabel = PayloadCodec.primaryButtonLabel
                    y1.x5_2.b(
                        onPrimaryClick, primaryModifier, false, primaryShape, null, null, null, null, primaryLabel,
                        composerImpl, 805306416, 500
                    )
                    c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, smallSpacing))
                    val secondaryModifier = androidx.compose.foundation.layout.c_2.h(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), buttonMinHeight, 0.0f, 2
                    )
                    val secondaryShape = k1.e_2.b(mediumSpacing)
                    val secondaryLabel = PayloadCodec.secondaryButtonLabel
                    // The secondary action goes through y1.x5_2.g instead of y1.x5_2.b, with one
                    // fewer null argument and the same trailing constants 805306416 and 500.
                    y1.x5_2.g(
                        onSecondaryClick, secondaryModifier, false, secondaryShape, null, null, null, secondaryLabel,
                        composerImpl, 805306416, 500
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.V()
                }
                return u9.q_2.a
            }
        }
    }
}
