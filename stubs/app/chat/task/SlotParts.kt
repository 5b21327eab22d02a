/*
 * Stand-ins for the Compose runtime's slot table bookkeeping that ScreenLambda kind 0 (the remember
 * observer's release, copied from the runtime) calls: the slot editor and its removal record, the
 * node lifecycle callbacks, the remember observer holders and the recompose scopes; nothing in the app
 * builds that kind.
 */
package app.chat.task

class SlotEditor

interface NodeLifecycleCallback

interface ReusableObserver

class ObserverHolder(@JvmField val observer: Any?)

interface ScopeEntry {
    fun release()
}

object SlotOps {
    @JvmStatic
    fun recordRemoval(editor: SlotEditor, index: Int, entry: Any?) {}
}
