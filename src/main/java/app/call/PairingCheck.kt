package app.call

/**
 * Consulta previa del pareo: el custodio de la invitación, cuándo caduca y si
 * hay que teclear un PIN.
 */
data class PairingCheck(
    /** Custodio de la invitación. */
    val guardian: String,
    /** Instante en que la invitación caduca. */
    val expiresAt: String,
    /** true ⇒ el usuario teclea el PIN. */
    val needsPin: Boolean,
)
