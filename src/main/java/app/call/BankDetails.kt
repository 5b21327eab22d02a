/*
 * Holds one set of bank account details as seven plain strings.
 */
package app.call

data class Bank(
    val bank: String,
    val holder: String,
    val account: String,
    val type: String,
    val currency: String,
    val note: String,
    val reference: String
)
