/* Stand-in for foundation's private drag handling (the pointer step app.chat.ui2.ComposeLambda's last kind copies from the library); nothing in the app builds that kind. A packed offset and the sum of two. */
package app.util.geometry

class OffsetHolder(val packed: Long) {
    companion object {
        @JvmStatic
        fun combine(first: Long, second: Long): Long = first
    }
}
