package app.chat.ui3

// Datos de una solicitud pendiente.
data class Pending(
    val number: String,
    val token: String,
    val kind: String,
    val seats: Int,
    val yearly: Boolean,
    val reason: String,
    val withEmail: Boolean,
    val code: String,
)
