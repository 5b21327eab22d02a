/*
 * Wraps a native MLS group object behind a JNA pointer and exposes its operations as Kotlin
 * methods. Every operation goes through callWithPointer. That method raises a shared call counter,
 * hands a cloned pointer to the native function, and lowers the counter again when the call
 * returns or throws. The counter starts at 1 for the handle itself, and destroy or close drop that
 * single reference. Whichever decrement reaches zero runs the cleanable, which frees the native
 * object through UniffiCleanAction. FfiConverter objects lower arguments and lift results, and
 * native calls made with uniffiRustCallWithError surface their errors as MlsException.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Implements both Disposable and AutoCloseable, so a handle can be released explicitly or with
 * use. After release, every operation method throws IllegalStateException.
 */
open class MlsGroupHandle: Disposable, AutoCloseable, MlsGroupHandleInterface {

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // The free action is a nested class holding only the pointer, not this object. It is
        // registered with the library cleaner, and cleanable.clean() triggers it.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Creates an object that has no connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // pointer was set to null on the line above, so the registered action holds null and its
        // run does nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Null only for handles built with the NoPointer constructor.
     */
    val pointer: Pointer?
    val cleanable: UniffiCleaner.Cleanable

    /**
     * Set once by destroy, so repeated destroy or close calls drop the initial reference just one
     * time.
     */
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the handle's own reference, and each in-flight call adds one. Zero means the
     * native object has been or is being freed.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    // Frees the native object when cleaned.
    class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        // Calls the native free only when a pointer was captured, so a NoPointer handle frees
        // nothing.
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_free_mlsgrouphandle(ptr, status)
                }
            }
        }
    }

    override fun destroy() {
        // compareAndSet lets only the first caller through, even when destroy runs on several
        // threads at once.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached immediately when no call is running; otherwise the last finishing call
                // performs the clean. Example: the counter is 1, a call raises it to 2, destroy
                // lowers it to 1, and the call's finally lowers it to 0 and frees.
                cleanable.clean()
            }
        }
    }

    /**
     * Synchronized on the handle, while destroy itself relies on the atomic flag rather than this
     * lock.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * The loop re-reads the counter and retries whenever another thread changed it between get and
     * compareAndSet, so no increment is lost.
     */
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means destroy already released the last reference, so the pointer must not be
            // used.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            // Refuses to increment past Long.MAX_VALUE instead of wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a pointer cloned by the native clone function, not the stored
            // pointer itself.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Runs when destroy happened while this call was in progress, so the free is
                // deferred until the call ends.
                cleanable.clean()
            }
        }
    }

    /**
     * Asks the native library for a cloned pointer. The !! throws NullPointerException for a
     * handle created with NoPointer.
     */
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_clone_mlsgrouphandle(pointer!!, status)
        }
    }

    /**
     * Add a member from a serialized `KeyPackage`.
     */
    @Throws(MlsException::class) override fun `addMember`(`keyPackageBytes`: kotlin.ByteArray): MlsCommitBundle {
    // The key package bytes are lowered to a native buffer, and the returned commit bundle is
    // lifted into MlsCommitBundle. A native error becomes MlsException.
    return callWithPointer {
        FfiConverterTypeMlsCommitBundle.lift(
        uniffiRustCallWithError(MlsException) { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_add_member(it, 
                FfiConverterByteArray.lower(`keyPackageBytes`),
                status)
        })
    }
    }
    

    /**
     * Encrypt `plaintext` as an application message.
     */
    @Throws(MlsException::class) override fun `encryptApplicationMessage`(`plaintext`: kotlin.ByteArray): kotlin.ByteArray {
    // Returns the ciphertext bytes produced natively, and failures raise MlsException.
    return callWithPointer {
        FfiConverterByteArray.lift(
        uniffiRustCallWithError(MlsException) { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_encrypt_application_message(it, 
                FfiConverterByteArray.lower(`plaintext`),
                status)
        })
    }
    }
    

    /**
     * Uses uniffiRustCall without an error type, so no MlsException is declared. The unsigned
     * epoch is lifted with FfiConverterULong.
     */
    override fun `epoch`(): kotlin.ULong {
    return callWithPointer {
        FfiConverterULong.lift(
        uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_epoch(it, status)
        })
    }
    }
    

    /**
     * Returns the epoch authenticator bytes lifted from the native buffer, with no declared error.
     */
    override fun `epochAuthenticator`(): kotlin.ByteArray {
    return callWithPointer {
        FfiConverterByteArray.lift(
        uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_epoch_authenticator(it, status)
        })
    }
    }
    

    /**
     * Derive a labelled epoch secret of `length` bytes.
     */
    @Throws(MlsException::class) override fun `exportSecret`(`label`: kotlin.String, `context`: kotlin.ByteArray, `length`: kotlin.UInt): kotlin.ByteArray {
    // label, context and length are lowered in that order, matching the native function's
    // parameters. length is the requested output size in bytes.
    return callWithPointer {
        FfiConverterByteArray.lift(
        uniffiRustCallWithError(MlsException) { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_export_secret(it, 
                FfiConverterString.lower(`label`),
                FfiConverterByteArray.lower(`context`),
                FfiConverterUInt.lower(`length`),
                status)
        })
    }
    }
    

    /**
     * Returns the group identifier bytes lifted from native memory.
     */
    override fun `groupId`(): kotlin.ByteArray {
    return callWithPointer {
        FfiConverterByteArray.lift(
        uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_group_id(it, status)
        })
    }
    }
    

    /**
     * The count comes back as an unsigned 32-bit value.
     */
    override fun `memberCount`(): kotlin.UInt {
    return callWithPointer {
        FfiConverterUInt.lift(
        uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_member_count(it, status)
        })
    }
    }
    

    /**
     * Roster as member keys.
     */
    override fun `memberKeys`(): List<MlsMemberKey> {
    // The native sequence is lifted element by element into MlsMemberKey values.
    return callWithPointer {
        FfiConverterSequenceTypeMlsMemberKey.lift(
        uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_member_keys(it, status)
        })
    }
    }
    

    /**
     * Full roster of the group.
     */
    override fun `members`(): List<MlsMember> {
    // Follows the same pattern as memberKeys but lifts MlsMember records.
    return callWithPointer {
        FfiConverterSequenceTypeMlsMember.lift(
        uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_members(it, status)
        })
    }
    }
    

    /**
     * Apply any staged local commit.
     */
    @Throws(MlsException::class) override fun `mergePendingCommit`() {
        // Nothing is lifted, so the block's Unit result is returned. A native failure throws
        // MlsException.
        return callWithPointer {
    uniffiRustCallWithError(MlsException) { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_merge_pending_commit(it, status)
        }
    }
    }
    

    /**
     * Own leaf index in the group.
     */
    override fun `ownLeafIndex`(): kotlin.UInt {
    // Returns the leaf index as an unsigned value, the same type removeMember takes.
    return callWithPointer {
        FfiConverterUInt.lift(
        uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_own_leaf_index(it, status)
        })
    }
    }
    

    /**
     * Decrypt an incoming `MlsMessage` envelope.
     */
    @Throws(MlsException::class) override fun `processIncoming`(`messageBytes`: kotlin.ByteArray): MlsIncomingMessage {
    // Lifts the native result into MlsIncomingMessage, and native failures surface as
    // MlsException.
    return callWithPointer {
        FfiConverterTypeMlsIncomingMessage.lift(
        uniffiRustCallWithError(MlsException) { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_process_incoming(it, 
                FfiConverterByteArray.lower(`messageBytes`),
                status)
        })
    }
    }
    

    /**
     * Like `processIncoming`, but returns an `MlsSignedIncoming`.
     */
    @Throws(MlsException::class) override fun `processIncomingSigned`(`messageBytes`: kotlin.ByteArray): MlsSignedIncoming {
    // Takes the same input as processIncoming; only the lifted result type differs.
    return callWithPointer {
        FfiConverterTypeMlsSignedIncoming.lift(
        uniffiRustCallWithError(MlsException) { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_process_incoming_signed(it, 
                FfiConverterByteArray.lower(`messageBytes`),
                status)
        })
    }
    }
    

    /**
     * Remove the member at `leafIndex` and return the resulting commit.
     */
    @Throws(MlsException::class) override fun `removeMember`(`leafIndex`: kotlin.UInt): MlsCommitBundle {
    // leafIndex is lowered with FfiConverterUInt, and the commit produced natively is lifted into
    // MlsCommitBundle.
    return callWithPointer {
        FfiConverterTypeMlsCommitBundle.lift(
        uniffiRustCallWithError(MlsException) { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_remove_member(it, 
                FfiConverterUInt.lower(`leafIndex`),
                status)
        })
    }
    }
    

    /**
     * Rotate our own key and return the resulting commit.
     */
    @Throws(MlsException::class) override fun `rotateOwnKey`(): MlsCommitBundle {
    // Takes no argument besides the handle's pointer and returns the commit bundle the native call
    // produces.
    return callWithPointer {
        FfiConverterTypeMlsCommitBundle.lift(
        uniffiRustCallWithError(MlsException) { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsgrouphandle_rotate_own_key(it, status)
        })
    }
    }

    /**
     * An empty companion object, which gives the class a place to attach companion extension
     * functions.
     */
    companion object

}
