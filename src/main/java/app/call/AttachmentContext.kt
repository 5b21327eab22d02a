package app.call

/** What an attachment is, as its header manifest carries it: [code] is the byte written. */
enum class AttachmentContext(val code: Int) {
    FILE(1),
    IMAGE(2),
    VOICE(3);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): AttachmentContext? = entries.firstOrNull { it.code == code }
    }
}
