package app.chat.ui3

/** El renglón de la bitácora de llamadas. */
data class CallLogView(val account: String, val title: String?, val video: Boolean, val outgoing: Boolean, val outcome: AccountFlag, val atMillis: Long, val seconds: Int)
