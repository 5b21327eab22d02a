/*
 * Holds small chat-screen callbacks. DeferredAction2 runs the organization retention update
 * through responsibleAudit, and the other helpers save a tone choice or forward values to a
 * callback.
 */
package app.chat.ui3

import androidx.compose.runtime.MutableIntState
import app.call.Offer as ChatItem
import app.call.ErrorCode
import app.call.ObjectIdValidator
import app.call.RemoteApi
import app.util.Helpers as Messages
import app.chat.ui3.PurchasePreset as ItemAction
import com.lanledor.chat.kids.R

/**
 * The retention setting's job ([kind] 0, from ResetStateAction): the organization [orgId] keeps its
 * messages [days] days (0 to 3650; 0 keeps them without limit). Written from that caller: the file
 * holds only the job's body.
 */
class DeferredAction2(private val days: Int, private val chat: ChatSessionManager, private val orgId: String, private val kind: Int) : () -> Unit {
    override fun invoke() = responsibleAudit(chat, orgId, days)
}

/**
 * With no fresh group state, it shows the no-connection message and returns without a request.
 * Otherwise, an invalid id or a day count outside 0..3650 becomes INVALID locally, and a valid one
 * sends PUT with a body such as {"days":30}. Any result other than ACKNOWLEDGED shows an error,
 * and organizations are resynced either way.
 */
private fun responsibleAudit(vm: ChatViewModel, deviceId: String, day: Int) {
    if (!vm.isGroupFresh()) {
        Messages.sendArrayAndEnd(arrayOf(), 0, R.string.eng_sin_conexion, vm)
        return
    }
    val session = vm.session!!
    val threadRepo = RemoteApi(session.tokenStore.session::open)
    val backend = vm.baseUrl
    val code = if (!ObjectIdValidator.isValid(deviceId) || day !in 0..3650) ErrorCode.INVALID
    else threadRepo.sendRaw(backend, "PUT", "/v1/orgs/$deviceId/retention", "{\"days\":$day}\n")
    if (code != ErrorCode.ACKNOWLEDGED) {
        vm.showErrorMessage(code, R.string.org_no_pudo)
    }
    vm.syncOrgs()
    vm.publishStateTimed()
}

private fun saveTone(index: Int, prefs: TonePreferences, state: MutableIntState) {
    state.intValue = index
    // The state keeps the raw index, but the saved value is clamped to the catalog; with 5 tones,
    // index 7 is saved as 4.
    prefs.prefs.edit().putInt("tone", index.coerceIn(0, ToneCatalog.tones.size - 1)).apply()
}

private fun deliver(callback: (Int, String) -> Unit, index: Int, text: String) {
    callback(index, text)
}

private fun openNew(callback: (ItemAction) -> Unit, item: ChatItem, index: Int) {
    callback(ItemAction(item.id, index, "nuevo", false))
}
