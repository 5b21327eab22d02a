/*
 * Scrubs selected metadata from an MP4 box tree held in a byte array, editing it in place without
 * moving any byte. stripMetadataAtoms walks the boxes between an offset and an end and recurses
 * into container types. It turns listed box types and matching uuid boxes into zero-filled "free"
 * boxes, and zeroes the values of ilst items whose key index names a location key. A keys box must
 * come before its sibling ilst box, because the indices it yields live only in that level's local
 * state.
 */
package app.chat.ui3

import java.util.Arrays

object Mp4MetadataStripper {
    /**
     * Compared byte by byte with the first 16 payload bytes of each uuid box; a match marks that
     * box for blanking.
     */
    @JvmField
    val XMP_UUID = byteArrayOf(
        0xBE.toByte(), 0x7A, 0xCF.toByte(), 0xCB.toByte(),
        0x97.toByte(), 0xA9.toByte(), 0x42, 0xE8.toByte(),
        0x9C.toByte(), 0x71, 0x99.toByte(), 0x94.toByte(),
        0x91.toByte(), 0xE3.toByte(), 0xAF.toByte(), 0xAC.toByte()
    )

    // Container boxes whose children are scanned recursively.
    @JvmField
    val IGNORED_CONTAINER_BOXES = setOf(
        "moov",
        "trak",
        "mdia",
        "minf",
        "udta",
        "meta",
        "edts",
        "dinf",
        "stbl",
        "moof",
        "traf"
    )

    // Boxes that are blanked and turned into "free" boxes.
    @JvmField
    val IGNORED_BOX_TYPES = setOf(
        "©xyz",
        "loci",
        "XMP_"
    )

    // Returns false when the box structure is malformed or nested deeper than 16 levels.
    @JvmStatic
    fun stripMetadataAtoms(end: Long, data: ByteArray, offset: Int, depth: Int): Boolean {
        // depth grows by one per nested container, so a top-level call with depth 0 allows levels
        // 0 through 16.
        if (depth > 16) return false
        var currentOffset = offset
        // Set by a keys box and read by a later ilst box at this same level; every recursive call
        // starts with an empty set.
        var locationKeys: Set<Long> = emptySet()
        while (currentOffset.toLong() < end) {
            if (currentOffset.toLong() + 8 > end) {
                // Only a trailing 4-byte zero terminator may remain.
                return currentOffset.toLong() + 4 == end && readU32BE(offset = currentOffset, data = data) == 0L
            }
            val boxStart = currentOffset
            val boxSize = readU32BE(offset = currentOffset, data = data)
            val boxHeaderSize: Int
            val boxTotalSize: Long
            when (boxSize) {
                // Size 1 means a 64-bit size follows the type, giving a 16-byte header; high word
                // 0 and low word 0x20 make a 32-byte box.
                1L -> {
                    if (currentOffset.toLong() + 16 > end) return false
                    boxHeaderSize = 16
                    boxTotalSize = (readU32BE(offset = currentOffset + 8, data = data) shl 32) or
                        readU32BE(offset = currentOffset + 12, data = data)
                }

                // Size 0 means the box runs to end, so it can only be the last box in this range.
                0L -> {
                    boxHeaderSize = 8
                    boxTotalSize = end - currentOffset.toLong()
                }

                else -> {
                    boxHeaderSize = 8
                    boxTotalSize = boxSize
                }
            }
            // Rejects a size smaller than its header or one running past end; size 4 with an
            // 8-byte header returns false, as does a 100-byte box starting 60 bytes before end.
            if (boxTotalSize < boxHeaderSize || boxTotalSize > end - currentOffset.toLong()) return false
            val nextOffset = currentOffset.toLong() + boxTotalSize
            val boxType = String(bytes = data, offset = boxStart + 4, length = 4, charset = qa.a_2.c)
            val payloadOffset = boxStart + boxHeaderSize
            val payloadEnd = nextOffset.toInt()

            when {
                // Blanking keeps the box size, so every later offset stays valid.
                boxType in IGNORED_BOX_TYPES -> {
                    writeFreeBox(boxStart, payloadOffset, payloadEnd, data)
                }

                boxType == "uuid" && nextOffset - payloadOffset >= 16 && XMP_UUID.indices.all {
                    data[payloadOffset + it] == XMP_UUID[it]
                } -> {
                    writeFreeBox(boxStart, payloadOffset, payloadEnd, data)
                }

                boxType == "keys" -> {
                    locationKeys = parseLocationKeys(payloadOffset, payloadEnd, data)
                        ?: return false
                }

                boxType == "ilst" -> {
                    if (!stripIlstAtom(offset = payloadOffset.toLong(), end = nextOffset, data = data, locationKeys = locationKeys)) {
                        return false
                    }
                }

                boxType in IGNORED_CONTAINER_BOXES -> {
                    // A meta box whose first 4 payload bytes are zero has its children read after
                    // those 4 bytes; otherwise the children start right at the payload.
                    if (boxType == "meta" && nextOffset - payloadOffset >= 4 && readU32BE(offset = payloadOffset, data = data) == 0L) {
                        if (!stripMetadataAtoms(end = nextOffset, data = data, offset = payloadOffset + 4, depth = depth + 1)) {
                            return false
                        }
                    } else {
                        if (!stripMetadataAtoms(end = nextOffset, data = data, offset = payloadOffset, depth = depth + 1)) {
                            return false
                        }
                    }
                }
            }
            currentOffset = nextOffset.toInt()
        }
        return true
    }

    /**
     * Returns the 1-based positions of entries for which qa.j_2.r0(key, "location", true) holds,
     * or null if an entry overruns end. Each entry is a 32-bit size, 4 skipped bytes, then the key
     * text; count 2 with only the second key matching yields {2}.
     */
    private fun parseLocationKeys(startOffset: Int, end: Int, data: ByteArray): Set<Long>? {
        val start = startOffset
        if (start + 8 > end) return null
        val count = readU32BE(offset = start + 4, data = data)
        val indices = LinkedHashSet<Long>()
        var current = start + 8
        var index = 1L
        while (index <= count) {
            if (current + 8 > end) return null
            val size = readU32BE(offset = current, data = data)
            if (size < 8 || size > end - current) return null
            val keyBytes = size.toInt() - 8
            val key = String(bytes = data, offset = current + 8, length = keyBytes, charset = qa.a_2.c)
            if (qa.j_2.r0(key, "location", true)) indices += index
            current += size.toInt()
            index++
        }
        return indices
    }

    /**
     * Each ilst item is a size and a 32-bit key index. For an index in locationKeys, every "data"
     * child of at least 16 bytes has the bytes after its first 16 zeroed, so sizes and headers
     * stay intact. Returns false when an item or child overruns its parent; with an empty
     * locationKeys, only the layout is checked.
     */
    private fun stripIlstAtom(offset: Long, end: Long, data: ByteArray, locationKeys: Set<Long>): Boolean {
        val start = offset.toInt()
        val ilstEnd = end.toInt()
        var current = start
        while (current < ilstEnd) {
            if (current + 8 > ilstEnd) return false
            val itemSize = readU32BE(offset = current, data = data)
            if (itemSize < 8 || itemSize > ilstEnd - current) return false
            val itemEnd = current + itemSize.toInt()
            val keyIndex = readU32BE(offset = current + 4, data = data)
            if (keyIndex in locationKeys) {
                var childOffset = current + 8
                while (childOffset < itemEnd) {
                    if (childOffset + 8 > itemEnd) return false
                    val childSize = readU32BE(offset = childOffset, data = data)
                    if (childSize < 8 || childSize > itemEnd - childOffset) return false
                    if (matchesAt(offset = childOffset + 4, end = itemEnd, value = "data", data = data) && childSize >= 16) {
                        data.fill(element = 0.toByte(), fromIndex = childOffset + 16, toIndex = childOffset + childSize.toInt())
                    }
                    childOffset += childSize.toInt()
                }
            }
            current = itemEnd
        }
        return true
    }

    @JvmStatic
    fun readU32BE(offset: Int, data: ByteArray): Long {
        return ((readU16BE(offset = offset, data = data).toLong() shl 16) or readU16BE(offset = offset + 2, data = data).toLong())
    }

    @JvmStatic
    fun readU32LE(offset: Int, data: ByteArray): Long {
        return ((data[offset].toLong() and 0xFF) or
            ((data[offset + 1].toLong() and 0xFF) shl 8) or
            ((data[offset + 2].toLong() and 0xFF) shl 16) or
            ((data[offset + 3].toLong() and 0xFF) shl 24))
    }

    @JvmStatic
    fun readU16BE(offset: Int, data: ByteArray): Int {
        return ((data[offset].toInt() and 0xFF) shl 8) or (data[offset + 1].toInt() and 0xFF)
    }

    @JvmStatic
    fun matchesAt(offset: Int, end: Int, value: String, data: ByteArray): Boolean {
        if (end - offset < value.length) return false
        return value.indices.all { data[offset + it] == value[it].code.toByte() }
    }

    @JvmStatic
    fun writeFreeBox(start: Int, payloadOffset: Int, end: Int, data: ByteArray) {
        val freeType = "free"
        for (index in 0..3) {
            data[start + 4 + index] = freeType[index].code.toByte()
        }
        Arrays.fill(data, payloadOffset, end, 0.toByte())
    }
}
