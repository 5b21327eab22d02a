/*
 * Rebuilds a u1_2 from an o_2 state: a non-null value is mapped through y_2.d.M, and the state's
 * mutation policy is kept.
 */
package k2

import androidx.compose.runtime.SnapshotMutationPolicy
import app.chat.task.l1_2
import app.chat.task.u1_2
import c4.y_2
import l2.o_2

class b_2 : ia.b_2 {
    override fun invoke(state: Any?): Any? {
        val mutableState = state as l1_2<*>
        require(mutableState is o_2)
        return mutableState.value?.let { (y_2.d.M as ia.b_2).invoke(it) }.let { value ->
            u1_2(value, mutableState.e() as SnapshotMutationPolicy<Any?>)
        }
    }
}
