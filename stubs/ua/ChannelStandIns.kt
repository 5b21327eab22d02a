/*
 * Stand-in for kotlinx.coroutines' channel as snapshotFlow's apply observer (b2.x_2 kind 2, copied from
 * the runtime) sends a change set to it (`t`, trySend); nothing in the app builds that kind.
 */
package ua

import kotlinx.coroutines.channels.Channel

interface q_2 {
    fun t(element: Any?): Any?
}

class c_2(@JvmField val channel: Channel<Any?>) : q_2 {
    override fun t(element: Any?): Any? = channel.trySend(element)
}
