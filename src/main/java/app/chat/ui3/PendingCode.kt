/*
 * Pairs a code with its creation time plus mutable result, lock and state.
 */
package app.chat.ui3

import app.call.DeviceLinkData

class PendingCode(val createdAt: Long, val code: String) {
    var lastResult: DeviceLinkData? = null
    var locked: Boolean = false
    var state: StoredObject? = null
}
