/*
 * Joins the shrunk names of androidx.compose.runtime.snapshots: SnapshotStateMap (`t_2`) and a
 * record's readable copy (`m_2.t`).
 */
package l2

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord
import androidx.compose.runtime.snapshots.readable

typealias t_2<K, V> = SnapshotStateMap<K, V>

object m_2 {
    /** readable. */
    @JvmStatic
    fun <T : StateRecord> t(record: T, state: StateObject): T = record.readable(state)
}
