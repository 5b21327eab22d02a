package app.call

// Respuesta rechazada con su código de error.
data class RejectedResult2(val value: ErrorCode) : ProtocolCodec()
