package app.chat.ui3

/**
 * An account a screen acts for (a chat's peer): [account] is the id its tasks and attachments go to; the account
 * screen's pieces (ComposeLambda3) show its [title], [safetyNumber], [members] and whether it is [blocked].
 */
data class AccountInfo(
    val account: String,
    val title: String = "",
    val safetyNumber: String = "",
    val members: List<String> = emptyList(),
    val blocked: Boolean = false,
)
