/*
 * Immutable purchase offer: seat rules, monthly and yearly prices in cents, trial days and two
 * product strings.
 */
package app.call

data class Offer(
    val id: String, val kind: String, val seats: Int, val perSeat: Boolean, val minSeats: Int,
    val monthlyCents: Long, val yearlyCents: Long, val trialDays: Int, val productM: String, val productA: String,
)
