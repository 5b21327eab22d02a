/*
 * Adapts a java.lang.ref.Cleaner.Cleanable to the UniffiCleaner.Cleanable interface, and clean()
 * delegates to it.
 */
package uniffi.chatoperia_mls_ffi

internal class JavaLangRefCleanable(
    val cleanable: java.lang.ref.Cleaner.Cleanable
) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}
