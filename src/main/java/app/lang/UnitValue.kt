/* Joins the name under which Java classes of the tree read Kotlin's Unit (its INSTANCE). */
package app.lang

object UnitValue {
    @JvmField
    val INSTANCE: Unit = Unit
}
