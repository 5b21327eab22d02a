/*
 * Switches a per-account flag in the store among three states: absent, false and true. Mode 0
 * flips between absent and false. Other modes flip between absent and true. In mode 0, a stored
 * false is removed, while an absent or true value becomes false.
 */
package app.chat.ui3

import kotlin.jvm.functions.Function0

class FlagToggler(private val store: l2.t_2<String, Boolean>, private val target: PeerView, private val mode: Int) :
        Function0<Unit> {
    override fun invoke() {
        when (this.mode) {
            0 -> {
                val account = target.account
                val currentValue = store.get(account)
                if (currentValue == false) {
                    store.remove(account)
                } else {
                    store.put(account, false)
                }
            }
            else -> {
                val account = target.account
                val currentValue = store.get(account)
                if (currentValue == true) {
                    store.remove(account)
                } else {
                    store.put(account, true)
                }
            }
        }
    }
}
