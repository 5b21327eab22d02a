package app.chat.ui3

import app.call.HandleValidator
import app.call.ObjectIdValidator

// Datos de una cuenta: handle, nombre, bloqueo, lectura, grupos y marcas.
data class Peer(
    val account: String,
    val handle: String? = null,
    val name: String? = null,
    val blocked: Boolean = false,
    val lastReadMillis: Long = 0L,
    val outgoing: Boolean = false,
    val groups: List<String> = emptyList(),
    val verified: Boolean = false,
    val supervised: Boolean = false,
    val savedName: Boolean = false,
) {
    init {
        // account: reject malformed values at the boundary.
        require(ObjectIdValidator.matches(account)) { "invalid account" }
        // handle is nullable: only validate when present.
        handle?.let { require(HandleValidator.isValidHandle(it)) { "invalid handle" } }
    }

    /** Nombre no vacío, con el sello de verificado si corresponde; `null` si no hay nombre. */
    fun displayLabel(): String? =
        name?.takeIf { it.isNotBlank() }?.let { it + (if (verified) " \u2713" else "") }

    /** Como [displayLabel], pero usa el texto de contacto nuevo cuando falta el nombre. */
    fun displayLabelOrNew(): String =
        (name ?: ChatMemberLoader.cachedState.format("sh_contacto_nuevo")) + (if (verified) " \u2713" else "")
}
