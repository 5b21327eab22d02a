/*
 * Records when an emergency happened, with optional coordinates and accuracy.
 */
package app.chat.ui3

data class FamilyEmergency(
    val atMillis: Long,
    val latMicro: Int? = null,
    val lonMicro: Int? = null,
    val accuracyM: Int = 0,
)
