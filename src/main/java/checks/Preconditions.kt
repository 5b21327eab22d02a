/* foundation-layout's throwIllegalArgumentException (d1.a_2.a) under the name ComposeLambda calls. */
package checks

object Preconditions {
    @JvmStatic
    fun fail(message: String) = d1.a_2.a(message)
}
