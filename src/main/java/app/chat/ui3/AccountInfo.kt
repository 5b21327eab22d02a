package app.chat.ui3

/** An account a screen acts for (a chat's peer): [account] is the id its tasks and attachments go to. */
data class AccountInfo(val account: String) {
    /** [account], under the name the composer's camera and the permission answers read it by. */
    val id: String get() = account
}
