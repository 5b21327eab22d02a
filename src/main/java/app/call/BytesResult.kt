/*
 * A result holding its own copy of the given bytes, taken at construction.
 */
package app.call

internal class BytesResult(bytes: ByteArray) : ApiResult() {
    val bytes: ByteArray = bytes.copyOf()
}
