/*
 * Converts MlsIncomingKind to and from a 4-byte integer that holds its ordinal plus one.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMlsIncomingKind : FfiConverterRustBuffer<MlsIncomingKind> {
    override fun read(buf: ByteBuffer): MlsIncomingKind = try {
      // Wire value 1 selects values()[0], while 0, negatives or values past the last constant
      // throw.
      MlsIncomingKind.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: MlsIncomingKind) = 4UL

    override fun write(value: MlsIncomingKind, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
