/* Stand-in for an R8 cast outline (`o_2.i`) that ActionLambda kind 20 (copied from ui) hands the accessibility services listener through; nothing in the app builds that kind. */
package b

object o_2 {
    @JvmStatic
    fun i(listener: Any?): Any? = listener
}
