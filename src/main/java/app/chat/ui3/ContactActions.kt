/*
 * Runs one contact API call, chosen by kind, against the engine's base URL. Kind 0 deletes a
 * guardian child's ([childId]) contact, kind 1 accepts a contact request, and any other kind deletes a
 * request. Each returns the client's result.
 */
package app.chat.ui3

import app.call.ContactRequestApi
import app.call.ErrorCode
import app.call.GuardianClient
import app.call.ObjectIdValidator

class ContactActions(val engine: ChatViewModel, val contactId: String, val kind: Int, val childId: String? = null) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as GuardianClient
                return p1.submitWithIds(
                    engine.baseUrl,
                    "DELETE",
                    "/v1/guardian/children/$childId/contacts/$contactId",
                    *arrayOf(childId, contactId),
                )
            }
            1 -> {
                p1 as ContactRequestApi
                val accountId = contactId
                // An id that fails ObjectIdValidator returns ErrorCode.INVALID without sending any
                // request.
                return if (!ObjectIdValidator.isValid(accountId)) ErrorCode.INVALID else {
                    p1.sendRequest(engine.baseUrl, "POST", "/v1/contacts/requests/" + accountId + "/accept", null)
                }
            }
            else -> {
                p1 as ContactRequestApi
                return p1.deleteContactRequest(engine.baseUrl, contactId)
            }
        }
    }
}
