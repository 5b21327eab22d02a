package app.call

// Respuesta rechazada con su código de error.
data class Rejected(val value: ErrorCode) : ProtocolCodec()
