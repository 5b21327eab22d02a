/*
 * Serves a list of strings according to kind. Kind 0 fills a lazy list with one text row per item;
 * any other kind returns the item at an Int index.
 */
package app.chat.ui3

import e1.*
class StringListContent(
    val kind: Int,
    val items: List<String>,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val lazyList = value as e1.h

                lazyList.o(
                    items.size,
                    null,
                    ListIndexAction(13, items),
                    j2.f_2(802480018, ListItemText(items), true)
                )
                return Unit
            }
            else -> {
                val idx = value as Int
                // A value that is not an Int throws ClassCastException, and an index out of range
                // throws IndexOutOfBoundsException.
                return items[idx]
            }
        }
    }
}
