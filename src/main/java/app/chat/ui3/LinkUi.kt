package app.chat.ui3

/**
 * Immutable state holder whose defaults are idle, approval off and every text absent.
 */
data class LinkUi(
    val busy: Boolean = false,
    val link: String? = null,
    val fingerprint: String? = null,
    val canApprove: Boolean = false,
    val message: String? = null,
    val prefill: String? = null
)
