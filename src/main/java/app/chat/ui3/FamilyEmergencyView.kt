/*
 * Holds an account, its optional display name, and its emergency LocationMessage.
 */
package app.chat.ui3

data class FamilyEmergencyView(
    val account: String,
    val name: String?,
    val emergency: LocationMessage
)
