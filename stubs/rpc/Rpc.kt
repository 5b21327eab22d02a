/*
 * Stand-ins for play-services' rpc internals: a channel's lock and pending timeout (`ChannelHolder`,
 * `TimeoutTask`) and a client's failure of its pending calls (`RpcClient.fail`), which
 * androidx.lifecycle.b0_2 kinds 6 and 10 (copied from the library) fire; nothing in the app builds them.
 */
package rpc

import java.io.IOException

fun interface TimeoutTask {
    fun onTimeout()
}

class ChannelHolder {
    @JvmField
    val lock = Any()

    @JvmField
    var pendingTask: Any? = null
}

fun interface RpcClient {
    fun fail(error: IOException): Boolean
}
