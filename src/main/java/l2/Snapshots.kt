/* Joins the shrunk names of androidx.compose.runtime.snapshots: SnapshotStateMap (`t_2`). */
package l2

import androidx.compose.runtime.snapshots.SnapshotStateMap

typealias t_2<K, V> = SnapshotStateMap<K, V>
