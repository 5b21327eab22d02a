/*
 * Stand-in for g4.a_2, the date button's label of PlansScreenLambda's event form (branch 0), which
 * the tree holds no body for and nothing in the app builds; it draws nothing.
 */
package g4

@Suppress("unused")
class a_2(private val kind: Int, private val state: Any?, private val format: Any?) : Function3<Any?, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
    }
}
