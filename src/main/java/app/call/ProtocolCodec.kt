/*
 * Validates, decodes and encodes the data a messaging and calling client exchanges with its server
 * and peers. This covers strict checks on HTTP JSON responses, binary records that start with a
 * 4-byte magic header, and line-based text payloads such as notices, polls and ICE candidates. It
 * also builds JSON request bodies, applies edits to an entry list, makes Ed25519 key pairs from
 * seeds and moves stored history files. Everything is a stateless static function except one
 * volatile cached flag. The parsers report bad input as null or a failure result instead of
 * throwing, while the encoders throw IllegalArgumentException.
 */
package app.call

import com.google.crypto.tink.subtle.Ed25519Sign
import common.SenderEntryUpdate
import json.JsonReader
import outbox.SubmissionInput
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.net.URI
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import java.time.Instant
import java.util.Base64
import javax.net.ssl.HttpsURLConnection

/**
 * Besides holding the static helpers, this class is the return type of parseHandleResponse, which
 * returns either a HandleFound or a HandleFailed instance.
 */
abstract class ProtocolCodec {

  companion object {

    @JvmField
    @Volatile
    var verifiedFlag: Boolean? = null

    /** The cached "gl_free_v2" choice; the same value as [verifiedFlag]. */
    @JvmStatic
    var glFreeCached: Boolean?
      get() = verifiedFlag
      set(value) { verifiedFlag = value }

    @JvmStatic
    fun disconnectQuietly(connection: HttpsURLConnection) {
      // Any exception from disconnect is swallowed, so the caller can use this in cleanup paths
      // without a try block of its own.
      try { connection.disconnect() } catch (_: Exception) {}
    }

    @JvmStatic
    fun normalizeBase32Code(raw: String): String? {
      // Input longer than 32 characters is refused before any work, which bounds the loop even
      // when the input is mostly separators.
      if (raw.length > 32) return null
      val out = StringBuilder(10)
      for (ch in raw.uppercase()) {
        val c = when {
          // Spaces, dashes and tabs are skipped without counting toward the length, so
          // "abcd-efgh-jk" normalizes to "ABCDEFGHJK".
          ch == ' ' || ch == '-' || ch == '\t' -> continue
          ch == 'O' -> '0'
          ch == 'I' || ch == 'L' -> '1'
          else -> ch
        }
        // The alphabet has no I, L, O or U; the first three were mapped to digits above, while U
        // is rejected. Reaching an 11th valid character also returns null instead of truncating.
        if (c !in "0123456789ABCDEFGHJKMNPQRSTVWXYZ" || out.length == 10) return null
        out.append(c)
      }
      val code = out.toString()
      // Fewer than 10 valid characters yields null, so only codes of exactly 10 symbols come back.
      return code.takeIf { it.length == 10 }
    }

    // Cuts the text at a code point boundary so that it fits in 128 UTF-8 bytes.
    @JvmStatic
    fun truncateUtf8(text: String): String {
      val buf = StringBuilder()
      var used = 0
      var i = 0
      while (i < text.length) {
        // The text is walked by code point, so a surrogate pair counts as one 4-byte character and
        // is never split.
        val cp = text.codePointAt(i)
        val ch = String(Character.toChars(cp))
        val size = ch.toByteArray(Charsets.UTF_8).size
        // Stops before the first character that would go past 128 bytes. For example, 43
        // three-byte characters (129 bytes) keep 42 of them (126 bytes).
        if (used + size > 128) break
        buf.append(ch)
        used += size
        i += Character.charCount(cp)
      }
      return buf.toString()
    }

    @JvmStatic
    fun isValidHttpsUrl(value: String): Boolean {
      if (value.isEmpty() || value.length > 2048) return false
      // Spaces, control characters and non-ASCII characters are refused before URI parsing, which
      // would otherwise accept or percent-handle some of them.
      if (value.any { it.code <= 0x20 || it.code >= 0x7F }) return false
      return try {
        val uri = URI(value)
        uri.scheme == "https" &&
          uri.host?.isNotEmpty() == true &&
          uri.rawUserInfo == null &&
          uri.rawQuery == null &&
          uri.rawFragment == null &&
          (uri.rawPath.isNullOrEmpty() || uri.rawPath == "/") &&
          uri.port.let { it == -1 || it in 1..65535 } &&
          !uri.rawAuthority.endsWith(":")
      } catch (_: Exception) {
        false
      }
    }

    @JvmStatic
    fun hasSealedHeader(bytes: ByteArray): Boolean {
      // The size must be strictly greater than 4, so a buffer holding only the magic bytes is not
      // treated as a sealed message.
      return bytes.size > 4 && bytes.copyOf(4).contentEquals(AttachmentCipher.MAGIC)
    }

    @JvmStatic
    fun hasRecordHeader(bytes: ByteArray): Boolean {
      return bytes.size > 4 && bytes.copyOf(4).contentEquals(SignalMessage.MAGIC)
    }

    // Applies a change to the entry list; returns null when nothing changes.
    @JvmStatic
    fun applyChange(
      entries: List<EntryItem>,
      change: EntryChange,
      senderAccount: String,
      flag: Boolean,
      timestamp: Long,
    ): List<EntryItem>? {
      val key = change.id
      // An invalid sender makes every change type return null, the same result as "no change".
      if (!AccountIds.isValid(senderAccount)) return null
      // Dispatch is on the declaration order of the change type enum, so reordering its constants
      // changes which branch runs.
      return when (change.type.ordinal) {
        // Ordinals 0 and 4 append a new item and return null if the key already exists; ordinal 4
        // stores an empty replyTo instead of the one in the change.
        0 -> if (entries.any { it.key == key }) null
        else entries + EntryItem(timestamp, flag, change.text, change.id, senderAccount, change.replyTo)
        // The remaining ordinals replace the item in place through replaceEntry, using the update
        // object as the transform. The result is null when the key is missing or the transform
        // declines.
        1 -> replaceEntry(entries, key, EntryUpdate(senderAccount, change))
        2 -> replaceEntry(entries, key, SenderEntryUpdate(senderAccount, 8))
        3 -> replaceEntry(entries, key, EntryUpdate(change, senderAccount, 2))
        4 -> if (entries.any { it.key == key }) null
        else entries + EntryItem(timestamp, flag, change.text, change.id, senderAccount, "")
        5 -> replaceEntry(entries, key, EntryUpdate(change, senderAccount, 0))
        else -> throw NoWhenBranchMatchedException()
      }
    }

    // Strict parser for the fixed-layout item list; any deviation rejects the whole response.
    @JvmStatic
    fun parseItemList(
      statusCode: Int,
      contentType: String?,
      cacheControl: String?,
      contentEncoding: String?,
      bodyBytes: ByteArray,
      now: Long,
    ): List<KeyedBlob>? {
      // Checks the transport metadata first: status, exact content type and cache header, no
      // content encoding, at most 1 MiB, and a now value within the same upper bound as the
      // deadlines encodeSubmission accepts.
      if (statusCode != 200 || contentType != "application/json" || cacheControl != "no-store" ||
        !contentEncoding.isNullOrEmpty() || bodyBytes.size > 1048576 ||
        now <= 0 || now > 253402300799999
      ) return null
      // Bytes are signed, so any negative byte means non-ASCII input, which is refused outright.
      if (bodyBytes.any { it < 0 }) return null
      // A single trailing newline is tolerated; the layout must otherwise match exactly, field by
      // field.
      val body = String(bodyBytes, Charsets.US_ASCII).removeSuffix("\n")
      var offset = 0
      fun consume(literal: String): Boolean {
        if (!body.startsWith(literal, offset)) return false
        offset += literal.length
        return true
      }
      fun quoted(limit: Int): String? {
        // Strings have no escapes: the value ends at the next quote, and a missing quote (end ==
        // -1) or an over-long value yields null.
        val end = body.indexOf('"', offset)
        if (end < offset || end - offset > limit) return null
        return body.substring(offset, end).also { offset = end + 1 }
      }
      if (!consume("{\"items\":[")) return null
      val items = mutableListOf<KeyedBlob>()
      val identifiers = mutableSetOf<String>()
      // An immediate "]}" means an empty list and skips the loop.
      if (!body.startsWith("]}", offset)) {
        while (true) {
          // At most 1000 items are allowed; trying to read a 1001st rejects the response.
          if (items.size == 1000 || !consume("{\"id\":\"")) return null
          val identifier = quoted(32) ?: return null
          // Ids must be 32 lowercase hex characters and unique within the response; a repeated id
          // rejects the whole list.
          if (!Regex("[0-9a-f]{32}").matches(identifier) || !identifiers.add(identifier) || !consume(",\"ciphertext\":\"")) return null
          // 349528 is the padded Base64 length of 262144 bytes (ceil(262144 / 3) * 4), matching
          // the decoded size limit checked below.
          val encoded = quoted(349528) ?: return null
          val ciphertext = try { Base64.getDecoder().decode(encoded) } catch (_: IllegalArgumentException) { return null }
          // Re-encoding and comparing accepts only canonical Base64, which rejects strings that
          // decode to the same bytes but with different padding or trailing bits.
          if (ciphertext.size !in 1..262144 || Base64.getEncoder().encodeToString(ciphertext) != encoded || !consume(",\"deadline\":\"")) return null
          val rawDeadline = quoted(30) ?: return null
          if (!Regex("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}(\\.[0-9]{1,9})?Z").matches(rawDeadline)) return null
          val deadline = try { Instant.parse(rawDeadline).toEpochMilli() } catch (_: Exception) { return null }
          // Characters 17–18 are the seconds and 11–12 the hours, so a leap second "60" and hour
          // "24" are refused. The deadline must also be in the future and no more than 604800000
          // ms (seven days) after now.
          if (rawDeadline.substring(17, 19) == "60" || rawDeadline.substring(11, 13) == "24" || deadline <= now || deadline - now > 604800000L) return null
          // The sender field is optional, but when present it must be 32 lowercase hex characters.
          val sender = if (consume(",\"sender\":\"")) {
            quoted(32)
              ?.takeIf { Regex("[0-9a-f]{32}").matches(it) }
              ?: return null
          } else null
          if (!consume("}")) return null
          items += KeyedBlob(identifier, ciphertext, deadline, sender)
          // A comma continues with another item; anything else leaves the loop and must be
          // followed by "]}".
          if (!consume(",")) break
        }
      }
      // The offset must reach the end of the body, so trailing data after the list rejects the
      // response.
      return if (consume("]}") && offset == body.length) items.toList() else null
    }

    @JvmStatic
    fun parseSealedMessage(bytes: ByteArray): FileObjectHeader? {
      // The layout is magic, version 1, format byte, 16-byte transfer id, 32-byte key, two longs,
      // a 32-byte digest and two length-prefixed strings. That is at least 106 bytes and at most
      // 362, well inside the 640 cap.
      if (bytes.size > 640 || !hasSealedHeader(bytes)) return null
      return try {
        val input = DataInputStream(ByteArrayInputStream(bytes))
        input.skipBytes(AttachmentCipher.MAGIC.size)
        if (input.readUnsignedByte() != 1) return null
        val format = FileCategory.fromCode(input.readUnsignedByte()) ?: return null
        // Each byte is formatted as two unsigned hex digits, giving a 32-character lowercase id.
        val transferId = ByteArray(16).also(input::readFully).joinToString("") { "%02x".format(it) }
        val fileKey = ByteArray(32).also(input::readFully)
        val plaintextLength = input.readLong()
        val plaintextDigest = input.readLong()
        val ciphertextDigest = ByteArray(32).also(input::readFully)
        val filename = input.readString() ?: return null
        val mimeType = input.readString() ?: return null
        // Leftover bytes after the mime type make the message invalid, and a short buffer ends in
        // EOFException, which is caught as an IOException.
        if (input.available() != 0) null else FileObjectHeader(
          format, transferId, fileKey, plaintextLength, plaintextDigest, ciphertextDigest, filename, mimeType,
        )
      } catch (_: IOException) { null }
      catch (_: IllegalArgumentException) { null }
    }

    @JvmStatic
    fun parseRecord(bytes: ByteArray): SignalMessage? {
      if (bytes.size > 65600 || !hasRecordHeader(bytes)) return null
      return try {
        val input = DataInputStream(ByteArrayInputStream(bytes))
        input.skipBytes(4)
        if (input.readUnsignedByte() != 1) return null
        val category = SignalType.fromCode(input.readUnsignedByte()) ?: return null
        val flags = input.readUnsignedByte()
        // Only bit 0 may be set in the flags byte; any other bit rejects the record.
        if (flags and 1.inv() != 0) return null
        val messageId = ByteArray(16).also(input::readFully).joinToString("") { "%02x".format(it) }
        val plaintextLength = input.readInt()
        // The declared length must match the remaining byte count exactly. This is why the 65600
        // cap covers the 27-byte header plus the 65536-byte maximum.
        if (plaintextLength !in 0..65536 || plaintextLength != input.available()) return null
        val plaintext = ByteArray(plaintextLength).also(input::readFully)
        val text = try {
          // The decoder reports malformed UTF-8 instead of replacing it, so invalid text rejects
          // the record.
          Charsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT)
            .decode(ByteBuffer.wrap(plaintext)).toString()
        } catch (_: CharacterCodingException) { return null }
        SignalMessage(category, messageId, flags == 1, text)
      } catch (_: IOException) { null }
      catch (_: IllegalArgumentException) { null }
    }

    @JvmStatic
    fun parseHandleResponse(
      statusCode: Int,
      contentType: String?,
      cacheControl: String?,
      contentEncoding: String?,
      bodyBytes: ByteArray,
    ): ProtocolCodec {
      if (statusCode != 200) {
        // For non-200 statuses, classifying the error is left to ResponseErrors, which receives
        // all the raw response details.
        return HandleFailed(ResponseErrors.classify(statusCode, contentType, cacheControl, contentEncoding, bodyBytes))
      }
      if (bodyBytes.size > 256 || contentType != "application/json" || cacheControl != "no-store" ||
        !contentEncoding.isNullOrEmpty()
      ) return HandleFailed(RequestError.INVALID)
      // A handle is either 3–32 characters starting with a letter, or a 3–20 character base plus
      // "." and 2–8 digits. For example, {"handle":"alice.42","verified":"true"} gives
      // HandleFound("alice.42", true).
      val match = Regex("\\{\"handle\":\"([a-z][a-z0-9_]{2,31}|[a-z][a-z0-9_]{2,19}\\.[0-9]{2,8})\"(,\"verified\":\"true\")?\\}\\n?")
        .matchEntire(String(bodyBytes, Charsets.US_ASCII))
        ?: return HandleFailed(RequestError.INVALID)
      // Group 2 is empty when the optional verified field is absent, which gives false.
      return HandleFound(match.groupValues[1], match.groupValues[2].isNotEmpty())
    }

    @JvmStatic
    fun parseJsonResponse(
      expectedStatus: Int,
      statusCode: Int,
      contentType: String?,
      cacheControl: String?,
      contentEncoding: String?,
      bodyBytes: ByteArray,
      mapper: (Map<*, *>) -> Any?,
    ): ApiResult {
      if (statusCode != expectedStatus) {
        return ApiFailure(ResponseErrors.classify(statusCode, contentType, cacheControl, contentEncoding, bodyBytes))
      }
      if (bodyBytes.size > 262144 || contentType != "application/json" || cacheControl != "no-store" ||
        !contentEncoding.isNullOrEmpty()
      ) return ApiFailure(RequestError.INVALID)
      val text = String(bodyBytes, Charsets.UTF_8)
      val value: Any? = try {
        val reader = JsonReader(text)
        reader.skipWhitespace()
        // The reader must consume the whole text apart from whitespace, so trailing content makes
        // the value null and the result INVALID.
        val parsed = reader.readValue(0)
        reader.skipWhitespace()
        if (reader.position != text.length) null else parsed
      } catch (_: IllegalArgumentException) { null }
      // Only a top-level JSON object is accepted, and a mapper returning null is also reported as
      // INVALID.
      val map = value as? Map<*, *> ?: return ApiFailure(RequestError.INVALID)
      val result = mapper(map) ?: return ApiFailure(RequestError.INVALID)
      return ApiSuccess(result)
    }

    @JvmStatic
    fun encodeSubmission(input: SubmissionInput): ByteArray {
      val deadline = input.deadline
      val id = input.id
      val recipientAccount = input.recipientAccount
      val recipientDevice = input.recipientDevice
      for (identifier in listOf(id, recipientAccount, recipientDevice)) {
        if (!Regex("[0-9a-f]{32}").matches(identifier)) throw IllegalArgumentException("Invalid identifier")
      }
      // The payload is copied before its size is checked and it is encoded, so the output is built
      // from the copy.
      val payload = input.payload.copyOf()
      if (payload.size !in 1..262144) throw IllegalArgumentException("Invalid payload size")
      if (deadline !in 1L until 253402300800000L) throw IllegalArgumentException("Invalid deadline")
      val ciphertext = Base64.getEncoder().encodeToString(payload)
      // Instant.toString gives ISO-8601 UTC, for example 1000 → "1970-01-01T00:00:01Z". Fractional
      // milliseconds appear only when non-zero.
      val deadlineText = Instant.ofEpochMilli(deadline).toString()
      return ("{\"id\":\"" + id + "\",\"recipient_account\":\"" + recipientAccount +
        "\",\"recipient_device\":\"" + recipientDevice + "\",\"ciphertext\":\"" + ciphertext +
        "\",\"deadline\":\"" + deadlineText + "\"}\n").toByteArray(Charsets.US_ASCII)
    }

    @JvmStatic
    fun encodeReport(accountId: String, reason: String): ByteArray {
      if (!AccountIds.isValid(accountId)) throw IllegalArgumentException("Invalid account id")
      val reasonBytes = reason.toByteArray(Charsets.UTF_8)
      // The limit is 500 UTF-8 bytes, not characters, so a multi-byte reason reaches it with fewer
      // characters.
      if (reasonBytes.isEmpty() || reasonBytes.size > 500) throw IllegalArgumentException("Invalid reason")
      // Escape the reason for embedding in a JSON string.
      val escaped = StringBuilder(reason.length)
      for (character in reason) {
        when {
          character == '"' -> escaped.append("\\\"")
          character == '\\' -> escaped.append("\\\\")
          character == '\n' -> escaped.append("\\n")
          character == '\r' -> escaped.append("\\r")
          character == '\t' -> escaped.append("\\t")
          character < ' ' -> escaped.append("\\u%04x".format(character.code))
          else -> escaped.append(character)
        }
      }
      return ("{\"reported_account\":\"" + accountId + "\",\"reason\":\"" + escaped.toString() + "\"}\n")
        .toByteArray(Charsets.UTF_8)
    }

    @JvmStatic
    fun keyPairFromSeed(seed: ByteArray): IdentityStore {
      require(seed.size == 32) { "Ed25519 seed must be 32 bytes" }
      val key = Ed25519Sign.KeyPair.newKeyPairFromSeed(seed)
      // The key arrays are copied, so IdentityStore does not share arrays with the generated key
      // pair.
      return IdentityStore(Ed25519Sign(key.privateKey), key.publicKey.copyOf(), key.privateKey.copyOf())
    }

    @JvmStatic
    @Throws(IOException::class)
    fun migrateHistoryFiles(source: SealedStore, target: EncryptedBlobStore) {
      // A null directory listing is treated as empty. Names are sorted so that files are processed
      // in a fixed order.
      for (name in (source.directory.listFiles() ?: emptyArray()).map(File::getName).filter {
        it.endsWith(".sealed") && it.startsWith("hist_")
      }.map { it.removeSuffix(".sealed") }.filter { SealedStore.namePattern.matches(it) }.sorted()) {
        val value = source.read(name) ?: continue
        target.write(value, name)
        // The source file is deleted only after the target reads back identical bytes. A mismatch
        // throws and stops the loop, leaving earlier files moved and later ones untouched.
        if (!target.read(name).contentEquals(value)) throw FetchException("migration verify failed")
        source.delete(name)
      }
    }

    // Lists the other account/device pairs named by the leaf labels, skipping our own and duplicates.
    @JvmStatic
    fun collectOtherDevices(
      selfAccount: String,
      selfDevice: String,
      leaves: List<Pair<UInt, ByteArray>>,
    ): List<DeviceLeaf> {
      val seen = HashSet<Pair<String, String>>()
      val result = ArrayList<DeviceLeaf>()
      for ((index, label) in leaves) {
        val owner = parseAccountPair(label) ?: continue
        // Pairs that match our own account and device are skipped, and for duplicates only the
        // first leaf's index is kept. Labels that fail to parse are silently dropped.
        if (owner == Pair(selfAccount, selfDevice) || !seen.add(owner)) continue
        result.add(DeviceLeaf(index, owner.first, owner.second))
      }
      return result
    }

    @JvmStatic
    fun parseNotice(text: String): Notice? {
      val parts = text.split('\n')
      if (parts.size != 3) return null
      val kind = parts[0].toIntOrNull() ?: return null
      // The string comparison rejects non-canonical forms such as "03" or "+3" that toIntOrNull
      // would accept.
      if (kind !in 0..8 || parts[0] != kind.toString()) return null
      val title = parts[1]
      val body = parts[2]
      // The title may be empty but the body may not. Because '\r' is a control character, CRLF
      // text is refused by the checks below.
      if (title.length > 64 || body.isEmpty() || body.length > 1024) return null
      if (body.any { Character.isISOControl(it) }) return null
      if (title.any { Character.isISOControl(it) }) return null
      return Notice(kind, title, body)
    }

    @JvmStatic
    fun parsePoll(text: String): Poll? {
      val lines = text.split('\n')
      // The first line is the question, so 3–7 lines allow 2–6 options.
      if (lines.size < 3 || lines.size > 7) return null
      if (lines.any { line -> line.isBlank() || line.length > 200 || line.any { Character.isISOControl(it) } }) return null
      val options = lines.drop(1)
      // Options must be distinct after trimming ("A" and " A " collide), but they are stored
      // untrimmed.
      if (options.map { it.trim() }.toSet().size != options.size) return null
      return Poll(lines[0], options)
    }

    // A label is two 32-character account ids written back to back in ASCII.
    @JvmStatic
    fun parseAccountPair(label: ByteArray): Pair<String, String>? {
      if (label.size != 64) return null
      // Negative bytes are non-ASCII, and rejecting them keeps the 32/32 character split aligned
      // with byte positions.
      if (label.any { it < 0 }) return null
      val text = String(label, Charsets.US_ASCII)
      val first = text.substring(0, 32)
      val second = text.substring(32)
      if (AccountIds.isValid(first) && AccountIds.isValid(second)) return Pair(first, second)
      return null
    }

    @JvmStatic
    @Throws(IOException::class)
    fun DataInputStream.readString(): String? {
      // The length is an unsigned 16-bit prefix. A length over 128, or longer than the remaining
      // data, returns null instead of throwing.
      val length = readUnsignedShort()
      if (length > 128 || length > available()) return null
      val bytes = ByteArray(length).also { readFully(it) }
      return try {
        Charsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
          .onUnmappableCharacter(CodingErrorAction.REPORT)
          .decode(ByteBuffer.wrap(bytes)).toString()
      } catch (_: CharacterCodingException) { null }
    }

    @JvmStatic
    fun replaceEntry(
      entries: List<EntryItem>,
      key: String,
      transform: (EntryItem) -> EntryItem?,
    ): List<EntryItem>? {
      // Only the first item with the key is considered; the input list is never modified, and a
      // changed copy is returned.
      val index = entries.indexOfFirst { it.key == key }
      if (index >= 0) {
        val updated = transform(entries[index])
        if (updated != null) {
          val result = entries.toMutableList()
          result[index] = updated
          return result
        }
      }
      return null
    }

    /** A poll's lines; the same parse as [parsePoll]. */
    @JvmStatic
    fun parseLines(text: String): Poll? = parsePoll(text)

    /** An ICE candidate in its text form "<m-line index>\n<mid>\n<candidate sdp>", or null. */
    @JvmStatic
    fun parseHeaderBody(text: String): IceCandidateInfo? {
      // A limit of 3 keeps any further newlines inside the candidate text. For example,
      // "0\naudio\ncandidate:x" gives index 0, mid "audio" and candidate "candidate:x".
      val parts = text.split('\n', limit = 3)
      if (parts.size != 3) return null
      val index = parts[0].toIntOrNull() ?: return null
      // The index must be a canonical non-negative integer and the candidate non-empty, while the
      // mid may be empty.
      if (index < 0 || parts[0] != index.toString() || parts[2].isEmpty()) return null
      return IceCandidateInfo(index, parts[1], parts[2])
    }
  }
}
