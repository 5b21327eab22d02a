/*
 * Immutable chat line: sender fields, display name, guest flag, text, own-message flag.
 */
package app.chat.ui3

data class Line(
    val from: String,
    val name: String,
    val guest: Boolean,
    val text: String,
    val mine: Boolean,
)
