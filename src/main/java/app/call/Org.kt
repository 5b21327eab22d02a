package app.call

data class Org(
    val id: String,
    val name: String,
    val admin: Boolean,
    val department: String,
    val invited: Boolean,
    val retentionDays: Int,
    val verified: Boolean,
)
