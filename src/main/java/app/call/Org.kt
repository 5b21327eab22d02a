package app.call

data class Org(
    val id: String,
    val name: String,
    val admin: Boolean,
    val department: String,
    val invited: Boolean,
    val retentionDays: Int,
    val verified: Boolean,
) {
    /** The organisation's id, under the name the org screens read it by. */
    val orgId: String get() = id
}
