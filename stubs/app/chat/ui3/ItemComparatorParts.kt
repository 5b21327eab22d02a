/*
 * Stand-ins for the items ItemComparator's other kinds sort (6, 8, 12, 15, 19, 20): a label, a thread by its
 * latest item, timed, scored, ordered and dated items. The tree holds none under any name and nothing builds
 * those kinds; each carries only the value it is sorted by.
 */
package app.chat.ui3

class SortedLabel(val label: String)

class TimedItem(val time: Long)

class ThreadRow(val latest: TimedItem)

class ScoredItem(val score: Int)

class OrderedItem(val position: Int)

class DatedItem(val date: Long)
