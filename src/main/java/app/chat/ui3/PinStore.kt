package app.chat.ui3

import app.call.FetchException
import app.call.SealedStore
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

/**
 * The public keys this account has pinned for its own linked phones, by device id, kept in the
 * local sealed store. A phone that is removed from the account loses its pin.
 */
class PinStore(private val store: SealedStore) {

    @Throws(FetchException::class)
    fun loadPins(): Map<String, ByteArray> {
        val data = store.read(STORED_NAME) ?: return emptyMap()
        try {
            val input = DataInputStream(ByteArrayInputStream(data))
            val count = input.readInt()
            if (count !in 0..MAX_PINS) throw IOException("bad pin count")
            val pins = LinkedHashMap<String, ByteArray>()
            repeat(count) {
                val device = input.readUTF()
                val size = input.readUnsignedShort()
                if (size !in 1..MAX_KEY) throw IOException("bad key size")
                val key = ByteArray(size).also(input::readFully)
                if (pins.put(device, key) != null) throw IOException("duplicate device")
            }
            if (input.available() != 0) throw IOException("trailing bytes")
            return pins
        } catch (e: IOException) {
            throw FetchException("pins malformed")
        }
    }

    @Throws(IOException::class)
    fun savePins(pins: Map<String, ByteArray>) {
        require(pins.size <= MAX_PINS) { "too many pins" }
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.writeInt(pins.size)
            for ((device, key) in pins) {
                require(key.size in 1..MAX_KEY) { "bad key size" }
                out.writeUTF(device)
                out.writeShort(key.size)
                out.write(key)
            }
        }
        store.write(bytes.toByteArray(), STORED_NAME)
    }

    private companion object {
        const val STORED_NAME = "device_pins"
        const val MAX_PINS = 64
        const val MAX_KEY = 4096
    }
}
