/*
 * Throws unless the name is 1–64 lowercase letters, digits or underscores.
 */
package app.call

object NameValidator {
    private val namePattern = "[a-z0-9_]{1,64}".toRegex()
    fun requireValidName(name: String) { require(namePattern.matches(name)) { "invalid sealed name" } }
    fun validate(name: String) = requireValidName(name)
}
