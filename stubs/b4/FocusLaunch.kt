/* Stand-in for the suspend lambda (`n_2`) FocusableNode launches when it gains focus (bringing itself into view), which CallRefAdapter kind 2 (copied from foundation) starts; the library's own isn't reachable, and nothing builds that kind. It ends at once. */
package b4

class n_2(private val node: Any?, private val continuation: Any?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}
