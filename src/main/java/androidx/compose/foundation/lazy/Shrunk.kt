/* Joins the shrunk name R8 left in foundation's lazy package: the item scope (`a_2`, LazyItemScopeImpl, seen through its public interface). */
package androidx.compose.foundation.lazy

typealias a_2 = LazyItemScope
