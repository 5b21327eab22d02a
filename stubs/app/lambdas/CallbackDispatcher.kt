/* Stand-in for the key lambda of RecomposerEvent 22's grid (a collection's cell), which nothing builds. */
package app.lambdas

class CallbackDispatcher(@JvmField val kind: Int, @JvmField val holder: Any?) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = index
}
