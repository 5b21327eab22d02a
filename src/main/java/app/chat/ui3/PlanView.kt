/*
 * Plan summary; isFamiliar needs kind "familiar" and more than one seat.
 */
package app.chat.ui3

data class PlanView(
    val kind: String?,
    val seats: Int,
    val kidsSeats: Int,
    val untilEpochSec: Long
) {
    fun isFamiliar(): Boolean = kind == "familiar" && seats > 1
}
