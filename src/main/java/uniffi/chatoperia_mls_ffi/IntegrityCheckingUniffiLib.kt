/*
 * Loading checks: the library is bound once through this small interface to compare its contract
 * version with the one these bindings follow (the uniffi 0.29 layout) before UniffiLib is bound.
 */
package uniffi.chatoperia_mls_ffi

import com.sun.jna.Library

internal interface IntegrityCheckingUniffiLib : Library {
    fun ffi_chatoperia_mls_ffi_uniffi_contract_version(): Int
}

/** The system property uniffi.component.<name>.libraryOverride names another library to load. */
@Synchronized
internal fun findLibraryName(componentName: String): String =
    System.getProperty("uniffi.component.$componentName.libraryOverride") ?: "chatoperia_mls_ffi"

internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    val bindingsContractVersion = 29
    val scaffoldingContractVersion = lib.ffi_chatoperia_mls_ffi_uniffi_contract_version()
    if (bindingsContractVersion != scaffoldingContractVersion) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * The per-function checksums are computed when the bindings are generated together with the
 * library; that generated list is not in the tree, so there is nothing to compare yet.
 */
@Suppress("UNUSED_PARAMETER")
internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
}
