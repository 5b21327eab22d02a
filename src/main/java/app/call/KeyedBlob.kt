package app.call

internal class KeyedBlob(
    val name: String,
    data: ByteArray,
    val timestamp: Long,
    val label: String,
) {
    val data: ByteArray = data.copyOf()
}
