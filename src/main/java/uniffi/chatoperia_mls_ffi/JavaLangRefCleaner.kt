/*
 * Implements UniffiCleaner with one java.lang.ref.Cleaner per instance and wraps the handle from
 * each registration.
 */
package uniffi.chatoperia_mls_ffi

internal class JavaLangRefCleaner : UniffiCleaner {
    val cleaner = java.lang.ref.Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        JavaLangRefCleanable(cleaner.register(value, cleanUpTask))
}
