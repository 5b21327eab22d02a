/*
 * Defines the error family for calls into the Rust library: every case wraps one detail string
 * except NotAWelcome. The companion turns a returned error buffer into the matching case through
 * FfiConverterTypeMlsError.
 */
package uniffi.chatoperia_mls_ffi

sealed class MlsException() : Exception() {
    class Codec(val v1: String,) : MlsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    class Group(val v1: String,) : MlsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    /**
     * Carries no detail, so its message is always the empty string.
     */
    class NotAWelcome() : MlsException() {
        override val message: String
            get() = ""
    }
    class Processing(val v1: String,) : MlsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    class KeyGeneration(val v1: String,) : MlsException() {
        override val message: String
            get() = "v1=${ v1 }"
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<MlsException> {
        override fun lift(error_buf: RustBuffer.ByValue): MlsException = FfiConverterTypeMlsError.lift(error_buf)
    }
}
