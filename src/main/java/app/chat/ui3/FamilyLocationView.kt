/*
 * Immutable pairing of an account and a name with its shared location.
 */
package app.chat.ui3

data class FamilyLocationView(
    val account: String,
    val name: String,
    val location: SharedLocation,
) {
    override fun toString(): String =
        "FamilyLocationView(account=$account, name=$name, location=$location)"
}
