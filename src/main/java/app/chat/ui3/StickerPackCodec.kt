package app.chat.ui3

import java.util.LinkedHashMap

/**
 * Códec del formato binario de packs.
 *
 * ```
 * magic      4 bytes   'C','O','K','T'
 * version    1 byte    = 1
 * n_packs    1 byte    1..8
 * por cada pack, en orden:
 *   pack_id     16 bytes
 *   n_images    1 byte    0..4
 *   image_ids   n_images × 32 bytes
 * ```
 */
object StickerPackCodec {

    private val magic = byteArrayOf('C'.code.toByte(), 'O'.code.toByte(), 'K'.code.toByte(), 'T'.code.toByte())
    private const val VERSION: Byte = 1

    // Identificadores en hex minúscula: 16 bytes (pack) y 32 bytes (imagen).
    val packIdRegex = Regex("[0-9a-f]{32}")
    val imageIdRegex = Regex("[0-9a-f]{64}")

    /**
     * Decodifica el formato. Devuelve pack_id(hex) → lista de image_id(hex),
     * o null si el formato no es válido.
     */
    fun decode(data: ByteArray): LinkedHashMap<String, List<String>>? {
        if (data.size < 6 || !data.sliceArray(0..3).contentEquals(magic)) return null
        if (data[4] != VERSION) return null
        val pn = data[5].toInt() and 0xFF
        if (pn !in 1..8) return null
        var i = 6
        val out = LinkedHashMap<String, List<String>>()
        repeat(pn) {
            if (i + 16 + 1 > data.size) return null
            val packHex = data.sliceArray(i until i + 16).toHex()
            val n = data[i + 16].toInt() and 0xFF
            if (n > 4) return null
            i += 17
            if (i + n * 32 > data.size) return null
            if (out.containsKey(packHex)) return null
            out[packHex] = (0 until n).map { j -> data.sliceArray(i + j * 32 until i + j * 32 + 32).toHex() }
            i += n * 32
        }
        if (i != data.size) return null
        return out
    }

    fun hasMagic(data: ByteArray): Boolean = data.size >= 4 && data.sliceArray(0..3).contentEquals(magic)

    private fun ByteArray.toHex(): String = HashPatterns.toHex(this)

    fun hexToBytes(h: String): ByteArray =
        ByteArray(h.length / 2) { h.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
