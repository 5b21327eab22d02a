/*
 * Lists duration options and accepts 16-character ids drawn from a fixed 32-symbol uppercase
 * alphabet.
 */
package app.call

object ConferenceIds {
    val planDurations = listOf(30, 60, 90, 120, 180, 240)
    val shortDurations = listOf(30, 15, 5)
    fun isValidId(id: String): Boolean = id.length == 16 && id.all { it in "0123456789ABCDEFGHJKMNPQRSTVWXYZ" }
}
