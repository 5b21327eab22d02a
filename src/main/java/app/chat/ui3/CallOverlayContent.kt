/*
 * Builds the items of a call entry's menu. Dismiss and contact items appear only when isHost; a
 * camera item appears when isHost and actions is non-null; a pending-call item appears when
 * actions is null; a retry item always appears. Each item pairs a label from MessageMenuLambdas
 * with an action object taken back from the composer and passes both to y1.r_2.b. Every action is
 * given the onAccept state.
 */
package app.chat.ui3

import n3.*
import y1.*
import b2.*
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.call.HistoryEntry
import c.CameraHandle

class CallOverlayContent(
    val isHost: Boolean,
    val onDismiss: (String) -> Unit,
    val session: HistoryEntry,
    val actions: ContactInfo?,
    val appContext: Context,
    val controller: ChatSessionManager,
    val navigator: CameraHandle,
    val pendingCall: n3.p1_2,
    val onAccept: MutableState<Unit>,
    val onReject: MutableState<Unit>,
    val onRetry: MutableState<Unit>,
) : (c1.c0_2, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: c1.c0_2, rawComposer: Composer, changed: Int) {
        val composer = rawComposer as b2.v
        // When this check fails, no item is emitted and composer.V() runs instead.
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val host = isHost
            val entry = session
            val state = onAccept
            val empty = Composer.Empty
            if (host) {
                composer.b0(-1489634410)
                val label = MessageMenuLambdas.dismissItemLabel
                val dismiss = onDismiss
                // A new action is built only when a check on dismiss or entry reports true or the
                // stored value is Composer.Empty. Otherwise the object from an earlier run is
                // reused.
                val invalid = composer.f(dismiss) or composer.h(entry)
                var action = composer.P()
                if (invalid || action === empty) {
                    action = b2.p_2(dismiss, entry, state, 25)
                    composer.m0(action)
                }
                y1.r_2.b(label, action as () -> Unit, null, null, false, null, null, composer, 6, 508)
            } else {
                // Hidden items still call b0, all with the key 940675671, so every branch is
                // matched by the composer.p(false) that follows.
                composer.b0(940675671)
            }
            composer.p(false)
            val contact = actions
            val manager = controller
            if (host) {
                composer.b0(-1489629580)
                val label = MessageMenuLambdas.contactItemLabel
                val invalid = composer.f(contact) or composer.h(entry) or composer.h(appContext) or
                    composer.h(manager)
                var action = composer.P()
                if (invalid || action === empty) {
                    // The contact action gets the contact, the entry, the app context and the
                    // manager, and is rebuilt whenever any of them changes.
                    action = OverlayAction(contact, entry, appContext, manager, state)
                    composer.m0(action)
                }
                y1.r_2.b(label, action as () -> Unit, null, null, false, null, null, composer, 6, 508)
            } else {
                composer.b0(940675671)
            }
            composer.p(false)
            // The camera item needs a contact and is also rebuilt when navigator changes; it also
            // receives onReject.
            if (contact != null && host) {
                composer.b0(-1489605815)
                val label = MessageMenuLambdas.cameraItemLabel
                val invalid = composer.h(manager) or composer.f(contact) or composer.h(navigator)
                var action = composer.P()
                if (invalid || action === empty) {
                    action = OverlayAction(manager, contact, state, navigator, onReject, 12)
                    composer.m0(action)
                }
                y1.r_2.b(label, action as () -> Unit, null, null, false, null, null, composer, 6, 508)
            } else {
                composer.b0(940675671)
            }
            composer.p(false)
            // Offered instead of the contact-based items whenever no contact is known, whether or
            // not this is the host.
            if (contact == null) {
                composer.b0(-1489592855)
                val label = MessageMenuLambdas.pendingCallItemLabel
                val invalid = composer.h(pendingCall) or composer.h(entry)
                var action = composer.P()
                if (invalid || action === empty) {
                    action = b2.p_2(pendingCall, entry, state, 26)
                    composer.m0(action)
                }
                y1.r_2.b(label, action as () -> Unit, null, null, false, null, null, composer, 6, 508)
            } else {
                composer.b0(940675671)
            }
            composer.p(false)
            val label = MessageMenuLambdas.retryItemLabel
            var action = composer.P()
            // No input is checked, so this action is built once for the slot and then reused. It
            // links state to onRetry with mode 2.
            if (action === empty) {
                action = StateAction(state, onRetry, 2)
                composer.m0(action)
            }
            y1.r_2.b(label, action as () -> Unit, null, null, false, null, null, composer, 54, 508)
        } else {
            composer.V()
        }
    }
}
