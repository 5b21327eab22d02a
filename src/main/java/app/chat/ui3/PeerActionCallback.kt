/*
 * Posts one meeting membership request through the fallback connection. Kind 0 admits a peer, 1
 * removes an account, and any other value removes a guest. Each branch needs a non-null connection
 * and a target that passes ObjectIdValidator.
 */
package app.chat.ui3

import app.call.ErrorCode
import app.call.ObjectIdValidator

/** Sends a membership action for [target] in [chat]; [kind] picks admit, remove or remove-guest. */
class PeerActionCallback(val own: ChatActions, val action: ChatSessionManager, val chat: String, val target: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        // The validator check comes before the body is built because the target is written
        // straight into the JSON string.
        when (kind) {
            // Admit sends the id under the key peer, the same key as remove-guest, while remove at
            // kind 1 uses account_id.
            0 -> {
                val connection = own.getFallbackConnection()
                // A null fallback connection means no request and no error, in every branch.
                if (connection != null) {
                    val baseUrl = action.baseUrl
                    if (ObjectIdValidator.isValid(target)) {
                        connection.postToMeeting(baseUrl, chat, "admit", "{\"peer\":\"$target\"}\n")
                    } else {
                        ErrorCode.ACCEPTED_VOLATILE
                    }
                }
            }
            1 -> {
                val connection = own.getFallbackConnection()
                if (connection != null) {
                    val baseUrl = action.baseUrl
                    if (ObjectIdValidator.isValid(target)) {
                        connection.postToMeeting(baseUrl, chat, "remove", "{\"account_id\":\"$target\"}\n")
                    } else {
                        ErrorCode.ACCEPTED_VOLATILE
                    }
                }
            }
            else -> {
                // Any kind other than 0 or 1, negatives included, ends up here as remove-guest.
                val connection = own.getFallbackConnection()
                if (connection != null) {
                    val baseUrl = action.baseUrl
                    if (ObjectIdValidator.isValid(target)) {
                        connection.postToMeeting(baseUrl, chat, "remove-guest", "{\"peer\":\"$target\"}\n")
                    } else {
                        ErrorCode.ACCEPTED_VOLATILE
                    }
                }
            }
        }
    }
}
