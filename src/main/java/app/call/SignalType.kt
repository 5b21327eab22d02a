package app.call

/**
 * The kind of a 1:1 call signal (SignalMessage). [value] is the byte written on the wire; the
 * codes follow the declaration order, from 1.
 */
enum class SignalType(val value: Byte) {
    OFFER(1),
    ANSWER(2),
    ICE(3),
    BUSY(4),
    DECLINE(5),
    HANGUP(6);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): SignalType? = entries.firstOrNull { it.value.toInt() == code }
    }
}
