package app.call

/** Resultado rechazado con el código [value]. */
data class Rejected2(val value: ErrorCode) : ProtocolCodec() {
    override fun toString(): String = "Rejected(value=$value)"
}
