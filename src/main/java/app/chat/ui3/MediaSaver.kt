/*
 * Writes an attachment into the shared media store after checking its detected type and removing
 * location metadata. saveToGallery gets a public directory from FileUtils, optionally rejects
 * content that does not fit it, and runs the image or MP4 stripper before inserting. Image
 * stripping has two stages: ExifInterface clears GPS tags through a temporary cache file, then a
 * format parser copies the file without its metadata blocks. Each parser returns null on malformed
 * input. The caller turns that null into a refusal or a fallback, depending on strict and the
 * format.
 */
package app.chat.ui3

import android.content.ContentValues
import android.content.Context
import android.media.ExifInterface
import android.os.Build
import android.provider.MediaStore
import app.call.AttachmentContext
import app.chat.ui3.FileUtils.detectMimeType
import app.chat.ui3.FileUtils.sanitizeFileName
import app.chat.ui3.FileUtils.videoMimeTypes
import app.chat.ui3.Mp4MetadataStripper.matchesAt
import app.chat.ui3.Mp4MetadataStripper.readU16BE as u16BE
import app.chat.ui3.Mp4MetadataStripper.readU32BE as u32BE
import app.chat.ui3.Mp4MetadataStripper.readU32LE as u32LE
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class MediaSaver(val context: Context) {

    /**
     * Returns true only after the bytes are written and the pending flag is cleared; every
     * rejection or failure yields false. In strict mode the detected type must fit the directory
     * and stripping must succeed.
     */
    fun saveToGallery(
        original: ByteArray,
        name: String,
        mimeType: String,
        attachment: AttachmentContext,
        strict: Boolean
    ): Boolean {
        // RELATIVE_PATH and IS_PENDING exist only from Android 10, so older versions are refused.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false
        val kind = FileUtils.fileCategory(attachment, mimeType) ?: return false
        val relativePath = kind.relativePath
        val cleanName = sanitizeFileName(name, mimeType) ?: return false
        val detected = detectMimeType(original)
        if (strict) {
            val ok = when (kind) {
                // Pictures must match the normalized declared type and must not be HEIC. Documents
                // are refused when they sniff as any image, while an undetectable type passes.
                PublicDirectory.PICTURES ->
                    detected != null &&
                        detected == FileUtils.normalizeMimeType(mimeType) &&
                        FileUtils.normalizeMimeType(detected) != "image/heic"
                PublicDirectory.MOVIES -> detected in videoMimeTypes
                PublicDirectory.DOCUMENTS -> detected?.startsWith("image/") != true
            }
            if (!ok) return false
        }
        var bytes = original
        when {
            // Only JPEG, PNG and WebP are stripped; any other detected picture type is saved
            // unchanged.
            kind == PublicDirectory.PICTURES && detected in listOf("image/jpeg", "image/png", "image/webp") ->
                bytes = bytes.stripImageLocationMetadata(detected!!, context) ?: run {
                    if (strict) return false
                    // Outside strict mode, a PNG or WebP that cannot be stripped is saved as is,
                    // but a JPEG is still refused.
                    if (detected == "image/jpeg") return false
                    bytes
                }
            kind == PublicDirectory.MOVIES && detected in videoMimeTypes ->
                bytes = original.stripMp4GpsAtoms() ?: run {
                    if (strict) return false
                    bytes
                }
        }
        val collection = when (kind) {
            PublicDirectory.PICTURES -> MediaStore.Images.Media.getContentUri("external_primary")
            PublicDirectory.MOVIES -> MediaStore.Video.Media.getContentUri("external_primary")
            PublicDirectory.DOCUMENTS -> MediaStore.Files.getContentUri("external_primary")
        }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, cleanName)
            put(MediaStore.MediaColumns.MIME_TYPE, FileUtils.normalizeMimeType(mimeType))
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            // Keeps the item hidden from other apps until the update below resets the flag to 0
            // after writing.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val resolver = context.contentResolver
        // An insert that throws and one that returns null both end with false, each logged
        // differently.
        val uri = try {
            resolver.insert(collection, values)
        } catch (e: Exception) {
            CallDebugLog.logTrace("guardar: MediaStore.insert falló (${e.javaClass.simpleName})")
            null
        } ?: run {
            CallDebugLog.logTrace("guardar: sin destino en $relativePath")
            return false
        }
        return try {
            // A null stream becomes an exception, so the same cleanup deletes the pending row.
            resolver.openOutputStream(uri)?.use { os -> os.write(bytes) }
                ?: throw IOException("no stream")
            resolver.update(
                uri,
                ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) },
                null,
                null
            )
            true
        } catch (e: Exception) {
            CallDebugLog.logTrace("guardar: escritura falló (${e.javaClass.simpleName})")
            try {
                // Removes the pending entry so no empty or partial file remains; a failure to
                // delete is ignored.
                resolver.delete(uri, null, null)
            } catch (_: Exception) {
            }
            false
        }
    }

    private companion object {

        /**
         * Fixed eight-byte header that stripPngMetadata compares byte by byte.
         */
        val PNG_SIGNATURE = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)

        /**
         * Reads a byte as an unsigned value from 0 to 255, since Kotlin bytes are signed.
         */
        fun ByteArray.u8(index: Int): Int = this[index].toInt() and 0xFF

        // Clears the EXIF location tags through a temporary file, then drops the format's metadata blocks.
        fun ByteArray.stripImageLocationMetadata(mimeType: String, context: Context): ByteArray? {
            // ExifInterface needs a real file to rewrite, so a temporary copy is made under
            // cache/export and deleted in the finally block.
            val dir = File(context.cacheDir, "export")
            dir.mkdirs()
            val suffix = when (mimeType) {
                "image/png" -> ".png"
                "image/webp" -> ".webp"
                else -> ".jpg"
            }
            val temp = File.createTempFile("x", suffix, dir)
            val withoutExifLocation = try {
                temp.writeBytes(this)
                val exif = ExifInterface(temp.absolutePath)
                for (tag in FileUtils.exifGpsTags) {
                    exif.setAttribute(tag, null)
                }
                exif.saveAttributes()
                temp.readBytes()
            } catch (e: Exception) {
                CallDebugLog.logTrace("guardar: no se pudo quitar la ubicación (${e.javaClass.simpleName})")
                null
            } finally {
                temp.delete()
            }
            // A failed EXIF pass aborts before any format parsing.
            if (withoutExifLocation == null) return null
            return when (mimeType) {
                "image/jpeg" -> withoutExifLocation.stripJpegMetadata()
                "image/png" -> withoutExifLocation.stripPngMetadata()
                "image/webp" -> withoutExifLocation.stripWebpMetadata()
                else -> null
            }
        }

        /**
         * A false result from the stripper maps to null, and the caller's array is never modified.
         */
        fun ByteArray.stripMp4GpsAtoms(): ByteArray? {
            val copy = copyOf()
            return if (Mp4MetadataStripper.stripMetadataAtoms(copy.size.toLong(), copy, 0, 0)) copy else null
        }

        /**
         * Rebuilds a JPEG from SOI to EOI, copying kept segments and scan data. Any structural
         * error returns null.
         */
        fun ByteArray.stripJpegMetadata(): ByteArray? {
            if (size < 4 || u8(0) != 0xFF || u8(1) != 0xD8) return null
            val out = ByteArrayOutputStream(size)
            out.write(this, 0, 2)
            var i = 2
            while (i + 2 <= size) {
                if (u8(i) != 0xFF) return null
                var j = i + 1
                // Runs of FF fill bytes before the marker code are allowed and are copied along
                // with their segment.
                while (j < size && u8(j) == 0xFF) j++
                if (j >= size) return null
                val marker = u8(j)
                if (marker == 0xD9) {
                    out.write(0xFF)
                    out.write(0xD9)
                    return out.toByteArray()
                }
                // Restart markers and 0x01 carry no length field, so only the marker bytes are
                // copied.
                if (marker in 0xD0..0xD7 || marker == 0x01) {
                    out.write(this, i, j - i + 1)
                    i = j + 1
                    continue
                }
                if (j + 3 > size) return null
                val len = u16BE(j + 1, this)
                // The big-endian length counts its own two bytes but not the marker. For j = 3 and
                // len = 16, the segment ends at 20 and its payload starts at 6.
                val segEnd = j + 1 + len
                if (len < 2 || segEnd > size) return null
                val segStart = i
                val dataStart = j + 3
                i = segEnd
                // XMP, Photoshop IRB, MPF, JUMBF and comment segments are dropped
                val drop = when {
                    marker == 0xE1 && (
                        matchesAt(dataStart, segEnd, "http://ns.adobe.com/xap/1.0/\u0000", this) ||
                            matchesAt(dataStart, segEnd, "http://ns.adobe.com/xmp/extension/\u0000", this))
                        -> true
                    marker == 0xED -> true
                    marker == 0xE2 && matchesAt(dataStart, segEnd, "MPF\u0000", this) -> true
                    marker == 0xEB || marker == 0xFE -> true
                    else -> false
                }
                // Other APP1 segments, including Exif, are kept; their location tags were already
                // cleared by ExifInterface.
                if (!drop) out.write(this, segStart, i - segStart)
                // At start of scan, the header was already written above. The entropy-coded data
                // is then copied up to the next real marker, leaving i on that FF for the outer
                // loop.
                if (marker == 0xDA) {
                    // Scan data runs until a marker that is neither byte stuffing, a restart nor fill
                    while (true) {
                        // Scan data that reaches the end without a marker makes the whole result
                        // null, as does running out of bytes before EOI.
                        if (i + 1 >= size) return null
                        if (u8(i) == 0xFF) {
                            val n = u8(i + 1)
                            if (n != 0x00 && n !in 0xD0..0xD7 && n != 0xFF) {
                                out.write(this, segEnd, i - segEnd)
                                break
                            }
                        }
                        i++
                    }
                }
            }
            return null
        }

        /**
         * Copies a PNG chunk by chunk, leaving out tEXt, zTXt and iTXt. IEND must be reached or
         * the result is null.
         */
        fun ByteArray.stripPngMetadata(): ByteArray? {
            if (size < 8 || (0..7).any { this[it] != PNG_SIGNATURE[it] }) return null
            val out = ByteArrayOutputStream(size)
            out.write(this, 0, 8)
            var pos = 8
            while (true) {
                // Each chunk wraps its data in 12 bytes of length, type and CRC.
                if (pos + 12 > size) return null
                val length = u32BE(pos, this)
                // The comparison is done in Long so a huge length cannot overflow. With size 100
                // and pos 8, the data may be at most 80 bytes.
                if (length > size - pos - 12L) return null
                val type = String(this, pos + 4, 4, Charsets.UTF_8)
                val next = pos + 12 + length.toInt()
                if (type !in listOf("tEXt", "zTXt", "iTXt")) out.write(this, pos, next - pos)
                // Any bytes after IEND are discarded.
                if (type == "IEND") return out.toByteArray()
                pos = next
            }
        }

        /**
         * Copies a WebP RIFF container without its XMP chunk and recomputes the RIFF size.
         */
        fun ByteArray.stripWebpMetadata(): ByteArray? {
            if (size < 12 || !matchesAt(0, size, "RIFF", this) || !matchesAt(8, size, "WEBP", this)) return null
            // The little-endian size counts the bytes after the first eight; anything past riffEnd
            // is not copied.
            val riffEnd = u32LE(4, this) + 8L
            if (riffEnd > size) return null
            val out = ByteArrayOutputStream(size)
            out.write(this, 0, 12)
            var pos = 12.toLong()
            while (pos < riffEnd) {
                if (pos + 8 > riffEnd) return null
                val type = String(this, pos.toInt(), 4, Charsets.UTF_8)
                val chunkSize = u32LE(pos.toInt() + 4, this)
                // Chunks are padded to even length: a size of 5 occupies 6 bytes, so next = pos +
                // 14.
                val padded = chunkSize + (chunkSize and 1L)
                val next = pos + 8 + padded
                if (next > riffEnd) return null
                if (type != "XMP ") {
                    val chunk = copyOfRange(pos.toInt(), next.toInt())
                    // Clears the XMP flag of the extended header
                    if (type == "VP8X" && chunk.size > 8) chunk[8] = (chunk[8].toInt() and 0xFB).toByte()
                    out.write(chunk)
                }
                pos = next
            }
            val bytes = out.toByteArray()
            val riffSize = (bytes.size - 8).toLong()
            // Writes the new size little-endian; a 1000-byte output stores 992 as E0 03 00 00.
            for (i in 0..3) bytes[4 + i] = (riffSize ushr (8 * i)).toByte()
            return bytes
        }
    }
}
