/*
 * Pairs account with keyHex, and data class equality compares both.
 */
package app.chat.ui3

data class Guardian(val account: String, val keyHex: String)
