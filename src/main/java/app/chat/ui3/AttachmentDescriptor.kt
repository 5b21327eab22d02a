/*
 * Pairs an attachment kind with its object id and name, and turns the kind into display text.
 */
package app.chat.ui3

import app.call.AttachmentContext

class AttachmentDescriptor(
    val kind: AttachmentContext,
    val objectId: String,
    val name: String
) {
    fun localizedKind(): String {
        val kindText = kind
        val formatArgs: Array<out Any?> = arrayOf<Any?>()
        // The branch is picked by enum ordinal. Only ordinal 1 passes the attachment name into its
        // format key; the other two keys get no arguments. Any ordinal above 2 throws
        // NoWhenBranchMatchedException.
        return when (kindText.ordinal) {
            0 -> ChatUtils2.cachedState.format("sh_foto", *formatArgs)
            1 -> ChatUtils2.cachedState.format("sh_documento_x", name)
            2 -> ChatUtils2.cachedState.format("sh_nota_voz", *formatArgs)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
