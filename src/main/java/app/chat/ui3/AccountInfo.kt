package app.chat.ui3

/** An account a screen acts for (a chat's peer): [account] is the id its tasks and attachments go to. */
data class AccountInfo(val account: String)
