package uniffi.chatoperia_mls_ffi

// Error handler for calls that declare no error type: any CALL_ERROR is unexpected,
// so the error buffer is freed and an InternalException is returned.
public object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
