/*
 * Encodes MlsSignedIncoming by writing the tagged MlsIncomingMessage first and then
 * senderSignatureKey as a byte array.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMlsSignedIncoming: FfiConverterRustBuffer<MlsSignedIncoming> {
    /**
     * The message's length varies by variant, so the key is reached only after the message
     * converter consumes exactly its own bytes.
     */
    override fun read(buf: ByteBuffer): MlsSignedIncoming {
        return MlsSignedIncoming(
            message = FfiConverterTypeMlsIncomingMessage.read(buf),
            senderSignatureKey = FfiConverterByteArray.read(buf),
        )
    }

    override fun allocationSize(value: MlsSignedIncoming) = (
            FfiConverterTypeMlsIncomingMessage.allocationSize(value.message)
            + FfiConverterByteArray.allocationSize(value.senderSignatureKey)
    )

    override fun write(value: MlsSignedIncoming, buf: ByteBuffer) {
        FfiConverterTypeMlsIncomingMessage.write(value.message, buf)
        FfiConverterByteArray.write(value.senderSignatureKey, buf)
    }
}
