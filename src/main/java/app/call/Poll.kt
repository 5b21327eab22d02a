package app.call

/** A poll message: the question line, then 2 to 6 option lines (ProtocolCodec.parsePoll). */
data class Poll(val question: String, val options: List<String>)
