/*
 * Holds a named, timestamped byte payload and copies the data on construction.
 */
package app.call

class KeyedBlob(
    val name: String,
    data: ByteArray,
    val timestamp: Long,
    val label: String?,
) {
    val data: ByteArray = data.copyOf()
}
