/*
 * Runs a clean-up task once an object becomes unreachable. java.lang.ref.Cleaner is used where
 * the runtime has it (Android 13 and later), JNA's own cleaner elsewhere.
 */
package uniffi.chatoperia_mls_ffi

public interface UniffiCleaner {
    public interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable

    companion object {
        internal fun create(): UniffiCleaner =
            try {
                Class.forName("java.lang.ref.Cleaner")
                JavaLangRefCleaner()
            } catch (e: ClassNotFoundException) {
                UniffiJnaCleaner()
            }
    }
}
