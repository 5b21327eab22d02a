/*
 * Runs one of seven deferred actions chosen by kind, casting the captured owner and arg to the
 * types that branch expects, so a mismatched pair throws ClassCastException only when invoked.
 * Kinds 0 to 2 and the final else forward to a session manager or captured callbacks, kind 3 adds
 * a key to a selection set, and kinds 4 and 5 act on a call controller only while its settings are
 * present and enabled.
 */
package app.chat.ui3

/** Function0 closure whose action is selected by kind over two captured values. */
class DeferredActionRunner(
    val kind: Int,
    val owner: Any?,
    val arg: Any?,
) : Function0<Unit> {
    override fun invoke() {
        if (kind == 0) {
            val vm = owner as ChatSessionManager
            val r = arg as FamilyReminder
            // The submitted ChatAction carries the reminder's id and the manager itself, with 1
            // and 21 passed through as given.
            vm.submitTask(1, ChatAction(r.id, vm, 21))
        } else if (kind == 1) {
            val onVideoCall = owner as Function2<Any?, Any?, Any?>
            val call = arg as CallLogEntry2
            // The callback receives the call entry's account first and its video field second.
            onVideoCall.invoke(call.account, call.video)
        } else if (kind == 2) {
            val onLongPress = owner as Function1<Any?, Any?>
            onLongPress.invoke(arg as PeerView)
        } else if (kind == 3) {
            val state = owner as SelectionTracker
            val a = arg as String
            state.selectedKeys.add(a)
        } else if (kind == 4) {
            val controller = owner as CallController2
            val id = (arg as HandInfo).id
            val settings = controller.state().settings
            // The length test comes first, so an id of any other length skips the character scan
            // and nothing is dispatched.
            if (settings != null && settings.enabled && id.length == 32) {
                // Only a 32-character lowercase hexadecimal id is accepted.
                for (i in 0 until id.length) {
                    val c = id[i]
                    if (c !in '0'..'9' && c !in 'a'..'f') {
                        // The scan stops at the first bad character, so an id such as one
                        // containing an uppercase 'A' returns here and dispatch is never reached.
                        return
                    }
                }
                controller.dispatch(IdEvent(id))
            }
        } else if (kind == 5) {
            val controller = owner as CallController2
            val account = (arg as Tile).account
            val settings = controller.state().settings
            // A tile whose account equals the controller's local account is ignored, and so is
            // every tile while the controller has no target.
            if (settings != null && settings.enabled && account != controller.localAccount.invoke()) {
                val target = controller.target
                if (target != null) {
                    val repository = controller.repository
                    val id = target.id
                    val session = repository.session
                    // The action is built from the repository, its current session, the target id,
                    // the tile account and 1; refresh runs only after it is queued.
                    repository.enqueue(RepositoryAction(repository, session, id, account, 1))
                    controller.refresh()
                }
            }
        } else {
            (owner as Function1<Any?, Any?>).invoke(arg as Wallpaper)
        }
    }
}
