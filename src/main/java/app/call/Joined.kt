/*
 * Pairs an answer string with an integer slot, compared by value.
 */
package app.call

data class Joined(
    val answer: String,
    val slot: Int,
)
