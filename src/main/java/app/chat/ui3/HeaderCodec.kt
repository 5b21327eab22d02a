/*
 * Reads and writes a binary header for ChildRules: a four-byte magic prefix, version byte 1, a
 * flags byte, a length byte, then an optional UTF-8 language tag; parse returns null on any
 * mismatch, and serialize emits the same layout.
 */
package app.chat.ui3

object HeaderCodec {

    val magic = byteArrayOf(67, 79, 75, 82)

    fun hasMagicPrefix(bytes: ByteArray) = bytes.size >= 4 && bytes.copyOf(4).contentEquals(magic)

    fun parse(raw: ByteArray): ChildRules?{
        if (raw.size < 7 || !hasMagicPrefix(raw)) return null
        if (raw[4].toInt() != 1) return null
        val flags = raw[5].toInt();
        val langLen = raw[6].toInt() and 0xff
        // Only flag bits 0 and 1 may be set, and the size must match exactly, so langLen 5 needs
        // exactly 12 bytes and trailing data fails.
        if ((flags and 0xfc) != 0 || langLen > 7 || raw.size != 7 + langLen) return null
        val lang = if (langLen == 0) null else String(raw, 7, langLen, Charsets.UTF_8)
        if (lang != null && lang !in supportedLanguages) return null
        return ChildRules(
            backupAllowed = (flags and 1) != 0,
            galleryOff = (flags and 2) != 0,
            language = lang
        )
    }

    fun serialize(rules: ChildRules): ByteArray? {
        val lang = rules.language
        if (lang != null && lang !in supportedLanguages) return null
        val langBytes = lang?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
        val flags = ((if (rules.backupAllowed) 1 else 0) or (if (rules.galleryOff) 2 else 0)).toByte()
        val header = byteArrayOf(1, flags, langBytes.size.toByte())
        // Layout: magic, version/flags/length header, then the language bytes
        return magic.plus(header).plus(langBytes)
    }

    /**
     * Every tag here is at most 7 UTF-8 bytes, so serialize stays within the langLen limit that
     * parse enforces.
     */
    val supportedLanguages = arrayOf("es", "en", "fr", "zh-Hans", "pt-BR", "ar", "hi", "de",
        "ja", "ko", "ru", "it", "id", "tr", "zh-Hant").toSet()

}
