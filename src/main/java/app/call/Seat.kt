/*
 * Pairs a slot number with a peer string as an immutable value.
 */
package app.call

data class Seat(val slot: Int, val peer: String)
