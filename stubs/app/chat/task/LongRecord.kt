/*
 * Stand-in for the runtime's private record of a long snapshot state (its value [c]); the library's
 * own record class isn't reachable. The stand-in transition frame state (stubs/u0) keeps its times in it.
 */
package app.chat.task

import androidx.compose.runtime.snapshots.StateRecord

class c3_2(@JvmField var c: Long) : StateRecord() {
    override fun assign(value: StateRecord) {
        c = (value as c3_2).c
    }

    override fun create(): StateRecord = c3_2(c)
}
