package app.chat.ui3

import app.call.PairingData

class PendingCode(val createdAt: Long, val code: String) {
    var lastResult: PairingData? = null
    var locked: Boolean = false
    var state: StoredObject? = null
}
