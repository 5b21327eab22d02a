package app.call

import json.JsonReader
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException

/** Reads the answer of GET /v1/plans/v2/mine: the subscription (ResponseParser kind 23) of a 200 with uncached JSON of at most 32 KiB. */
object PlanResponseParser {
    fun parsePlanResponse(status: Int, contentType: String?, cacheControl: String?, contentEncoding: String?, body: ByteArray): ApiResult {
        if (status != 200) return RejectedResult6(ErrorParser.classifyResponse(status, contentType, cacheControl, contentEncoding, body))
        if (body.size > 32 * 1024 || !CacheRules.isNoStoreJson(contentType, cacheControl, contentEncoding)) return RejectedResult6(ErrorCode.INVALID)
        val root = try {
            val text = Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(body)).toString()
            val reader = JsonReader(text)
            reader.skipWhitespace()
            val value = reader.readValue(0)
            reader.skipWhitespace()
            if (reader.position != text.length) null else value
        } catch (_: CharacterCodingException) {
            null
        } catch (_: IllegalArgumentException) {
            null
        }
        val subscription = root?.let { ResponseParser(23).invoke(it) } ?: return RejectedResult6(ErrorCode.INVALID)
        return ApiSuccess(subscription)
    }
}
