/*
 * An ApiResult built with 3 pairing a label with its own copy of the raw bytes.
 */
package app.call

class KeyBlob(raw: ByteArray, val label: String) : ApiResult(3) {
    val bytes = raw.copyOf()
}
