/*
 * Stand-in for ab.b_2, the time button's label of PlansScreenLambda's event form (branch 0), which
 * the tree holds no body for and nothing in the app builds; it draws nothing.
 */
package ab

@Suppress("unused")
class b_2(private val kind: Int, private val state: Any?) : Function3<Any?, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
    }
}
