/*
 * Click handler for an attachment request. Both kind branches launch the same ChatAction on
 * viewModel for request.objectId.
 */
package app.chat.ui3

internal class ObjectRequestAction(
    val viewModel: ChatSessionManager,
    val request: AttachmentDescriptor,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val objectId = request.objectId
                viewModel.launch(1, ChatAction(objectId, viewModel, 22))
            }
            else -> {
                val objectId = request.objectId
                viewModel.launch(1, ChatAction(objectId, viewModel, 22))
            }
        }
    }
}
