/*
 * Stand-in for c1.t_2, the item content of PlansScreenLambda's branch 2 list, which the tree holds
 * no body for and nothing in the app builds; it adds no items.
 */
package c1

@Suppress("unused")
class t_2(vararg captured: Any?) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
    }
}
