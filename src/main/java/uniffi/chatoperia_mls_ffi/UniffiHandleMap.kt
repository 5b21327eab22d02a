/*
 * Thread-safe registry that stores objects under Long handles drawn from an atomic counter, so
 * callers can later look them up or take them back out by number.
 */
package uniffi.chatoperia_mls_ffi

import java.util.concurrent.ConcurrentHashMap

/**
 * Map handles to objects
 */
internal class UniffiHandleMap<T: Any> {
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = java.util.concurrent.atomic.AtomicLong(0)

    val size: Int
        get() = map.size

    fun insert(obj: T): Long {
        // getAndAdd returns the old value, so handles run 0, 1, 2 and are not reused after
        // removal.
        val handle = counter.getAndAdd(1)
        map[handle] = obj
        return handle
    }

    fun get(handle: Long): T {
        return map[handle] ?: throw InternalException("UniffiHandleMap.get: Invalid handle")
    }

    fun remove(handle: Long): T {
        // Removing forgets the object, so a second remove of the same handle throws.
        return map.remove(handle) ?: throw InternalException("UniffiHandleMap: Invalid handle")
    }
}
