/*
 * Serves an in-memory byte array to Android media players through MediaDataSource; type 2 copies
 * the array and validates read arguments, while types 0 and 1 read the given array directly.
 */
package app.chat.ui3

class ByteArrayMediaSource(private val type: Int, bs: ByteArray) : android.media.MediaDataSource() {
        // Mode 2 keeps its own copy of the bytes.
        private val data: ByteArray = if (type == 2) bs.copyOf() else bs
        override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
            when (this.type) {
                0 -> {
                    // Returning -1 at or past the end tells the player the stream is over.
                    if (position >= this.data.size) return -1
                    // Reads are clipped to the remaining bytes: with 10 bytes, position 8 and size
                    // 4, it copies 2 and returns 2.
                    val n = minOf(size.toLong(), this.data.size - position).toInt()
                    System.arraycopy(this.data, position.toInt(), buffer, offset, n)
                    return n
                }
                1 -> {
                    if (position >= this.data.size) return -1
                    val n = minOf(size.toLong(), this.data.size - position).toInt()
                    System.arraycopy(this.data, position.toInt(), buffer, offset, n)
                    return n
                }
                else -> {
                    if (position < 0 || offset < 0 || size < 0) return -1
                    // The check is written as a subtraction so that offset plus size cannot
                    // overflow Int.
                    if (offset > buffer.size - size) return -1
                    if (position >= this.data.size) return -1
                    val n = minOf(size.toLong(), this.data.size - position).toInt()
                    System.arraycopy(this.data, position.toInt(), buffer, offset, n)
                    return n
                }
            }
        }
        override fun getSize(): Long = this.data.size.toLong()
        override fun close() {}
    }
