package app.call

/** What an attachment is, as its header manifest carries it: [code] is the byte written. */
enum class AttachmentContext(val code: Int) {
    // In the order AttachmentDescriptor.localizedKind reads them by: a photo, a document, a voice note.
    IMAGE(2),
    FILE(1),
    VOICE(3);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): AttachmentContext? = entries.firstOrNull { it.code == code }
    }
}
