/*
 * Holds the exact shapes of the server's JSON replies as regular expressions, plus the check every
 * reply passes before a shape is tried. parseResponse checks status, headers, size and that all
 * bytes are ASCII, then hands the decoded text to a caller-supplied parse function and turns a
 * null result into INVALID. The whole-body patterns fix key order and allow one trailing newline.
 * The *_ENTRY patterns capture the fields of a single list item, and extractIds pulls the
 * 32-character hex IDs out of a captured array.
 */
package app.call

import java.util.regex.Pattern

// Patrones exactos de las respuestas JSON del servidor, compilados una vez.
object ResponsePatterns {
/**
 * Matches lowercase hex only, so IDs written with uppercase digits are not found by extractIds.
 */
private val HEX_ID = Regex("[0-9a-f]{32}")
internal val GUARDIAN_ACCOUNT = Regex("""\{"guardian_account_id":"([0-9a-f]{32})"\}\n?""")
/**
 * Keys must appear in alphabetical order, and every key except role is optional. The groups are: 1
 * children, 2 guardians, 3 has_pin, 4 role, 5 update_approved (up to nine digits) and 6 waiting.
 * Optional groups that are absent stay unset, so {"role":"none"} matches with only group 4 set.
 */
internal val ROLE_STATE = Regex(
    """\{(?:"children":(\[(?:"[0-9a-f]{32}"(?:,"[0-9a-f]{32}")*)?\]),)?""" +
        """(?:"guardians":(\[(?:"[0-9a-f]{32}"(?:,"[0-9a-f]{32}")*)?\]),)?""" +
        """(?:"has_pin":(true|false),)?"role":"(child|guardian|none)"""" +
        """(?:,"update_approved":([0-9]{1,9}))?""" +
        """(?:,"waiting":(\[(?:"[0-9a-f]{32}"(?:,"[0-9a-f]{32}")*)?\]))?\}\n?""",
)
/**
 * Validates the whole list, and group 1 holds the raw comma-joined entries for UPDATE_ENTRY to
 * walk. version_code has no leading zero and at most nine digits, so it fits in an Int.
 */
internal val UPDATES = Regex(
    """\{"updates":\[((?:\{"child":"[0-9a-f]{32}","version_code":[1-9][0-9]{0,8}\}""" +
        """(?:,\{"child":"[0-9a-f]{32}","version_code":[1-9][0-9]{0,8}\})*)?)\]\}\n?""",
)
internal val UPDATE_ENTRY = Regex("""\{"child":"([0-9a-f]{32})","version_code":([1-9][0-9]{0,8})\}""")
internal val PLAN = Regex("""\{"plan":"(personal|familiar|empresarial|kids)"\}\n?""")
private val CONTACTS = Regex("\\{\"contacts\":(\\[(?:\"[0-9a-f]{32}\"(?:,\"[0-9a-f]{32}\")*)?\\])\\}\\n?")
private val CHILD_ACCOUNT = Regex("\\{\"child_account_id\":\"([0-9a-f]{32})\"\\}\\n?")
internal val PHOTO_BACKGROUNDS = Regex("\\{\"photo_backgrounds\":(true|false)\\}\\n?")
internal val PHOTO_CHILDREN = Regex("\\{\"photo_children\":(\\[(?:\"[0-9a-f]{32}\"(?:,\"[0-9a-f]{32}\")*)?\\])\\}\\n?")
internal val PRIMARY_GUARDIANS = Regex("\\{\"guardians\":(\\[(?:\"[0-9a-f]{32}\"(?:,\"[0-9a-f]{32}\")*)?\\]),\"primary\":\"([0-9a-f]{32})\"\\}\\n?")
/**
 * Accepts at most ten entries, one plus up to nine more, and every timestamp must have zero
 * seconds.
 */
internal val USES = Regex("\\{\"uses\":\\[((?:\\{\"at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:00Z\",\"kind\":\"(?:contact|update)\"\\}(?:,\\{\"at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:00Z\",\"kind\":\"(?:contact|update)\"\\}){0,9})?)\\]\\}\\n?")
/**
 * Accepts any 20 characters drawn from digits, T, colon, Z and hyphen, so only USES checks the
 * exact timestamp shape.
 */
internal val USE_ENTRY = Regex("\\{\"at\":\"([0-9T:Z-]{20})\",\"kind\":\"(contact|update)\"\\}")
internal val APPROVALS = Regex("\\{\"approvals\":\\[((?:\\{\"child\":\"[0-9a-f]{32}\",\"contact\":\"[0-9a-f]{32}\"\\}(?:,\\{\"child\":\"[0-9a-f]{32}\",\"contact\":\"[0-9a-f]{32}\"\\})*)?)\\]\\}\\n?")
private val EXPIRES = Regex("\\{\"expires_at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z\"\\}\\n?")
internal val RELEASES = Regex("\\{\"releases\":\\[((?:\\{\"child\":\"[0-9a-f]{32}\",\"code\":\"[0-9]{6}\",\"expires_at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z\"\\}(?:,\\{\"child\":\"[0-9a-f]{32}\",\"code\":\"[0-9]{6}\",\"expires_at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z\"\\})*)?)\\],\"quiet\":(\\[(?:\"[0-9a-f]{32}\"(?:,\"[0-9a-f]{32}\")*)?\\]),\"released\":\\[((?:\\{\"child\":\"[0-9a-f]{32}\",\"at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z\"\\}(?:,\\{\"child\":\"[0-9a-f]{32}\",\"at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z\"\\})*)?)\\]\\}\\n?")
internal val RELEASE_ENTRY = Regex("""\{"child":"([0-9a-f]{32})","code":"([0-9]{6})","expires_at":"([0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z)"\}""")
internal val RESET_ENTRY = Regex("""\{"child":"([0-9a-f]{32})","at":"([0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z)"\}""")
internal val RESETS = Regex("\\{\"resets\":\\[((?:\\{\"child\":\"[0-9a-f]{32}\",\"at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z\"\\}(?:,\\{\"child\":\"[0-9a-f]{32}\",\"at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z\"\\})*)?)\\]\\}\\n?")
internal val RECOVERIES = Regex("\\{\"recoveries\":\\[((?:\\{\"child\":\"[0-9a-f]{32}\",\"at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z\"\\}(?:,\\{\"child\":\"[0-9a-f]{32}\",\"at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z\"\\})*)?)\\]\\}\\n?")
/**
 * The character class leaves out I, L, O and U. A value is five groups of five characters, each
 * followed by a hyphen, plus one final character: 31 characters in all.
 */
private val CODE = Regex("\\{\"code\":\"((?:[0-9A-HJKMNP-TV-Z]{5}-){5}[0-9A-HJKMNP-TV-Z])\"\\}\n?")
private val HAS_CODE = Pattern.compile("\\{\"has_code\":(true|false)\\}\n?")
private val PAIRING_TOKEN = Regex("\\{\"expires_at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z\",\"token\":\"([0-9a-f]{32})\"\\}\n?")
internal val REQUESTS = Regex("\\{\"requests\":\\[((?:\\{\"child\":\"[0-9a-f]{32}\",\"contact\":(?:\"[0-9a-f]{32}\"|\"\"),\"expires_at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z\",\"kind\":\"(?:wipe|contact)\"\\}(?:,\\{\"child\":\"[0-9a-f]{32}\",\"contact\":(?:\"[0-9a-f]{32}\"|\"\"),\"expires_at\":\"[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z\",\"kind\":\"(?:wipe|contact)\"\\})*)?)\\]\\}\n?")
/**
 * contact may be an empty string. In that case group 2 is unset, while groups 1, 3 and 4 still
 * match.
 */
internal val REQUEST_ENTRY = Regex("""\{"child":"([0-9a-f]{32})","contact":"([0-9a-f]{32})?","expires_at":"([0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z)","kind":"(wipe|contact)"\}""")
internal val KIND_STATE = Regex("\\{\"kind\":\"(wipe|contact|)\",\"state\":\"(none|waiting|approved)\"\\}\n?")
private val GIFT_GRANT = Regex("\\{\"code\":\"([0-9A-HJKMNP-TV-Z]{5}-[0-9A-HJKMNP-TV-Z]{5})\",\"expires_at\":\"([0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z)\",\"token\":\"([0-9a-f]{32})\"\\}\n?")
internal val NEEDS_PIN_TOKEN = Regex("\\{\"expires_at\":\"([0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z)\",\"guardian_account_id\":\"([0-9a-f]{32})\",\"needs_pin\":(true|false)\\}\n?")

// Valida estado, cabeceras, tamaño y que el cuerpo sea ASCII antes de pasarlo a [parse].
internal fun parseResponse(
    expectedStatus: Int, status: Int, contentType: String?,
    cacheControl: String?, etag: String?, body: ByteArray,
    parse: (String) -> Any?,
): ApiResult {
    // Any other status is classified by ErrorParser from the raw headers and body.
    if (status != expectedStatus) {
        return ApiRejected(ErrorParser.classifyResponse(status, contentType, cacheControl, etag, body))
    }
    // Bytes of 0x80 and above are negative in Kotlin, so any non-ASCII byte rejects the reply. The
    // etag must be null or empty.
    if (body.size > 8192 || contentType != "application/json" ||
        cacheControl != "no-store" || (!etag.isNullOrEmpty()) ||
        body.any { it < 0 }
    ) return ApiRejected(ErrorCode.INVALID)
    // A null from parse means the text did not fit the expected shape.
    val value = parse(String(body, Charsets.UTF_8)) ?: return ApiRejected(ErrorCode.INVALID)
    return ApiSuccess(value)
}

// IDs de 32 caracteres hexadecimales presentes en [text], en orden.
internal fun extractIds(text: String?): List<String> {
    if (text == null || text.isEmpty()) return emptyList()
    // findAll scans left to right without overlap, so a 64-character hex run yields two IDs.
    return HEX_ID.findAll(text).map { m ->
        m.value
    }.toList()
}

/**
 * Delegates unchanged to parseResponse.
 */
internal fun parse(
    expectedStatus: Int, status: Int, contentType: String?,
    cacheControl: String?, etag: String?, body: ByteArray,
    parse: (String) -> Any?,
): ApiResult = parseResponse(expectedStatus, status, contentType, cacheControl, etag, body, parse)
}
