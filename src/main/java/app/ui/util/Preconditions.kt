/* foundation-layout's throwIllegalArgumentException (d1.a_2.a) under the name ListItemRenderer calls. */
package app.ui.util

object Preconditions {
    @JvmStatic
    fun illegalArgument(message: String) = d1.a_2.a(message)
}
