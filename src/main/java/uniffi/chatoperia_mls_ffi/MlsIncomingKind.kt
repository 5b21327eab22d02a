package uniffi.chatoperia_mls_ffi

/**
 * What kind of incoming message arrived.
 */
enum class MlsIncomingKind {
    /**
     * A welcome: a new group.
     */
    WELCOME,
    /**
     * A group message: a commit, or an application message.
     */
    GROUP_MESSAGE;

    companion object
}
