/*
 * Holds a role, member lists, an approval count and PIN presence.
 */
package app.call

data class Status(
    val role: String,
    val children: List<*>,
    val guardians: List<*>,
    val waiting: List<*>,
    val updateApproved: Int,
    val hasPin: Boolean,
)
