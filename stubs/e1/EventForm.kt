/*
 * Stand-in for e1.k_2, the date and time buttons' actions of PlansScreenLambda's event form (branch
 * 0), which the tree holds no body for and nothing in the app builds; it does nothing.
 */
package e1

@Suppress("unused")
class k_2(private val state: androidx.compose.runtime.MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
