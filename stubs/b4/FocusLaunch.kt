/* Stand-in for the suspend lambda (`n_2`) FocusableNode launches when it gains focus (bringing itself into view), which CallRefAdapter kind 2 (copied from foundation) starts, and for the one the text toolbar launches around its action (ActionLambda kind 17); the library's own isn't reachable, and nothing builds those kinds. It ends at once. */
package b4

class n_2(private val node: Any?, private val continuation: Any?, private val kind: Int) : (Any?, Any?) -> Any? {
    constructor(action: Function1<Any?, Any?>, continuation: Any?) : this(action, continuation, 0)

    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}
