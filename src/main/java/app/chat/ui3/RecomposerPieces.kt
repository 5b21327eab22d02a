/*
 * Pieces of the lists RecomposerEvent 23 and 27 fill (the contacts picked for a group, the "send to"
 * picker's chats): their keys, each row's account; the key lambda over a list is the tree's
 * ListCallbackLambda (same kinds), the content type ListIndexGetter.
 */
package app.chat.ui3

/** The account of a chat or contact row, the key of the pickers' rows (kinds 7 and 29). */
class KeyFactory(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(row: Any?): Any? = (row as PeerView).account
}

typealias KeySelector = KeyFactory

/** The key lambda of a list: [key] of the row at an index ([ListCallbackLambda] of that kind). */
@Suppress("UNCHECKED_CAST")
fun ListIndexAction(kind: Int, key: Any?, list: Any?): (Int) -> Any = ListCallbackLambda(kind, key, list) as (Int) -> Any

/** The content type of a list's rows (none). */
typealias ListContentType = ListIndexGetter

/** The content type of a list's rows (none), with its arguments in the order RecomposerEvent 23 passes them: [ListIndexAction]'s. */
fun ListIndexGetter(kind: Int, list: List<*>): ListIndexAction = ListIndexAction(kind, list)
