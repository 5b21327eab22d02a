package app.call

/** Contadores acumulados de una conexión en un instante dado. */
data class Counters(val atMs: Double, val bytesSent: Long?, val bytesReceived: Long?)
