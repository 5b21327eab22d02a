/* Joins foundation-layout's throwIllegalArgumentException (d1.a_2.a) under the name CallLogItemContent calls. */
package checks

object Requirements {
    @JvmStatic
    fun throwIllegalArgument(message: String) = d1.a_2.a(message)
}
