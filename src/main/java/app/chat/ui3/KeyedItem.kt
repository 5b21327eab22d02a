package app.chat.ui3

/** An item that lists are ordered by a key of its own (ItemFunction 8 reads it off a pair's first element). */
interface KeyedItem {
    fun sortKey(): Comparable<*>
}
