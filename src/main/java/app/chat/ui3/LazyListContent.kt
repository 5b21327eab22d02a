/*
 * Fills a LazyListScope with one item per member of items. Both variants build the same pieces,
 * differing only in the numbers given to the helper objects and in the last argument of
 * MemberRowContent: 1 for variant 0, 0 otherwise. Each item's key and content type come from
 * helpers over the same list, and its body wraps one shared MemberRowContent built per invoke with
 * state and entries.
 */
package app.chat.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.call.Member
import b2.composableOf

// Content of a LazyColumn showing one row per entry of [items]; [variant] selects one of two list flavours.
class LazyListContent(
    val items: List<Member>,
    val state: MutableState<Set<String>>,
    val entries: LinkedHashMap<String, String>,
    val variant: Int,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(h1: LazyListScope) {
        // Any variant other than 0 takes the else branch.
        when (variant) {
            0 -> {
                val kc1 = ItemLambda(28)
                val list = items
                // The item count is read once here, so it matches the list as it was when the
                // scope was filled.
                val size = list.size
                val key = ListCallbackLambda(18, kc1, list)
                val contentType = ListIndexAction(15, list)
                // One row object serves every index, so all rows share the same list, state and
                // entries map.
                val row = MemberRowContent(list as List<app.call.Member>, state as MutableState<Set<String>>, entries as LinkedHashMap<String, String>, 1)
                h1.items(
                    size,
                    key as (Int) -> Any,
                    contentType,
                    composableOf<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(802480018, true, MemberRowItem(row))),
                )
            }
            else -> {
                val kc1 = ItemLambda(29)
                val list = items
                val size = list.size
                val key = ListCallbackLambda(17, kc1, list)
                val contentType = ListIndexAction(14, list)
                val row = MemberRowContent(list as List<app.call.Member>, state as MutableState<Set<String>>, entries as LinkedHashMap<String, String>, 0)
                h1.items(
                    size,
                    key as (Int) -> Any,
                    contentType,
                    composableOf<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(802480018, true, MemberRowItem(row))),
                )
            }
        }
    }
}
