package app.call

data class HistoryEntry(
    val timestampMillis: Long,
    val outgoing: Boolean,
    val text: String,
    val id: String,
    val sender: String = "",
    /** Id del mensaje citado (respuesta) o "" si no es una respuesta. */
    val replyTo: String = "",
    /** Enviado, entregado y leído: las marcas que guarda HistoryStore. */
    val sent: Boolean = false,
    val delivered: Boolean = false,
    val read: Boolean = false,
    /** Reacciones al mensaje: emoji (o opción votada) y las cuentas que la pusieron. */
    val reactions: Map<String, Set<String>> = emptyMap(),
    /** El mensaje se editó. */
    val edited: Boolean = false,
    /** El mensaje se borró. */
    val deleted: Boolean = false,
    /** El mensaje es una encuesta. */
    val poll: Boolean = false,
) {
    val timestamp: Long get() = timestampMillis
    val messageId: String get() = id
    val key: String get() = id
    val senderId: String get() = sender
    val replyToId: String get() = replyTo
}
