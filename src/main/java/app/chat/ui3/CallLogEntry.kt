/*
 * Holds one call-log record and rejects any entry with an invalid account or an out-of-range time
 * at construction.
 */
package app.chat.ui3

import app.call.ObjectIdValidator

data class CallLogEntry(
    val account: String,
    val video: Boolean,
    val outgoing: Boolean,
    val outcome: AccountFlag,
    val atMillis: Long,
    val seconds: Int
) {
    init {
        require(ObjectIdValidator.matches(account)) { "invalid account" }
        // The duration is limited to one day, from 0 to 86400 seconds.
        require(atMillis >= 0 && seconds in 0..86400) { "invalid call time" }
    }
}
