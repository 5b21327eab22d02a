/*
 * Names RecomposerEvent and ScreenLambda call that the tree holds under others: the shrunk names of the
 * two merged classes (`j2_2`, as the Recomposer's copy in ab builds its shutdown), the lazy list's items
 * with their content in compiled form, and the engine's, the conference client's and the collections'
 * members under the names those kinds read.
 */
package app.chat.task

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambda
import app.chat.ui3.ChatClient
import app.chat.ui3.ChatMemberLoader
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.CollectionsHolder
import app.chat.ui3.PeerView
import e1.o

/** RecomposerEvent under its shrunk name. */
typealias j2_2 = RecomposerEvent

/** items(count, key, contentType, itemContent), the item content a ComposableLambdaImpl (e1's `o`). */
fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    o(count, key, contentType, itemContent)

/** A chat row's title, under the name the "send to" picker's rows and its message read it by. */
val PeerView.name: String get() = title

/** The string lookup by resource id with its arguments. */
fun ChatMemberLoader.getString(id: Int, vararg args: Any?): String = formatString(id, *args)

/** The account of the session open now. */
val ChatSessionManager.accountId: String? get() = session?.account

/** The collection's entries, under the name the grid's count reads. */
val CollectionsHolder.items: List<*> get() = entries

/** What sends a conference's signal to the group's account (RecomposerEvent 21 runs it). */
val ChatClient.onSignal: (Any?, Any?) -> Any? get() = timeSource

/** The elapsed-realtime clock, under the name the push token's registration (RecomposerEvent 18) reads it by. */
val app.call.ElapsedNanosRef.Companion.INSTANCE: app.call.ElapsedNanosRef get() = ELAPSED_REALTIME_NANOS
