/*
 * Plan with seat counts and epoch-second expiry times, with separate values for kids seats.
 */
package app.call

data class Entitlement(
    val plan: String,
    val seats: Int,
    val untilEpochSec: Long,
    val kidsSeats: Int,
    val kidsUntilEpochSec: Long,
) {
    /** The family plan's holder, with its seats; a member of someone else's family holds one seat. */
    fun isFamiliar(): Boolean = plan == "familiar" && seats > 1
}
