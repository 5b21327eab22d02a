/*
 * One Comparator whose kind picks the sort key and the direction for many list types. Each branch
 * casts both arguments to the type that kind expects, so a wrong element type throws
 * ClassCastException. Every key goes through compareValues, so a null key sorts before any
 * non-null one.
 */
package app.chat.ui3

import android.app.ApplicationExitInfo
import app.chat.data.Event
import app.call.HistoryEntry
import app.chat.data.Record
import uniffi.chatoperia_mls_ffi.MlsMember

class ItemComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            // Kinds 0 to 5 lowercase their string keys, which makes the order case-insensitive;
            // kinds 0, 2 and 3 compare the same second element.
            0 -> compareValues(
                ((o1 as Pair<*, *>).second as String).lowercase(),
                ((o2 as Pair<*, *>).second as String).lowercase(),
            )
            1 -> compareValues(
                ((o1 as Pair<*, *>).first as String).lowercase(),
                ((o2 as Pair<*, *>).first as String).lowercase(),
            )
            2 -> compareValues(
                ((o1 as Pair<*, *>).second as String).lowercase(),
                ((o2 as Pair<*, *>).second as String).lowercase(),
            )
            3 -> compareValues(
                ((o1 as Pair<*, *>).second as String).lowercase(),
                ((o2 as Pair<*, *>).second as String).lowercase(),
            )
            4 -> compareValues((o1 as ContactRow).name.lowercase(), (o2 as ContactRow).name.lowercase())
            5 -> compareValues((o1 as ContactRow).name.lowercase(), (o2 as ContactRow).name.lowercase())
            // This label order is case-sensitive.
            6 -> compareValues((o1 as SortedLabel).label, (o2 as SortedLabel).label)
            // Swapped operands give descending order, highest or latest first; kinds 8, 9, 15 and
            // 20 do the same.
            7 -> compareValues((o2 as ContactRow).recency, (o1 as ContactRow).recency)
            8 -> compareValues((o2 as ThreadRow).latest.time, (o1 as ThreadRow).latest.time)
            9 -> compareValues((o2 as MlsMember).leafIndex, (o1 as MlsMember).leafIndex)
            10 -> compareValues((o1 as ApplicationExitInfo).timestamp, (o2 as ApplicationExitInfo).timestamp)
            11 -> compareValues((o1 as Triple<*, *, *>).second as Long?, (o2 as Triple<*, *, *>).second as Long?)
            12 -> compareValues((o1 as TimedItem).time, (o2 as TimedItem).time)
            13 -> compareValues((o1 as Pair<*, *>).second as Long?, (o2 as Pair<*, *>).second as Long?)
            14 -> compareValues((o1 as Map.Entry<*, *>).key as String?, (o2 as Map.Entry<*, *>).key as String?)
            15 -> compareValues((o2 as ScoredItem).score, (o1 as ScoredItem).score)
            16 -> compareValues((o1 as Record).id, (o2 as Record).id)
            17 -> compareValues((o1 as HistoryEntry).timestamp, (o2 as HistoryEntry).timestamp)
            18 -> compareValues((o1 as Event).time, (o2 as Event).time)
            19 -> compareValues((o1 as OrderedItem).position, (o2 as OrderedItem).position)
            20 -> compareValues((o2 as DatedItem).date, (o1 as DatedItem).date)
            else -> compareValues((o1 as Map.Entry<*, *>).key as String?, (o2 as Map.Entry<*, *>).key as String?)
        }
    }
}
