/*
 * Stores each conversation's message history as one binary record in an EncryptedBlobStore, keyed
 * by "hist_" plus the hex conversation id. updateHistory decodes the current record, applies the
 * caller's transform, trims from the oldest end to the count and byte caps, and writes the result
 * back in the extended format. The decoder accepts the extended and the plain layouts. It rejects
 * any out-of-range count, length, flag or reaction field, and any trailing bytes. Ids travel as
 * hex strings stored in 16-byte fields, where all-zero bytes mean no id.
 */
package app.call

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

class HistoryStore(private val store: EncryptedBlobStore) {

    /**
     * Parses a stored history record. A leading -2 marks the extended
     * format that also carries ids, flags and reactions per entry.
     */
    fun decodeRecords(bytes: ByteArray): ArrayList<HistoryEntry> {
        val input = DataInputStream(ByteArrayInputStream(bytes))
        var count = input.readInt()
        // In the plain layout the first int is the entry count, so -2 cannot be mistaken for a
        // real count; other negatives fail the range check.
        val extended = count == -2
        if (extended) {
            count = input.readInt()
        }
        if (count < 0 || count > MAX_HISTORY) {
            throw IOException("bad count")
        }
        // The count is validated before this line, so the preallocated capacity never exceeds 500.
        val entries = ArrayList<HistoryEntry>(count)
        for (i in 0 until count) {
            val timestamp = input.readLong()
            val outgoing = input.readBoolean()
            val messageId: String
            val senderId: String
            val replyToId: String
            val sent: Boolean
            val delivered: Boolean
            val read: Boolean
            if (extended) {
                messageId = bytesToId(ByteArray(16).also { input.readFully(it) })
                senderId = bytesToId(ByteArray(16).also { input.readFully(it) })
                replyToId = bytesToId(ByteArray(16).also { input.readFully(it) })
                val flags = input.readUnsignedByte()
                // Only bits 0 to 2 are defined; for example 0x05 decodes as sent and read, while
                // 0x08 is rejected.
                if ((flags and 7.inv()) != 0) {
                    throw IOException("bad flags")
                }
                read = (flags and 4) != 0
                sent = (flags and 1) != 0
                delivered = (flags and 2) != 0
            } else {
                // Plain-format entries carry no ids or delivery state, so they default to empty
                // ids and false flags.
                messageId = ""
                senderId = ""
                replyToId = ""
                sent = false
                delivered = false
                read = false
            }
            val length = input.readInt()
            // Because the source is a byte array, available() is the exact count of bytes left, so
            // a forged length cannot force a large allocation.
            if (length < 0 || length > MAX_HISTORY_BYTES || length > input.available()) {
                throw IOException("bad length")
            }
            val textBytes = ByteArray(length)
            input.readFully(textBytes)
            val reactions = LinkedHashMap<String, Set<String>>()
            if (extended) {
                val reactionCount = input.readUnsignedByte()
                if (reactionCount > 8) {
                    throw IOException("too many reactions")
                }
                for (r in 0 until reactionCount) {
                    val emojiLength = input.readUnsignedByte()
                    if (emojiLength == 0 || emojiLength > 16) {
                        throw IOException("bad emoji")
                    }
                    val emojiBytes = ByteArray(emojiLength)
                    input.readFully(emojiBytes)
                    val emoji = String(emojiBytes, Charsets.UTF_8)
                    val reactorCount = input.readUnsignedByte()
                    if (reactorCount == 0 || reactorCount > 50) {
                        throw IOException("bad reactors")
                    }
                    val reactors = LinkedHashSet<String>()
                    for (k in 0 until reactorCount) {
                        reactors.add(bytesToId(ByteArray(16).also { input.readFully(it) }))
                    }
                    // Duplicate reactor ids shrink the set, and an all-zero id decodes to "", so
                    // either case fails here.
                    if (reactors.size != reactorCount || reactors.contains("")) {
                        throw IOException("bad reactor ids")
                    }
                    reactions[emoji] = reactors
                }
            }
            val text = String(textBytes, Charsets.UTF_8)
            entries.add(
                HistoryEntry(timestamp, outgoing, text, messageId, senderId, replyToId,
                    sent, delivered, read, reactions)
            )
        }
        // Every byte must be consumed, so a record with extra data is treated as malformed.
        if (input.available() != 0) {
            throw IOException("trailing bytes")
        }
        return entries
    }

    /**
     * An invalid conversation id throws from historyKey before any read; a missing record yields
     * an empty list.
     */
    fun loadHistory(conversationId: String): List<HistoryEntry> =
        store.read(historyKey(conversationId))?.let {
            try {
                decodeRecords(it)
            } catch (e: IOException) {
                throw FetchException("history record malformed")
            }
        } ?: emptyList()

    /**
     * Applies [transform] to the conversation history and persists the
     * result, dropping the oldest entries while there are more than 500
     * messages or more than 512 KiB of UTF-8 text. A `null` result from
     * [transform] leaves the stored record unchanged.
     */
    fun updateHistory(conversationId: String, transform: (List<HistoryEntry>) -> List<HistoryEntry>?) {
        val current = loadHistory(conversationId)
        // Returning on null skips the write, so the stored record stays as it was.
        val updated = transform(current) ?: return
        val key = historyKey(conversationId)
        val list = ArrayDeque(updated)
        // Trimming example: with 502 entries the two oldest are dropped. The byte rule stops at
        // one entry, so a lone oversized message survives the loop.
        while (list.size > MAX_HISTORY ||
            (list.sumOf { it.text.toByteArray(Charsets.UTF_8).size } > MAX_HISTORY_BYTES &&
                list.size > 1)) {
            list.removeFirst()
        }
        val bytes = list.sumOf { it.text.toByteArray(Charsets.UTF_8).size }
        // That oversized case throws here before writing, leaving the previous record in place.
        require(bytes <= MAX_HISTORY_BYTES) { "single message exceeds the history byte cap" }
        store.write(encodeRecords(list.toList()), key)
    }

    /**
     * Always writes the extended layout, so a plain record is upgraded on its next update.
     */
    private fun encodeRecords(entries: List<HistoryEntry>): ByteArray {
        val buffer = ByteArrayOutputStream()
        DataOutputStream(buffer).use { out ->
            out.writeInt(-2)
            out.writeInt(entries.size)
            for (entry in entries) {
                out.writeLong(entry.timestamp)
                out.writeBoolean(entry.outgoing)
                out.write(idToBytes(entry.messageId))
                out.write(idToBytes(entry.senderId))
                out.write(idToBytes(entry.replyToId))
                out.writeByte(
                    (if (entry.sent) 1 else 0) or (if (entry.delivered) 2 else 0) or (if (entry.read) 4 else 0)
                )
                val text = entry.text.toByteArray(Charsets.UTF_8)
                out.writeInt(text.size)
                out.write(text)
                // Drops the reactions the decoder would reject: emoji outside 1 to 16 UTF-8 bytes
                // and empty reactor sets. It keeps the first 8 in map order, and each reactor list
                // is cut to 50 below.
                val storedReactions = entry.reactions.entries
                    .filter { it.key.toByteArray(Charsets.UTF_8).size in 1..16 && it.value.isNotEmpty() }
                    .take(8)
                out.writeByte(storedReactions.size)
                for ((emoji, allReactors) in storedReactions) {
                    val reactors = allReactors.take(50)
                    val emojiBytes = emoji.toByteArray(Charsets.UTF_8)
                    out.writeByte(emojiBytes.size)
                    out.write(emojiBytes)
                    out.writeByte(reactors.size)
                    for (reactor in reactors) {
                        out.write(idToBytes(reactor))
                    }
                }
            }
        }
        return buffer.toByteArray()
    }

    private companion object {

        const val MAX_HISTORY = 500
        const val MAX_HISTORY_BYTES = 524288

        /**
         * Lowercase hex of 1 to 56 characters; used only to validate conversation ids.
         */
        val HEX_ID_PATTERN = Regex("[0-9a-f]{1,56}")

        /** Hex id to raw bytes; an empty id is stored as 16 zero bytes. */
        fun idToBytes(id: String): ByteArray {
            if (id.isEmpty()) {
                return ByteArray(16)
            }
            // Each pair of hex characters becomes one byte, for example "0a1f" becomes 0x0A, 0x1F.
            return id.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        }

        /** Raw bytes to a hex id; all zero bytes mean no id. */
        fun bytesToId(bytes: ByteArray): String {
            for (b in bytes) {
                if (b != 0.toByte()) {
                    // Each byte becomes two lowercase hex digits, so a 16-byte field becomes a
                    // 32-character id.
                    return bytes.joinToString("") { "%02x".format(it) }
                }
            }
            return ""
        }

        fun historyKey(conversationId: String): String {
            require(HEX_ID_PATTERN.matches(conversationId)) { "invalid conversation id" }
            return "hist_$conversationId"
        }

    }
}
