package outbox

/** One envelope to submit: an MLS ciphertext for one recipient device, kept until [deadline] (epoch ms). */
class SubmissionInput(
    val id: String,
    val recipientAccount: String,
    val recipientDevice: String,
    payload: ByteArray,
    val deadline: Long,
) {
    val payload: ByteArray = payload.copyOf()
}
