package app.chat.ui3

/** The control messages of a group: [CONTROL_TAG], then a code; 1 says the sender left the group. */
object Codec {
    @JvmField
    val CONTROL_TAG = byteArrayOf(67, 79, 67, 84)
}
