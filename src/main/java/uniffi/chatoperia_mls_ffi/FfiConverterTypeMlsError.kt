/*
 * Moves MlsException values across the buffer as a 4-byte variant number followed by that
 * variant's fields. Numbers 1 through 4 select KeyGeneration, Group, Processing and Codec, each
 * carrying one string message in v1, and 5 selects NotAWelcome, which carries nothing. read,
 * allocationSize and write must agree on this numbering, and it must match the numbering used by
 * whatever produces or consumes the buffer.
 */
package uniffi.chatoperia_mls_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMlsError : FfiConverterRustBuffer<MlsException> {
    override fun read(buf: ByteBuffer): MlsException {
        // Numbering starts at 1, and any other number, including 0, means the buffer cannot be
        // interpreted, so a RuntimeException is thrown instead of guessing a variant.
        return when (buf.getInt()) {
            1 -> MlsException.KeyGeneration(
                FfiConverterString.read(buf),
                )
            2 -> MlsException.Group(
                FfiConverterString.read(buf),
                )
            3 -> MlsException.Processing(
                FfiConverterString.read(buf),
                )
            4 -> MlsException.Codec(
                FfiConverterString.read(buf),
                )
            5 -> MlsException.NotAWelcome()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: MlsException): ULong {
        // The size is an upper bound because the string part reserves 3 bytes per UTF-16 unit:
        // Group with message "x" reserves 4 + 4 + 3 = 11 bytes while write uses only 9.
        return when(value) {
            is MlsException.KeyGeneration -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is MlsException.Group -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is MlsException.Processing -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is MlsException.Codec -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is MlsException.NotAWelcome -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    override fun write(value: MlsException, buf: ByteBuffer) {
        // The variant number must be written before the message, mirroring the order in which read
        // consumes them, and NotAWelcome writes only its number.
        when(value) {
            is MlsException.KeyGeneration -> {
                buf.putInt(1)
                Unit
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is MlsException.Group -> {
                buf.putInt(2)
                Unit
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is MlsException.Processing -> {
                buf.putInt(3)
                Unit
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is MlsException.Codec -> {
                buf.putInt(4)
                Unit
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is MlsException.NotAWelcome -> {
                buf.putInt(5)
                Unit
            }
        }.let { /* this makes the `when` an exhaustive statement */ }
    }

}
