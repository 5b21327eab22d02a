/*
 * Binds the native chatoperia_mls_ffi library through JNA: each declared function is looked up by
 * its name as an exported C symbol, and INSTANCE is the one loaded proxy that the rest of the
 * package calls through. The first access to INSTANCE finds the library name and checks the
 * contract version and API checksums through a separate binding. Only after those checks does it
 * load this interface. Most calls take a UniffiRustCallStatus that the native side fills in, so a
 * caller must inspect it after each call before trusting the return value. Object methods take a
 * Pointer to a native object, data crosses as RustBuffer.ByValue, and the rust_future groups
 * deliver asynchronous results by a Long handle.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// A JNA Library to expose the extern-C FFI definitions.
// This is an implementation detail which will be called internally by the public API.
internal interface UniffiLib : Library {
    /**
     * Holds the two lazily built singletons. Each is built on its own first access and is then
     * shared by every caller in the process.
     */
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses load the library
         * only once. If createInstance throws (for example because the library is missing or a
         * check fails), nothing is cached and the next access tries the whole load again.
         */
        internal val INSTANCE: UniffiLib by lazy { createInstance() }

        /**
         * Built by createCleaner on first access. It has its own lazy, so its creation is not tied
         * to when INSTANCE is loaded.
         */
        internal val CLEANER: UniffiCleaner by lazy { createCleaner() }

        /** [INSTANCE]'s first load (ThemeDefaultsProvider 10 calls it by this name). */
        fun createInstance(): UniffiLib {
            // Both Native.load calls below use this one name, so the checks run against the same
            // library that the UniffiLib proxy will later call into.
            val libName = findLibraryName(componentName = "chatoperia_mls_ffi")
            // Check the contract version and checksums through a separate binding first.
            val lib = Native.load<IntegrityCheckingUniffiLib>(libName, IntegrityCheckingUniffiLib::class.java)
            // The two checks run against the checking binding before UniffiLib is loaded. If
            // either throws, createInstance stops here and INSTANCE stays uninitialized, so no
            // function in this interface can be reached through a library that failed the checks.
            uniffiCheckContractApiVersion(lib)
            uniffiCheckApiChecksums(lib)
            // Load the actual library that has the symbols we're looking for.
            return Native.load<UniffiLib>(libName, UniffiLib::class.java)
        }

        /** [CLEANER]'s first value (ThemeDefaultsProvider 11). */
        fun createCleaner(): UniffiCleaner = UniffiCleaner.create()
    }

    /**
     * JNA does not track native lifetimes. A Pointer from a clone or a constructor stays live
     * until it is passed to the matching free function, and no Kotlin garbage collection releases
     * it.
     */
    fun uniffi_chatoperia_mls_ffi_fn_clone_mlsgrouphandle(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): Pointer

    /**
     * After this call, ptr must not be passed to clone or to any method again, because the native
     * object it named may already be released.
     */
    fun uniffi_chatoperia_mls_ffi_fn_free_mlsgrouphandle(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): Unit

    /**
     * Object methods take the receiver pointer first. Argument buffers are passed by value, and
     * the returned RustBuffer holds Rust-allocated result bytes that the caller lifts and then
     * releases through rustbuffer_free.
     */
    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_add_member(
        `ptr`: Pointer,
        `keyPackage`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_encrypt_application_message(
        `ptr`: Pointer,
        `plaintext`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Returns a plain Long, so there is no buffer to free. The status must still be checked,
     * because when the call fails the returned number carries no result.
     */
    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_epoch(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): Long

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_epoch_authenticator(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * JNA converts arguments by position, so this Kotlin order (ptr, label, context, length,
     * status) must match the native signature exactly. Swapping the two buffers would still
     * compile and run, but the buffers would be read in each other's places.
     */
    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_export_secret(
        `ptr`: Pointer,
        `label`: RustBuffer.ByValue,
        `context`: RustBuffer.ByValue,
        `length`: Int,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_group_id(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * The count comes back directly as an Int instead of in a buffer, so no lift or free step
     * follows on success.
     */
    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_member_count(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): Int

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_member_keys(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_members(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Returns Unit, so whether the call succeeded shows only in uniffiOutError.
     */
    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_merge_pending_commit(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): Unit

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_own_leaf_index(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): Int

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_process_incoming(
        `ptr`: Pointer,
        `message`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_process_incoming_signed(
        `ptr`: Pointer,
        `message`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_remove_member(
        `ptr`: Pointer,
        `leafIndex`: Int,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_rotate_own_key(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_clone_mlsidentity(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_chatoperia_mls_ffi_fn_free_mlsidentity(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): Unit

    /**
     * Constructors take no receiver. They return a new Pointer that the caller owns, and it is
     * released only through free_mlsidentity.
     */
    fun uniffi_chatoperia_mls_ffi_fn_constructor_mlsidentity_generate(
        `request`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_chatoperia_mls_ffi_fn_constructor_mlsidentity_import_state(
        `state`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): Pointer

    /**
     * Returns a Pointer to a newly produced native object instead of a buffer. Its lifetime must
     * be handled like a constructor's result, with an eventual free call.
     */
    fun uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_create_group(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_export_state(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_forget_key_package(
        `ptr`: Pointer,
        `keyPackage`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): Unit

    /**
     * The welcome buffer goes in by value and the result is a Pointer, so a failed join shows only
     * in uniffiOutError, not in a result buffer.
     */
    fun uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_join_group(
        `ptr`: Pointer,
        `welcome`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_key_package(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_last_resort_key_package(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_load_group(
        `ptr`: Pointer,
        `groupId`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_signature_public_key(
        `ptr`: Pointer,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Top-level functions take no receiver pointer. Every input and the output are by-value
     * buffers, and failures are reported through uniffiOutError.
     */
    fun uniffi_chatoperia_mls_ffi_fn_func_attachment_open(
        `key`: RustBuffer.ByValue,
        `nonce`: RustBuffer.ByValue,
        `ciphertext`: RustBuffer.ByValue,
        `associatedData`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_func_attachment_seal(
        `key`: RustBuffer.ByValue,
        `plaintext`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_func_backup_open(
        `key`: RustBuffer.ByValue,
        `ciphertext`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_func_backup_seal(
        `key`: RustBuffer.ByValue,
        `plaintext`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_func_classify_incoming(
        `message`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_func_meeting_guest_peer(
        `input`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_func_meeting_keys(
        `input`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_func_meeting_open_name(
        `key`: RustBuffer.ByValue,
        `ciphertext`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_func_meeting_open_note(
        `key`: RustBuffer.ByValue,
        `nonce`: RustBuffer.ByValue,
        `ciphertext`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_func_meeting_seal_name(
        `key`: RustBuffer.ByValue,
        `name`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_func_meeting_seal_note(
        `key`: RustBuffer.ByValue,
        `nonce`: RustBuffer.ByValue,
        `note`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_chatoperia_mls_ffi_fn_func_meeting_sender_id(
        `key`: RustBuffer.ByValue,
        `message`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * These four entry points manage buffer memory itself. Sizes cross as Long even though a JVM
     * byte array cannot hold more than Int.MAX_VALUE bytes.
     */
    fun ffi_chatoperia_mls_ffi_rustbuffer_alloc(
        `size`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun ffi_chatoperia_mls_ffi_rustbuffer_from_bytes(
        `bytes`: ForeignBytes.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Every RustBuffer returned by the calls above, and every error_buf written into a status, is
     * native memory released here. Freeing one twice, or reading it after it is freed, touches
     * released memory.
     */
    fun ffi_chatoperia_mls_ffi_rustbuffer_free(
        `buf`: RustBuffer.ByValue,
        uniffiOutError: UniffiRustCallStatus,
    ): Unit

    /**
     * The caller must keep the returned struct, not the argument, because the returned value
     * carries the buffer's capacity and data pointer after growing.
     */
    fun ffi_chatoperia_mls_ffi_rustbuffer_reserve(
        `buf`: RustBuffer.ByValue,
        `additional`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Each rust_future group follows one protocol for its result type. Poll registers callback
     * with callbackData and is called again until the callback reports readiness; then complete
     * takes the result and fills the status, and free releases the handle last.
     */
    fun ffi_chatoperia_mls_ffi_rust_future_poll_u8(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    /**
     * Cancel and free take only the handle and have no status argument, so they cannot report a
     * failure back to Kotlin.
     */
    fun ffi_chatoperia_mls_ffi_rust_future_cancel_u8(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_free_u8(
        `handle`: Long,
    ): Unit

    /**
     * Byte is signed, so a u8 result of 200 arrives as -56. A caller that needs the unsigned value
     * must reinterpret the bits: (-56).toByte().toUByte() gives 200 again.
     */
    fun ffi_chatoperia_mls_ffi_rust_future_complete_u8(
        `handle`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): Byte

    fun ffi_chatoperia_mls_ffi_rust_future_poll_i8(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_cancel_i8(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_free_i8(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_complete_i8(
        `handle`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): Byte

    fun ffi_chatoperia_mls_ffi_rust_future_poll_u16(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_cancel_u16(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_free_u16(
        `handle`: Long,
    ): Unit

    /**
     * Short is signed, so a u16 result of 40000 arrives as 40000 - 65536 = -25536, and toUShort()
     * restores it.
     */
    fun ffi_chatoperia_mls_ffi_rust_future_complete_u16(
        `handle`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): Short

    fun ffi_chatoperia_mls_ffi_rust_future_poll_i16(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_cancel_i16(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_free_i16(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_complete_i16(
        `handle`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): Short

    fun ffi_chatoperia_mls_ffi_rust_future_poll_u32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_cancel_u32(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_free_u32(
        `handle`: Long,
    ): Unit

    /**
     * A u32 result of 3000000000 arrives as 3000000000 - 4294967296 = -1294967296, because Int is
     * signed 32-bit.
     */
    fun ffi_chatoperia_mls_ffi_rust_future_complete_u32(
        `handle`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): Int

    fun ffi_chatoperia_mls_ffi_rust_future_poll_i32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_cancel_i32(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_free_i32(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_complete_i32(
        `handle`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): Int

    fun ffi_chatoperia_mls_ffi_rust_future_poll_u64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_cancel_u64(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_free_u64(
        `handle`: Long,
    ): Unit

    /**
     * A u64 above Long.MAX_VALUE arrives negative and needs toULong() to read as unsigned.
     */
    fun ffi_chatoperia_mls_ffi_rust_future_complete_u64(
        `handle`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): Long

    fun ffi_chatoperia_mls_ffi_rust_future_poll_i64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_cancel_i64(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_free_i64(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_complete_i64(
        `handle`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): Long

    fun ffi_chatoperia_mls_ffi_rust_future_poll_f32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_cancel_f32(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_free_f32(
        `handle`: Long,
    ): Unit

    /**
     * Floating-point results need no reinterpretation, because f32 and Float share the same IEEE
     * 754 layout.
     */
    fun ffi_chatoperia_mls_ffi_rust_future_complete_f32(
        `handle`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): Float

    fun ffi_chatoperia_mls_ffi_rust_future_poll_f64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_cancel_f64(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_free_f64(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_complete_f64(
        `handle`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): Double

    fun ffi_chatoperia_mls_ffi_rust_future_poll_pointer(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_cancel_pointer(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_free_pointer(
        `handle`: Long,
    ): Unit

    /**
     * This is the only complete variant with a nullable result. JNA maps a native null pointer to
     * Kotlin null, so a caller must handle null before using the value.
     */
    fun ffi_chatoperia_mls_ffi_rust_future_complete_pointer(
        `handle`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): Pointer?

    fun ffi_chatoperia_mls_ffi_rust_future_poll_rust_buffer(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_cancel_rust_buffer(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_free_rust_buffer(
        `handle`: Long,
    ): Unit

    /**
     * Unlike the scalar variants, the result is a RustBuffer that the caller then owns and must
     * release through rustbuffer_free after lifting it.
     */
    fun ffi_chatoperia_mls_ffi_rust_future_complete_rust_buffer(
        `handle`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun ffi_chatoperia_mls_ffi_rust_future_poll_void(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_cancel_void(
        `handle`: Long,
    ): Unit

    fun ffi_chatoperia_mls_ffi_rust_future_free_void(
        `handle`: Long,
    ): Unit

    /**
     * Returns nothing, but the call is still needed: it is where an error or panic from the future
     * is written into uniffiOutError.
     */
    fun ffi_chatoperia_mls_ffi_rust_future_complete_void(
        `handle`: Long,
        uniffiOutError: UniffiRustCallStatus,
    ): Unit
}
