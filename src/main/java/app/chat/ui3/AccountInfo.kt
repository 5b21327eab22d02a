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
) {
    /** [account], under the name the composer's camera and the permission answers read it by. */
    val id: String get() = account

    /** [blocked], under the name the chat row's block toggle (AccountAction 2) reads it by. */
    val active: Boolean get() = blocked
}
