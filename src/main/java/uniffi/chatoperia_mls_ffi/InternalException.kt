/*
 * An exception type that carries only a message string, with no cause.
 */
package uniffi.chatoperia_mls_ffi

public class InternalException(message: String) : kotlin.Exception(message)
