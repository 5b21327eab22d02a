/*
 * Wraps the inherited send(limit, token, method, path, body) call with one method per server
 * endpoint. Each method checks ids and inputs locally and may build a small UTF-8 JSON body; it
 * then sends the request, and a null response becomes a rejection (INVALID in most methods,
 * UNAVAILABLE for GIF media and object chunks). A non-success status goes through
 * ErrorParser.classifyResponse. A successful body must pass checks on size, content type, no-store
 * caching and absent encoding, and is then parsed strictly before a typed result is returned. The
 * constructors choose the clock, window and timeout handed to HttpRequester, and variant picks the
 * request headers.
 */
package app.call

import app.chat.ui3.DrawLambda
import java.util.ArrayList
import java.util.Base64
import java.util.regex.Pattern
import qa.*

open class RemoteApi : HttpRequester {

    // Read only by headers(): 6 swaps in the peers header. Instances built through the flags
    // constructors always hold 3.
    @JvmField
    val variant: Int

    // Hands the connection factory, clock, window and read timeout straight to HttpRequester and
    // stores variant as given.
    constructor(
        connectionFactory: ia.b_2<java.net.URL, javax.net.ssl.HttpsURLConnection>,
        now: Function0<Long>,
        windowMillis: Long,
        readTimeout: Int,
        variant: Int
    ) : super(connectionFactory, now, windowMillis, readTimeout) {
        this.variant = variant
    }

    // Flag bit 4 selects the shorter window and timeout.
    constructor(
        connectionFactory: ia.b_2<java.net.URL, javax.net.ssl.HttpsURLConnection>,
        flags: Int
    ) : super(
        connectionFactory,
        ElapsedRealtimeNanos,
        (if ((flags and 4) != 0) 12000000000L else 25000000000L),
        if ((flags and 4) != 0) 6000 else 10000
    ) {
        // Fixed at 3, so instances built from flags never take the variant-6 header branch.
        variant = 3
    }

    // Same as flags 0: bit 4 is clear, so the window is 25000000000 and the timeout 10000.
    constructor(connectionFactory: ia.b_2<java.net.URL, javax.net.ssl.HttpsURLConnection>) : this(connectionFactory, 0)

    // Here variant only chooses the clock passed to HttpRequester; the window is always
    // 10000000000 and the timeout 2000. Variant 5 uses ElapsedRealtimeNanosSource, and any value
    // not listed, such as 3 or 6, falls to ElapsedRealtimeClock3.
    constructor(
        connectionFactory: ia.b_2<java.net.URL, javax.net.ssl.HttpsURLConnection>,
        variant: Int,
        unusedFlag: Byte
    ) : super(
        connectionFactory,
        when (variant) {
            1 -> ElapsedRealtimeNanos1
            2 -> ElapsedRealtimeNanos3
            4 -> ElapsedRealtimeClock2
            5 -> ElapsedRealtimeNanosSource
            7 -> ElapsedRealtimeNanos5
            9 -> ElapsedRealtimeClock
            10 -> ElapsedNanosClock
            else -> ElapsedRealtimeClock3
        },
        10000000000L,
        2000
    ) {
        // Stored as given, so variant 6 built here still gets the peers header from headers().
        this.variant = variant
    }

    // For variant 6 the inherited map is replaced, not merged, so only X-Meeting-Peers is
    // returned; every other variant keeps super.headers().
    override fun headers(): Map<String, String> = when (variant) {
        6 -> mapOf("X-Meeting-Peers" to "1")
        else -> super.headers()
    }

    // meetingId must pass ConferenceIds.isValidId before anything is sent, and suffix is appended
    // as given. A null body sends the POST with no payload, and the response is capped at 256
    // bytes.
    fun postToMeeting(token: String, meetingId: String, suffix: String, body: String?): ErrorCode {
        if (!ConferenceIds.isValidId(meetingId)) {
            return ErrorCode.INVALID
        }
        val path = "/v1/meetings/" + meetingId + "/" + suffix
        val bytes: ByteArray? = body?.toByteArray(Charsets.UTF_8)
        // A null from send is reported as INVALID, the same code as a bad id.
        val resp = this.send(256, token, "POST", path, bytes) ?: return ErrorCode.INVALID
        // The status and headers are classified the same way for success and failure, so the
        // ErrorCode alone tells the caller the outcome.
        return ErrorParser.classifyResponse(resp.code, resp.contentType, resp.cacheControl, resp.contentEncoding, resp.body)
    }

    // The link code is checked with the same ObjectIdValidator as account and device ids before it
    // is placed in the approve path.
    fun approveDeviceLink(token: String, code: String): ErrorCode {
        if (!ObjectIdValidator.matches(code)) {
            return ErrorCode.INVALID
        }
        val resp = this.send(256, token, "POST", "/v1/devices/links/" + code + "/approve", null) ?: return ErrorCode.INVALID
        return ErrorParser.classifyResponse(resp.code, resp.contentType, resp.cacheControl, resp.contentEncoding, resp.body)
    }

    /** [sendRequest] under the name the org invitation actions call it by. */
    fun send(token: String, method: String, path: String, vararg ids: String): ErrorCode = sendRequest(token, method, path, *ids)

    /** [send] under the name the org invitation actions call it by. */
    fun request(maxBytes: Int, token: String, method: String?, path: String, body: ByteArray?): HttpResponse? =
        send(maxBytes, token, method, path, body)

    // Every id is checked before any request goes out, and one bad id stops the call with INVALID.
    // The ids are never inserted into path, so the caller must already have built them in.
    fun sendRequest(token: String, method: String, path: String, vararg ids: String): ErrorCode {
        for (id in ids) {
            if (!ObjectIdValidator.matches(id)) {
                return ErrorCode.INVALID
            }
        }
        val resp = this.send(256, token, method, path, null) ?: return ErrorCode.INVALID
        return ErrorParser.classifyResponse(resp.code, resp.contentType, resp.cacheControl, resp.contentEncoding, resp.body)
    }

    // The id is checked once before building the body and again inside the try. The
    // IllegalArgumentException thrown there is caught and turned into INVALID.
    fun blockAccount(token: String, accountId: String): ErrorCode {
        if (!ObjectIdValidator.matches(accountId)) {
            return ErrorCode.INVALID
        }
        val bytes: ByteArray = try {
            if (!ObjectIdValidator.matches(accountId)) {
                throw IllegalArgumentException("Invalid account id")
            }
            (StringBuilder().append("{\"blocked_account\":\"").append(accountId).append("\"}\n")).toString().toByteArray(Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            return ErrorCode.INVALID
        }
        val resp = this.send(256, token, "POST", "/v1/moderation/block", bytes) ?: return ErrorCode.INVALID
        return ErrorParser.classifyResponse(resp.code, resp.contentType, resp.cacheControl, resp.contentEncoding, resp.body)
    }

    // Takes a smaller response cap (128) than most calls here, since only a status reply is
    // expected.
    fun deleteKeyPackages(token: String): ErrorCode {
        val resp = this.send(128, token, "DELETE", "/v1/keypackages", null)
        if (resp == null) {
            return ErrorCode.INVALID
        }
        return ErrorParser.classifyResponse(resp.code, resp.contentType, resp.cacheControl, resp.contentEncoding, resp.body)
    }

    // Success needs status 200, a body of at most 64 bytes, a no-store JSON response as judged by
    // CacheRules, and a full match of AVAILABLE_PATTERN. Group 1 of the match becomes the count in
    // AvailableResult.
    fun getKeyPackageCount(token: String): ProtocolCodec {
        val resp = this.send(128, token, "GET", "/v1/keypackages/count", null)
            ?: return RejectedOutcome(ErrorCode.INVALID)
        val code = resp.code
        val contentType = resp.contentType
        val cacheControl = resp.cacheControl
        val contentEncoding = resp.contentEncoding
        val body = resp.body
        if (code != 200) {
            return RejectedOutcome(ErrorParser.classifyResponse(code, contentType, cacheControl, contentEncoding, body))
        }
        // The size limit is tested before decoding, so a large body is never turned into a String.
        if (body.size > 64 || !CacheRules.isNoStoreJson(contentType, cacheControl, contentEncoding)) {
            return RejectedOutcome(ErrorCode.INVALID)
        }
        val text = String(body, Charsets.UTF_8)
        val match = CacheRules.AVAILABLE_PATTERN.matchEntire(text)
            ?: return RejectedOutcome(ErrorCode.INVALID)
        val count = match.groupValues[1].toInt()
        return AvailableResult(count)
    }

    // Expects status 201. PairingCodec.evaluateCache returns a ready result when the status or
    // headers are rejected, with a body limit of 256. Otherwise the whole text must match
    // linkCodePattern, and group 1 is the link code.
    fun createDeviceLink(token: String): ProtocolCodec {
        val resp = this.send(256, token, "POST", "/v1/devices/links", null)
            ?: return DeviceLinkFailure(ErrorCode.INVALID)
        val code = resp.code
        val contentType = resp.contentType
        val cacheControl = resp.cacheControl
        val contentEncoding = resp.contentEncoding
        val body = resp.body
        val cached = PairingCodec.evaluateCache(201, code, contentType, cacheControl, contentEncoding, body, 256)
        if (cached != null) return cached
        val text = String(body, Charsets.UTF_8)
        val match = PairingCodec.linkCodePattern.matchEntire(text) ?: return PairingCodec.invalidResult()
        return OkResult(match.groupValues[1])
    }

    // Parses a body such as {"devices":[A,B]} with an optional trailing newline into at most 10
    // DeviceData entries. Each entry needs a Base64 key package of 1 to 4096 bytes and a distinct
    // device id; any deviation fails the whole call.
    fun getKeyPackages(token: String, accountId: String): ProtocolCodec {
        if (!ObjectIdValidator.matches(accountId)) {
            return RejectedOutcome(ErrorCode.INVALID)
        }
        val resp = this.send(65536, token, "GET", "/v1/keypackages/" + accountId, null)
            ?: return RejectedOutcome(ErrorCode.INVALID)
        val code = resp.code
        val contentType = resp.contentType
        val cacheControl = resp.cacheControl
        val contentEncoding = resp.contentEncoding
        val body = resp.body
        if (code != 200) {
            return RejectedOutcome(ErrorParser.classifyResponse(code, contentType, cacheControl, contentEncoding, body))
        }
        // One shared rejection object is returned by every parse failure below.
        var fail = RejectedOutcome(ErrorCode.INVALID)
        if (body.size > 65536 || !CacheRules.isNoStoreJson(contentType, cacheControl, contentEncoding)) {
            return fail
        }
        var text = String(body, Charsets.UTF_8)
        // Only one trailing newline is removed. Anything else after ]} makes the endsWith check
        // fail.
        text = text.removeSuffix("\n")
        if (!text.startsWith("{\"devices\":[") || !text.endsWith("]}")) {
            return fail
        }
        // The prefix {"devices":[ is 12 characters and the suffix ]} is 2. For {"devices":[X,Y]}
        // this leaves X,Y, and an empty list leaves nothing, which is rejected.
        val listPart = text.substring(12, text.length - 2)
        if (listPart.isEmpty()) {
            return fail
        }
        val decoder = Base64.getDecoder()
        var pos = 0
        val items = ArrayList<DeviceData>()
        while (pos < listPart.length) {
            // A null match fails the call. Group 1 is the device id and group 2 the Base64 key
            // package.
            val m = CacheRules.KEY_PACKAGE_PATTERN.b(pos, listPart) ?: return fail
            val arr = m.groupValues
            val parsedBytes = try {
                decoder.decode(arr[2])
            } catch (e: IllegalArgumentException) {
                return fail
            }
            // A package that decodes to zero bytes or more than 4096 rejects the call; the upload
            // path enforces the same bounds.
            if (parsedBytes.isEmpty() || parsedBytes.size > 4096) {
                return fail
            }
            items.add(DeviceData(parsedBytes, arr[1]))
            // range.last is the index of the match's last character, so next is the first
            // character after the entry.
            pos = m.range.last
            val next = pos + 1
            // After an entry, the next character must be a comma followed by more text, or the
            // list must end. For A, the comma moves pos to 2, which equals the length, so a
            // trailing comma fails.
            if (next < listPart.length) {
                if (listPart[next] != ',') {
                    return fail
                }
                pos = next + 1
                if (pos >= listPart.length) {
                    return fail
                }
            } else {
                pos = next
            }
        }
        // The count limit is checked only after every entry has been parsed, so an oversized list
        // still costs a full parse.
        if (items.size > 10) {
            return fail
        }
        // Duplicate device ids reject the whole response instead of being dropped.
        val ids = items.map { it.deviceId }
        val distinct = ids.toSet()
        if (distinct.size != items.size) {
            return fail
        }
        return DevicesResult(items)
    }

    // Parsing is handed to ListResponseParser under the key devices, and the response is capped at
    // 36064 bytes.
    fun getDevices(token: String): ProtocolCodec {
        val resp = this.send(36064, token, "GET", "/v1/devices", null)
            ?: return RejectedResult(ErrorCode.INVALID)
        return ListResponseParser.parseListResponse(
            "devices",
            resp.code,
            resp.contentType,
            resp.cacheControl,
            resp.contentEncoding,
            resp.body
        )
    }

    // The id may hold 3 to 1500 letters, digits, underscores, dots and hyphens. None of these is a
    // quote or a backslash, so the id goes straight into the JSON string without escaping.
    fun fetchGifMedia(authToken: String, token: String): MediaResult {
        val pattern = Pattern.compile("[A-Za-z0-9_.\\-]{3,1500}")
        val bytes: ByteArray? = if (pattern.matcher(token).matches()) {
            ("{\"id\":\"" + token + "\"}\n").toByteArray(Charsets.UTF_8)
        } else null
        if (bytes == null) return AppContext(ErrorCode.INVALID)
        // The response cap is 3145728 bytes (3 × 1048576), matching the body size check below.
        val resp = this.send(3145728, authToken, "POST", "/v1/gif/media", bytes)
            ?: return AppContext(ErrorCode.UNAVAILABLE)
        val code = resp.code
        val contentType = resp.contentType
        val cacheControl = resp.cacheControl
        val contentEncoding = resp.contentEncoding
        val body = resp.body
        // A 404 is not an error here: it yields the shared IdleCallState before any
        // classification.
        if (code == 404) return IdleCallState.INSTANCE
        if (code != 200) {
            return AppContext(ErrorParser.classifyResponse(code, contentType, cacheControl, contentEncoding, body))
        }
        if (body.size > 3145728) return AppContext(ErrorCode.INVALID)
        // The content type must be exactly image/gif or image/webp, with no parameters, and
        // caching must be no-store with no content encoding.
        if ((contentType != "image/gif" && contentType != "image/webp") || cacheControl != "no-store" || !(contentEncoding == null || contentEncoding.isEmpty())) {
            return AppContext(ErrorCode.INVALID)
        }
        // Besides the headers, the body bytes themselves must pass MediaPatterns.isGifOrWebp.
        if (!MediaPatterns.isGifOrWebp(body)) return AppContext(ErrorCode.INVALID)
        return GifMediaResult(body)
    }

    // Response parsing is left entirely to PlanResponseParser, and the cap is 32768 bytes.
    fun getPlans(token: String): Base {
        val resp = this.send(32768, token, "GET", "/v1/plans/v2/mine", null)
            ?: return RejectedResult6(ErrorCode.INVALID)
        return PlanResponseParser.parsePlanResponse(
            resp.code,
            resp.contentType,
            resp.cacheControl,
            resp.contentEncoding,
            resp.body
        )
    }

    // Shares ProtocolCodec.parseHandleResponse with getAccountDirectory; only the path differs.
    fun getHandleDirectory(token: String): ProtocolCodec {
        val resp = this.send(256, token, "GET", "/v1/directory/handle", null)
            ?: return RejectedResult5(ErrorCode.INVALID)
        return ProtocolCodec.parseHandleResponse(
            resp.code, resp.contentType, resp.cacheControl, resp.contentEncoding, resp.body
        )
    }

    // Accepts 1 to 20 packages of 1 to 4096 bytes each and sends them as {"key_packages":[...]}
    // with a trailing newline. Each element goes through DrawLambda(18, encoder) and the elements
    // are joined with commas. An element that is not a ByteArray makes the cast throw
    // ClassCastException rather than returning INVALID.
    fun uploadKeyPackages(token: String, keyPackages: ArrayList<*>): ProtocolCodec {
        var bytes: ByteArray? = null
        if (!keyPackages.isEmpty() && keyPackages.size <= 20) {
            var allValid = true
            for (pkg in keyPackages) {
                val arr = pkg as ByteArray
                if (arr.isEmpty() || arr.size > 4096) {
                    allValid = false
                    break
                }
            }
            if (allValid) {
                val encoder = Base64.getEncoder()
                bytes = keyPackages.joinToString(
                    ",",
                    "{\"key_packages\":[",
                    "]}\n",
                    transform = { DrawLambda(18, encoder).invoke(it) as CharSequence }
                ).toByteArray(Charsets.UTF_8)
            }
        }
        // A null here covers an empty list, more than 20 entries, and any entry outside 1 to 4096
        // bytes.
        if (bytes == null) {
            return RejectedOutcome(ErrorCode.INVALID)
        }
        val resp = this.send(128, token, "POST", "/v1/keypackages", bytes)
        if (resp == null) {
            return RejectedOutcome(ErrorCode.INVALID)
        }
        val code = resp.code
        val contentType = resp.contentType
        val cacheControl = resp.cacheControl
        val contentEncoding = resp.contentEncoding
        val body = resp.body
        if (code != 200) {
            return RejectedOutcome(ErrorParser.classifyResponse(code, contentType, cacheControl, contentEncoding, body))
        }
        // The same 64-byte no-store JSON check as getKeyPackageCount, but the count must match
        // UPLOAD_COUNT_PATTERN instead.
        if (body.size > 64 || !CacheRules.isNoStoreJson(contentType, cacheControl, contentEncoding)) {
            return RejectedOutcome(ErrorCode.INVALID)
        }
        val text = String(body, Charsets.UTF_8)
        val match = CacheRules.UPLOAD_COUNT_PATTERN.matchEntire(text)
        if (match == null) {
            return RejectedOutcome(ErrorCode.INVALID)
        }
        val count = match.groupValues[1].toInt()
        return AvailableResult(count)
    }

    fun updatePushToken(token: String, fcmToken: String): ErrorCode {
        // The body is built only when tokenPattern's d check accepts fcmToken; otherwise the call
        // returns INVALID without sending.
        val bytes: ByteArray? = if (TokenPatterns.tokenPattern.d(fcmToken)) {
            ("{\"token\":\"" + fcmToken + "\"}\n").toByteArray(Charsets.UTF_8)
        } else null
        if (bytes == null) {
            return ErrorCode.INVALID
        }
        val resp = this.send(128, token, "PUT", "/v1/push/token", bytes)
        if (resp == null) {
            return ErrorCode.INVALID
        }
        return ErrorParser.classifyResponse(resp.code, resp.contentType, resp.cacheControl, resp.contentEncoding, resp.body)
    }

    // Any IllegalArgumentException from ProtocolCodec.encodeReport becomes
    // RejectedResult7(INVALID) before anything is sent.
    fun reportAccount(token: String, accountId: String, reason: String): ProtocolCodec {
        val bytes: ByteArray = try {
            ProtocolCodec.encodeReport(accountId, reason)
        } catch (e: IllegalArgumentException) {
            return RejectedResult7(ErrorCode.INVALID)
        }
        val resp = this.send(256, token, "POST", "/v1/moderation/reports", bytes)
            ?: return RejectedResult7(ErrorCode.INVALID)
        val code = resp.code
        val contentType = resp.contentType
        val cacheControl = resp.cacheControl
        val contentEncoding = resp.contentEncoding
        val body = resp.body
        // Only 201 counts as success. The reply must be at most 256 bytes of exactly
        // application/json, no-store and unencoded.
        if (code != 201) {
            return RejectedResult7(ErrorParser.classifyResponse(code, contentType, cacheControl, contentEncoding, body))
        }
        if (body.size > 256 || contentType != "application/json" || cacheControl != "no-store" || !(contentEncoding == null || contentEncoding.isEmpty())) {
            return RejectedResult7(ErrorCode.INVALID)
        }
        val text = String(body, Charsets.UTF_8)
        if (!text.startsWith("{\"report_id\":\"", 0)) {
            return RejectedResult7(ErrorCode.INVALID)
        }
        // The prefix {"report_id":" is 14 characters, so the id starts at index 14.
        var pos = 14
        var reportId: String? = null
        val endQuote = text.indexOf('"', pos)
        // indexOf returns -1 when no closing quote exists, which fails the endQuote >= pos test.
        // The id may be at most 32 characters before its quote.
        if (endQuote >= pos && endQuote - pos <= 32) {
            reportId = text.substring(pos, endQuote)
            pos = endQuote + 1
        }
        if (reportId == null) {
            return RejectedResult7(ErrorCode.INVALID)
        }
        val idPattern = Pattern.compile("[0-9a-f]{32}")
        // The id must be exactly 32 lowercase hex characters, so an empty id (a quote right at
        // index 14) is rejected here.
        if (!idPattern.matcher(reportId).matches()) {
            return RejectedResult7(ErrorCode.INVALID)
        }
        var seenClose = false
        if (text.startsWith("}", pos)) {
            seenClose = true
            pos += 1
        }
        // After the id's closing quote the very next character must be }.
        if (!seenClose) {
            return RejectedResult7(ErrorCode.INVALID)
        }
        val remaining = text.length - pos
        // At most one character may follow the }, and it must be a newline. For a 32-character id,
        // the quote ends at index 46, } at 47, and a trailing newline leaves remaining 1, which is
        // accepted.
        if (remaining != 0 && (remaining != 1 || text[pos] != '\n')) {
            return RejectedResult7(ErrorCode.INVALID)
        }
        return ReportedEvent(reportId)
    }

    fun getAccountDirectory(token: String, accountId: String): ProtocolCodec {
        if (!ObjectIdValidator.matches(accountId)) {
            return RejectedResult5(ErrorCode.INVALID)
        }
        // The id is checked before it is placed in the path. Both null and rejected responses use
        // RejectedResult5, like getHandleDirectory.
        val resp = this.send(256, token, "GET", "/v1/directory/accounts/" + accountId, null)
            ?: return RejectedResult5(ErrorCode.INVALID)
        return ProtocolCodec.parseHandleResponse(
            resp.code, resp.contentType, resp.cacheControl, resp.contentEncoding, resp.body
        )
    }

    // The device id goes into the DELETE path only after ObjectIdValidator accepts it.
    fun deleteDevice(token: String, deviceId: String): ErrorCode {
        if (!ObjectIdValidator.matches(deviceId)) {
            return ErrorCode.INVALID
        }
        val resp = this.send(256, token, "DELETE", "/v1/devices/" + deviceId, null) ?: return ErrorCode.INVALID
        return ErrorParser.classifyResponse(resp.code, resp.contentType, resp.cacheControl, resp.contentEncoding, resp.body)
    }

    // Method, path and body are passed through unchecked. The body is always sent, encoded with
    // the charset held in qa.a_2.a.
    fun sendRaw(token: String, method: String, path: String, body: String): ErrorCode {
        val bytes = body.toByteArray(qa.a_2.a)
        val resp = this.send(256, token, method, path, bytes) ?: return ErrorCode.INVALID
        return ErrorParser.classifyResponse(resp.code, resp.contentType, resp.cacheControl, resp.contentEncoding, resp.body)
    }

    /** [send] under the name and argument names ContactRequestApi calls it by; no token or path sends nothing. */
    fun raw(deliveryToken: String?, method: String, path: String?, body: ByteArray?, expectedBodySize: Int): HttpResponse? =
        if (deliveryToken == null || path == null) null else send(expectedBodySize, deliveryToken, method, path, body)

    /**
     * GET /v1/objects/{id}/{offset}/{length}: [length] bytes of an object's ciphertext from [offset],
     * a 200 that may not be cached, exactly as long as asked.
     */
    fun downloadObjectChunk(token: String, objectId: String, offset: Long, length: Int): ObjectDataResult {
        // offset must be 0 to 999999999999 and length 1 to 9999999. Both are placed in the path as
        // decimal numbers.
        if (!ObjectIdValidator.matches(objectId) || offset < 0 || offset > 999_999_999_999L || length !in 1..9_999_999) {
            return ObjectDataResult.Rejected(ErrorCode.INVALID)
        }
        // The response cap equals length, so send is never asked to accept more than was
        // requested.
        val resp = this.send(length, token, "GET", "/v1/objects/$objectId/$offset/$length", null)
            ?: return ObjectDataResult.Rejected(ErrorCode.UNAVAILABLE)
        if (resp.code != 200) {
            return ObjectDataResult.Rejected(ErrorParser.classifyResponse(resp.code, resp.contentType, resp.cacheControl, resp.contentEncoding, resp.body))
        }
        // Unlike the JSON calls, the content type is not checked here. The body length must equal
        // length exactly, so a short chunk is rejected.
        if (resp.cacheControl != "no-store" || !resp.contentEncoding.isNullOrEmpty() || resp.body.size != length) {
            return ObjectDataResult.Rejected(ErrorCode.INVALID)
        }
        return ObjectDataResult.Data(resp.body)
    }

    // The object id is checked, then an empty POST goes to /v1/objects/{id}/{suffix} with suffix
    // appended as given.
    fun uploadObject(token: String, objectId: String, suffix: String): ErrorCode {
        if (!ObjectIdValidator.matches(objectId)) {
            return ErrorCode.INVALID
        }
        return this.postBytes(token, "/v1/objects/" + objectId + "/" + suffix, null)
    }

    // Sends bytes as given (a null sends no payload) and classifies the reply; a null response is
    // INVALID.
    fun postBytes(token: String, path: String, bytes: ByteArray?): ErrorCode {
        val resp = this.send(256, token, "POST", path, bytes) ?: return ErrorCode.INVALID
        return ErrorParser.classifyResponse(resp.code, resp.contentType, resp.cacheControl, resp.contentEncoding, resp.body)
    }

    // Both factories build the same RejectedResult6(INVALID) that getPlans returns when send gives
    // null.
    companion object {

        @JvmStatic
        fun emptyResult(): RejectedResult6 = RejectedResult6(ErrorCode.INVALID)

        @JvmStatic
        fun emptyPlanResult(): RejectedResult6 = RejectedResult6(ErrorCode.INVALID)
    }
}
