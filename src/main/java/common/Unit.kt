/* Joins Kotlin's Unit under the name the readable rewrite of androidx.lifecycle.y0_2 reads it by (its INSTANCE). */
package common

object Unit {
    @JvmField
    val INSTANCE: kotlin.Unit = kotlin.Unit
}
