/*
 * Serializes the MlsIncomingMessage variants as a 4-byte tag followed by the variant's fields, so
 * read, write and allocationSize must agree on tags 1 to 3 and on field order. Only Application
 * carries data: two byte arrays, plaintext then senderLabel.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMlsIncomingMessage : FfiConverterRustBuffer<MlsIncomingMessage> {
    override fun read(buf: ByteBuffer): MlsIncomingMessage {
        // Any tag outside 1..3 throws, and a buffer that is out of step with the writer lands here
        // too.
        return when(buf.getInt()) {
            1 -> MlsIncomingMessage.Application(
                FfiConverterByteArray.read(buf),
                FfiConverterByteArray.read(buf),
                )
            2 -> MlsIncomingMessage.CommitMerged
            3 -> MlsIncomingMessage.Ignored
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * This must match the bytes write emits: the variants without fields take only their 4-byte
     * tag.
     */
    override fun allocationSize(value: MlsIncomingMessage) = when(value) {
        is MlsIncomingMessage.Application -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterByteArray.allocationSize(value.plaintext)
                + FfiConverterByteArray.allocationSize(value.senderLabel)
            )
        }
        is MlsIncomingMessage.CommitMerged -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is MlsIncomingMessage.Ignored -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
    }

    override fun write(value: MlsIncomingMessage, buf: ByteBuffer) {
        when(value) {
            is MlsIncomingMessage.Application -> {
                // The tag comes first, then plaintext, then senderLabel. Read consumes the two
                // arrays by position, so swapping them would silently swap the fields.
                buf.putInt(1)
                FfiConverterByteArray.write(value.plaintext, buf)
                FfiConverterByteArray.write(value.senderLabel, buf)
                Unit
            }
            is MlsIncomingMessage.CommitMerged -> {
                buf.putInt(2)
                Unit
            }
            is MlsIncomingMessage.Ignored -> {
                buf.putInt(3)
                Unit
            }
        }
    }


}
