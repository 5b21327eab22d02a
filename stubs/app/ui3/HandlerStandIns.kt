/*
 * Stand-ins for what CoroutineHandler reads in its own package and the tree holds no body for: the
 * recent contacts its kind 22 lists first (the state keeps none), the position of the row kind 27 picks, and runtime-saveable's private holder
 * and entry its kind 0 (copied from the library) registers; nothing builds those kinds.
 */
package app.ui3

import app.chat.ui3.UiState

/** The contacts written to last, which kind 22 lists before the others: the state keeps none. */
val UiState.recent: List<Any?> get() = emptyList()

/** The position kind 27 keeps of the row picked, which a PeerView doesn't carry. */
val app.chat.ui3.PeerView.index: Int get() = 0

/** The saveable state holder: its live entries and the states saved by key. */
class StateHolder {
    val holders: MutableMap<Any?, RegistryEntry> = LinkedHashMap()
    val savedStates: MutableMap<Any?, Any?> = LinkedHashMap()
}

/** An entry of the holder's registry. */
class RegistryEntry
