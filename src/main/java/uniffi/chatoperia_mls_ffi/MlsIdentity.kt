package uniffi.chatoperia_mls_ffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * One device's MLS identity, held by a native object.
 */
open class MlsIdentity : Disposable, AutoCloseable, MlsIdentityInterface
{

    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        this.pointer = null
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    val pointer: Pointer?
    val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    private val callCounter: AtomicLong = AtomicLong(1L)

    class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_free_mlsidentity(ptr, status)
                }
            }
        }
    }

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_clone_mlsidentity(pointer!!, status)
        }
    }

    
    /**
     * Create a group whose epoch-0 membership is this device alone.
     */@Throws(MlsException::class) override fun `createGroup`(): MlsGroupHandle =
        callWithPointer {
    uniffiRustCallWithError(MlsException) { _status ->
    UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_create_group(it,
        _status)
}
        }.let {
            FfiConverterTypeMlsGroupHandle.lift(it)
        }
    

    
    /**
     * Export the identity for persistence.
     */@Throws(MlsException::class) override fun `exportState`(): kotlin.ByteArray =
        callWithPointer {
    uniffiRustCallWithError(MlsException) { _status ->
    UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_export_state(it,
        _status)
}
        }.let {
            FfiConverterByteArray.lift(it)
        }
    

    
    /**
     * Forget a key package.
     */@Throws(MlsException::class) override fun `forgetKeyPackage`(`keyPackageBytes`: kotlin.ByteArray) =
        callWithPointer {
    uniffiRustCallWithError(MlsException) { _status ->
    UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_forget_key_package(it,
        FfiConverterByteArray.lower(`keyPackageBytes`),_status)
}
        }
    

    
    /**
     * Join a group from a welcome addressed to one of this device's key
     * packages.
     */@Throws(MlsException::class) override fun `joinGroup`(`welcomeBytes`: kotlin.ByteArray): MlsGroupHandle =
        callWithPointer {
    uniffiRustCallWithError(MlsException) { _status ->
    UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_join_group(it,
        FfiConverterByteArray.lower(`welcomeBytes`),_status)
}
        }.let {
            FfiConverterTypeMlsGroupHandle.lift(it)
        }
    

    
    /**
     * A key package with a fresh key.
     */@Throws(MlsException::class) override fun `keyPackage`(): kotlin.ByteArray =
        callWithPointer {
    uniffiRustCallWithError(MlsException) { _status ->
    UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_key_package(it,
        _status)
}
        }.let {
            FfiConverterByteArray.lift(it)
        }
    

    
    /**
     * The last-resort key package.
     */@Throws(MlsException::class) override fun `lastResortKeyPackage`(): kotlin.ByteArray =
        callWithPointer {
    uniffiRustCallWithError(MlsException) { _status ->
    UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_last_resort_key_package(it,
        _status)
}
        }.let {
            FfiConverterByteArray.lift(it)
        }
    

    
    /**
     * Resume an existing group by its id.
     */@Throws(MlsException::class) override fun `loadGroup`(`groupId`: kotlin.ByteArray): MlsGroupHandle =
        callWithPointer {
    uniffiRustCallWithError(MlsException) { _status ->
    UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_load_group(it,
        FfiConverterByteArray.lower(`groupId`),_status)
}
        }.let {
            FfiConverterTypeMlsGroupHandle.lift(it)
        }
    

    
    override fun `signaturePublicKey`(): kotlin.ByteArray =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_method_mlsidentity_signature_public_key(it,
        _status)
}
        }.let {
            FfiConverterByteArray.lift(it)
        }
    

    
    public companion object {
        
        fun `generate`(`deviceLabel`: kotlin.ByteArray): MlsIdentity =
            FfiConverterTypeMlsIdentity.lift(
    uniffiRustCallWithError(MlsException) { _status ->
    UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_constructor_mlsidentity_generate(FfiConverterByteArray.lower(`deviceLabel`),_status)
})
        fun `importState`(`state`: kotlin.ByteArray): MlsIdentity =
            FfiConverterTypeMlsIdentity.lift(
    uniffiRustCallWithError(MlsException) { _status ->
    UniffiLib.INSTANCE.uniffi_chatoperia_mls_ffi_fn_constructor_mlsidentity_import_state(FfiConverterByteArray.lower(`state`),_status)
})
        
    }
    
}
