package app.chat.ui3

data class OrgChannel(
    val org: String,
    val department: String,
    val mode: Constants,
    val writers: List<Any?>
)
