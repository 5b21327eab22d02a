package app.model

/** A chat as a picker hands it on: its id. */
data class ChatItem(val id: String)
