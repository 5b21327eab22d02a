/*
 * Pairs an integer slot with an account string, compared by value.
 */
package app.call

data class Participant(
    val slot: Int,
    val account: String,
)
