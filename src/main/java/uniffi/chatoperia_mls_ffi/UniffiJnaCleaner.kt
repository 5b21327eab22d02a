/*
 * Implements UniffiCleaner on JNA's Cleaner: register schedules cleanUpTask for when value becomes
 * unreachable and wraps the handle in UniffiJnaCleanable.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.internal.Cleaner

internal class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = Cleaner.getCleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        UniffiJnaCleanable(cleaner.register(value, cleanUpTask))
}
