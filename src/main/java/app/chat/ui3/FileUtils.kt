/*
 * Cleans file names and classifies files by MIME type. sanitizeFileName reduces a supplied name to
 * its last path segment, strips unwanted characters and rejects executable extensions. It appends
 * an extension taken from normalizeMimeType's result and caps the length at 100. detectMimeType
 * identifies a type from leading bytes through matchesBytes, and fileCategory maps an attachment
 * context and type to a PublicDirectory. FileTypes turns the extension-based type from mimeTypeOf
 * into one of three integer categories.
 */
package app.chat.ui3

import app.call.AttachmentContext
import app.util.Helpers
import java.util.Locale

object FileUtils {
    /**
     * The pattern requires a lowercase type and subtype; the subtype starts with a letter or digit
     * and then allows '.', '+' and '-'. "image/svg+xml" matches, while "text/plain; charset=utf-8"
     * does not.
     */
    val mimeTypePattern: Regex = Regex("^[a-z0-9]+/[a-z0-9][a-z0-9.+-]*$")

    val executableExtensions: Set<String> = setOf("apk", "xapk", "apks", "apkm", "exe", "msi", "bat", "cmd", "scr", "jar", "sh", "dex")

    val exifGpsTags: List<String> = listOf("GPSVersionID", "GPSLatitudeRef", "GPSLatitude", "GPSLongitudeRef", "GPSLongitude", "GPSAltitudeRef", "GPSAltitude", "GPSTimeStamp", "GPSSatellites", "GPSStatus", "GPSMeasureMode", "GPSDOP", "GPSSpeedRef", "GPSSpeed", "GPSTrackRef", "GPSTrack", "GPSImgDirectionRef", "GPSImgDirection", "GPSMapDatum", "GPSDestLatitudeRef", "GPSDestLatitude", "GPSDestLongitudeRef", "GPSDestLongitude", "GPSDestBearingRef", "GPSDestBearing", "GPSDestDistanceRef", "GPSDestDistance", "GPSProcessingMethod", "GPSAreaInformation", "GPSDateStamp", "GPSDifferential", "GPSHPositioningError")

    val videoMimeTypes: Set<String> = setOf("video/mp4", "video/quicktime")

    // Builds a safe file name; returns null for executable extensions
    fun sanitizeFileName(name: String, mimeType: String): String? {
        val nowMs: Long = System.currentTimeMillis()
        // Only the part after the last '/', then after the last '\\', is kept. For example,
        // "a/b\\c.txt" becomes "c.txt".
        var result: String = name.substringAfterLast('/', name)
        result = result.substringAfterLast('\\', result)
        val sanitized = StringBuilder()
        var i: Int = 0
        val length: Int = result.length
        while (i < length) {
            val ch: Char = result[i]
            // Drops control, reserved and format characters
            if (ch >= ' ' && ch != '\u007F' && !"<>:\"|?*".contains(ch) && Character.getType(ch) != 16) {
                sanitized.append(ch)
            }
            i = i + 1
        }
        val cleaned: String = sanitized.toString().trim()
        // Dots are trimmed before the extension check, so "tool.apk." becomes "tool.apk" and is
        // rejected.
        var cleanedFinal: String = cleaned.trim('.').trim()
        if (cleanedFinal.length == 0) {
            cleanedFinal = ChatUtils.concatLong(nowMs, "Messenger-")
        }
        // The extension is lowercased, so "Setup.APK" is rejected too.
        val ext: String = cleanedFinal.substringAfterLast('.', "").lowercase(Locale.ROOT)
        if (executableExtensions.contains(ext)) {
            return null
        }
        val mimeSuffix: String? = when (normalizeMimeType(mimeType)) {
            "image/jpeg" -> "jpg"
            "image/png" -> "png"
            "image/webp" -> "webp"
            "image/gif" -> "gif"
            "image/heic" -> "heic"
            "video/mp4" -> "mp4"
            "application/pdf" -> "pdf"
            else -> null
        }
        // A suffix is added only when the name has no extension. "photo" with "IMAGE/JPEG" becomes
        // "photo.jpg", while "photo.png" is left as it is.
        if (mimeSuffix != null && ext.length == 0) {
            cleanedFinal = Helpers.concatThree(cleanedFinal, ".", mimeSuffix)
        }
        if (cleanedFinal.length <= 100) {
            return cleanedFinal
        }
        // The last 100 characters are kept, so the extension survives the cut. Leading dots are
        // then removed, and a result emptied this way falls back to the time-based name.
        val trimStart: String = cleanedFinal.takeLast(100).trimStart('.')
        return if (trimStart.length == 0) ChatUtils.concatLong(nowMs, "Messenger-") else trimStart
    }

    fun normalizeMimeType(mimeType: String): String {
        val lower: String = mimeType.lowercase(Locale.ROOT)
        return if (mimeTypePattern.matches(lower)) lower else "application/octet-stream"
    }

    /** The MIME type the file name's extension stands for; null when the extension is unknown. */
    fun mimeTypeOf(name: String): String? =
        android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase(Locale.ROOT))

    // Detects the MIME type from the file's leading magic bytes
    fun detectMimeType(bytes: ByteArray): String? {
        // The checks run in a fixed order and the first match wins. A pattern fails on an array
        // too short for it, so an empty array returns null.
        if (matchesBytes(bytes, 0, 255, 216, 255)) {
            return "image/jpeg"
        }
        if (matchesBytes(bytes, 0, 137, 80, 78, 71)) {
            return "image/png"
        }
        if (matchesBytes(bytes, 0, 71, 73, 70, 56)) {
            return "image/gif"
        }
        if (matchesBytes(bytes, 0, 82, 73, 70, 70) && matchesBytes(bytes, 8, 87, 69, 66, 80)) {
            return "image/webp"
        }
        // A match at offset 4 is split by the bytes at offset 8. Either of two patterns gives
        // "image/heic", a two-byte pattern gives "video/quicktime", and anything else gives
        // "video/mp4".
        if (matchesBytes(bytes, 4, 102, 116, 121, 112)) {
            if (!matchesBytes(bytes, 8, 104, 101, 105, 99) && !matchesBytes(bytes, 8, 109, 105, 102, 49)) {
                return if (matchesBytes(bytes, 8, 113, 116)) "video/quicktime" else "video/mp4"
            } else {
                return "image/heic"
            }
        }
        return if (matchesBytes(bytes, 0, 37, 80, 68, 70)) "application/pdf" else null
    }

    fun matchesBytes(bytes: ByteArray, offset: Int, vararg expected: Int): Boolean {
        // The length is checked before indexing. A 4-byte array tested at offset 4 fails here
        // instead of throwing.
        if (bytes.size < offset + expected.size) {
            return false
        }
        for (i in expected.indices) {
            // Masking with 0xff turns signed bytes into the range 0..255, so byte -1 compares
            // equal to 255.
            if ((bytes[offset + i].toInt() and 0xff) != expected[i]) {
                return false
            }
        }
        return true
    }

    fun fileCategory(context: AttachmentContext?, mimeType: String): PublicDirectory? {
        // VOICE always gives null. (null, "video/mp4") gives MOVIES, and (IMAGE,
        // "application/pdf") gives null. (null, "image/png") gives DOCUMENTS, because PICTURES
        // requires the IMAGE context.
        if (context != AttachmentContext.VOICE) {
            if (context == AttachmentContext.IMAGE && normalizeMimeType(mimeType).startsWith("image/")) {
                return PublicDirectory.PICTURES
            }
            if (normalizeMimeType(mimeType).startsWith("video/")) {
                return PublicDirectory.MOVIES
            }
            if (context != AttachmentContext.IMAGE) {
                return PublicDirectory.DOCUMENTS
            }
        }
        return null
    }
}

/** What the app's own viewer (FileBubble) shows a file as, by its name's type: an image, an audio or a PDF; null for any other. */
object FileTypes {
    const val IMAGE = 1
    const val AUDIO = 2
    const val PDF = 3

    @JvmStatic
    fun getFileCategory(fileName: String): Int? {
        // A name whose extension has no known MIME type gives null, and so does any type that is
        // not image/, audio/ or exactly application/pdf.
        val mime = FileUtils.mimeTypeOf(fileName) ?: return null
        return when {
            mime.startsWith("image/") -> IMAGE
            mime.startsWith("audio/") -> AUDIO
            mime == "application/pdf" -> PDF
            else -> null
        }
    }
}
