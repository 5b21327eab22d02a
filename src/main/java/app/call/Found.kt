package app.call

/** Resultado: se encontró la cuenta [accountId]. */
data class Found(val accountId: String) : ProtocolCodec()
