/*
 * Immutable pair of an account string and its label text.
 */
package app.chat.ui3

data class ChildContactRow(val account: String, val label: String)
