/*
 * Payload action that carries one target string and prints as Lower(target=...).
 */
package app.chat.ui3

data class LowerTarget(val target: String) : PayloadAction() {
    override fun toString(): String = "Lower(target=$target)"
}
