/*
 * Draws one row that holds a selector, marked by `selected`, followed by a text label looked up in
 * `labels` under `key`. The row goes through the same open, set and close sequence as the screen
 * bodies. Nothing is emitted when the S check on changed fails.
 */
package app.chat.ui3

import b2.*
import y1.*
import c1.*
class TranslatedLabelLambda(
    @JvmField val selected: Boolean,
    @JvmField val labels: Map<String, String>,
    @JvmField val key: String
) : Function2<b2.o_2, Int, Unit> {
    override fun invoke(composer: b2.o_2, changed: Int) {
        val composerImpl = composer as b2.v
        if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
            val rowModifier = androidx.compose.foundation.layout.a_2.m(n2.p_2.a, 8f, 0.0f, 2)
            val verticalAlignment = n2.c_2.U
            val rowPolicy = c1.c1_2.a(c1.l_2.a, verticalAlignment, composerImpl, 48)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = n2.a_2.c(composerImpl, rowModifier)
            val nodeConstructor = m3.j_2.b
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.p0()
            }
            b2.b_2.A(composerImpl, m3.j_2.e, rowPolicy)
            b2.b_2.A(composerImpl, m3.j_2.d, localMap)
            val setKeyHash = m3.j_2.f
            if (composerImpl.S || composerImpl.P() != keyHash) {
                he.u(keyHash, composerImpl, keyHash, setKeyHash)
            }
            b2.b_2.A(composerImpl, m3.j_2.c, materialized)
            // No click lambda is passed here, unlike the selector in FindableList, which gets
            // FindableAction.
            y1.v5_2.a(selected, null, null, false, null, composerImpl, 48)
            // A missing key falls back to the key itself, so a map without "en" shows the raw text
            // "en". An empty-string value is shown as is.
            var string = labels[key]
            if (string == null) {
                string = key
            }
            y1.g8_2.b(
                string, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composerImpl.j(y1.l9_2.a) as y1.k9_2).j, composerImpl, 0, 0, 131070
            )
            // Pairs with the f0 at 377.
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
    }
}
