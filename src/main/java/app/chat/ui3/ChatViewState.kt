package app.chat.ui3

/** The chat on screen, as its screens read it: [account] is whose chat it is (an account, or "g:" and a group id). */
data class ChatViewState(val account: String)
