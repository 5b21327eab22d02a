/*
 * Dispatches on roomId to one of three jobs. With 0 it wraps roomKey in a ListItemsBuilder as item
 * content, rebuilding it only when the list changes, and passes it to b0.j_2.d. With 1 or 2 it
 * passes roomKey to ListContent.render. With any other value it scans a CharSequence for the
 * earliest of roomKey's strings. The first two branches return Unit; the scan returns an index and
 * a length, or null.
 */
package app.chat.ui3

import b2.*

class MultiFunction(val roomId: Int, val roomKey: List<*>) : Function2<Any?, Any?, Any?> {

    // Takes roomKey first and drops the middle Int, so (list, 7, 2) builds the same object as (2,
    // list).
    constructor(roomKey: List<*>, ignored: Int, roomId: Int) : this(roomId, roomKey)

    override fun invoke(inputString: Any?, startPosition: Any?): Any? {
        when (roomId) {
            0 -> {
                val composer = inputString as b2.o_2
                val changed = startPosition as Int
                // False only when the low two bits of changed equal 2: changed 6 gives 2 and so
                // false, while changed 7 gives 3 and so true.
                val shouldRun = (changed and 3) != 2
                val composerImpl = composer as b2.v
                if (composerImpl.S(changed and 1, shouldRun)) {
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.h(
                        androidx.compose.foundation.layout.c_2.d(n2.p_2.a, 1.0f), 0.0f, 560, 1
                    )
                    val list = roomKey
                    val listChanged = composerImpl.h(list)
                    var content = composerImpl.P()
                    // Rebuild the item content only when the list changed
                    if (listChanged || content === b2.n_2.a) {
                        content = ListItemsBuilder(0, list)
                        composerImpl.m0(content)
                    }
                    b0.j_2.d(fillMaxWidth, null, null, null, null, null, false, null, content as Function1<*, *>, composerImpl, 6, 510)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            1, 2 -> {
                val composer = inputString as b2.o_2
                startPosition as Int
                // startPosition is only checked to be an Int; any other type throws
                // ClassCastException before rendering.
                val flags = b2.b_2.D(1)
                ListContent.render(roomKey, composer, flags)
            }
            else -> {
                // Finds the first delimiter occurrence at or after the start index: (index, length)
                val sequence = inputString as CharSequence
                var startIndex = startPosition as Int
                val list = roomKey
                var found: Pair<Int, String>? = null
                if (list.size == 1) {
                    val delimiter = list.first() as String
                    val index = sequence.indexOf(delimiter, startIndex)
                    if (index >= 0) {
                        found = Pair(index, delimiter)
                    }
                } else {
                    if (startIndex < 0) startIndex = 0
                    // The range includes sequence.length, and at each index the candidates are
                    // tried in list order. For example, with list ["ab", "a"] and "xab", index 0
                    // has no match and index 1 matches "ab", so the result is (1, 2).
                    for (index in startIndex..sequence.length) {
                        val match = list.firstOrNull { candidate ->
                            candidate as String
                            // Uses the String overload when the input is a String
                            if (sequence is String) candidate.regionMatches(0, sequence, index, candidate.length, false)
                            else candidate.regionMatches(0, sequence, index, candidate.length, false)
                        } as String?
                        if (match != null) {
                            found = Pair(index, match)
                            break
                        }
                    }
                }
                // Null when no candidate occurs at or after the start index.
                return if (found != null) Pair(found.first, found.second.length) else null
            }
        }
        return Unit
    }
}
