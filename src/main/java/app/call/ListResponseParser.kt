package app.call

// Como mucho esta cantidad de IDs en un listado.
private const val MAX_LISTED = 1000

private val ID_PATTERN = Regex("[0-9a-f]{32}")

object ListResponseParser {
/**
 * Respuesta de un listado del servidor: una línea JSON `{"clave":[ids]}` bajo [key]. Solo se
 * aceptan IDs hexadecimales de 32 caracteres, sin repetir y como mucho [MAX_LISTED].
 */
internal fun parseListResponse(
    key: String, status: Int, contentType: String?,
    cacheControl: String?, etag: String?, body: ByteArray,
): ProtocolCodec {
    val limit = 36064
    if (status != 200) {
        return RejectedResult(ErrorParser.classifyResponse(status, contentType, cacheControl, etag, body))
    }
    if (body.size > limit || contentType != "application/json" ||
        cacheControl != "no-store" || (!etag.isNullOrEmpty())
    ) return RejectedResult(ErrorCode.INVALID)
    val text = String(body, Charsets.UTF_8).removeSuffix("\n")
    val prefix = """{"$key":"""
    if (!text.startsWith(prefix) || !text.endsWith("}")) return RejectedResult(ErrorCode.INVALID)
    val arrayText = text.substring(prefix.length, text.length - 1)
    if (arrayText == "null" || arrayText == "[]") return OkIds(emptyList())
    if (!arrayText.startsWith("[\"") || !arrayText.endsWith("\"]")) return RejectedResult(ErrorCode.INVALID)
    val ids = arrayText.substring(2, arrayText.length - 2).split("\",\"")
    if (ids.size > MAX_LISTED || !ids.all { ID_PATTERN.matches(it) } || ids.distinct().size != ids.size) {
        return RejectedResult(ErrorCode.INVALID)
    }
    return OkIds(ids)
}
}
