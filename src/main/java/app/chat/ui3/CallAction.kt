/*
 * Runs one meeting request when invoked, posting a command to the owner's fallback connection
 * against the session's base URL and call id. The action code picks the command. If the owner has
 * no fallback connection, the call does nothing. RoomTask exposes the same behaviour by delegating
 * to CallAction.
 */
package app.chat.ui3

internal class CallAction(
    private val owner: ChatActions,
    private val session: ChatSessionManager,
    private val callId: String,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        // Codes 0, 1 and 2 send "end", "leave" and "reject-waiting". Any other code, negative ones
        // included, sends "close".
        when (action) {
            0 -> owner.getFallbackConnection()?.postToMeeting(
                session.baseUrl,
                callId,
                "end",
                null,
            )

            1 -> owner.getFallbackConnection()?.postToMeeting(
                session.baseUrl,
                callId,
                "leave",
                null,
            )

            2 -> owner.getFallbackConnection()?.postToMeeting(
                session.baseUrl,
                callId,
                "reject-waiting",
                null,
            )

            else -> owner.getFallbackConnection()?.postToMeeting(
                session.baseUrl,
                callId,
                "close",
                null,
            )
        }
    }
}

/** The meeting's requests under the name its host actions make them by (CallAction2 1, 3): [CallAction]. */
class RoomTask(owner: ChatActions, session: ChatSessionManager, callId: String, action: Int) :
    () -> Unit by CallAction(owner, session, callId, action)
