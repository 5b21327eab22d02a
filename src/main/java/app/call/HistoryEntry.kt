package app.call

internal data class HistoryEntry(
    val timestampMillis: Long,
    val outgoing: Boolean,
    val text: String,
    val id: String,
    val sender: String = "",
    /** Id del mensaje citado (respuesta) o "" si no es una respuesta. */
    val replyTo: String = "",
    /** El mensaje se editó. */
    val edited: Boolean = false,
    /** El mensaje se borró. */
    val deleted: Boolean = false,
    /** El mensaje es una encuesta. */
    val poll: Boolean = false,
    /** Reacciones al mensaje. */
    val reactions: Map<String, Int> = emptyMap(),
)
