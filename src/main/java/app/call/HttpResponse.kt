package app.call

/** One HTTP answer as HttpRequester read it: status, the three headers that are checked, and the body. */
class HttpResponse(
    val status: Int,
    val contentType: String?,
    val cacheControl: String?,
    val contentEncoding: String?,
    val body: ByteArray,
) {
    val code: Int get() = status
    val statusCode: Int get() = status
    val extra: String? get() = contentEncoding
    /** The two headers under the names the org invitation answer reads them by (ChatTask2). */
    val reason: String? get() = cacheControl
    val detail: String? get() = contentEncoding
}
