/*
 * Serializes MeetingKeys as four length-prefixed byte arrays, always in the order mediaKey,
 * entryToken, entryHash, chatKey. read, allocationSize and write all follow this order, and the
 * other side of the buffer must use it too, since fields are recognized only by position.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMeetingKeys: FfiConverterRustBuffer<MeetingKeys> {
    override fun read(buf: ByteBuffer): MeetingKeys {
        return MeetingKeys(
            mediaKey = FfiConverterByteArray.read(buf),
            entryToken = FfiConverterByteArray.read(buf),
            entryHash = FfiConverterByteArray.read(buf),
            chatKey = FfiConverterByteArray.read(buf),
        )
    }

    /**
     * Each field costs 4 bytes plus its length, so four empty keys take 16 bytes.
     */
    override fun allocationSize(value: MeetingKeys): ULong {
        return (
            FfiConverterByteArray.allocationSize(value.mediaKey) +
            FfiConverterByteArray.allocationSize(value.entryToken) +
            FfiConverterByteArray.allocationSize(value.entryHash) +
            FfiConverterByteArray.allocationSize(value.chatKey)
        )
    }

    override fun write(value: MeetingKeys, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.mediaKey, buf)
        FfiConverterByteArray.write(value.entryToken, buf)
        FfiConverterByteArray.write(value.entryHash, buf)
        FfiConverterByteArray.write(value.chatKey, buf)
    }
}
