/*
 * Immutable pair of an account string and a token string.
 */
package app.chat.ui3

data class Seat(val account: String, val token: String)
