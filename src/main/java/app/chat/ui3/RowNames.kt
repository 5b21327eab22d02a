/*
 * What ItemLambda and ListItemRenderer read in this package under names the tree gives otherwise: the
 * link parsers (the invitation's, the phone link's), the string lookup and the runtime's statics, a
 * contact's name and avatar, a call's button (CallbackThunk, audio or video), a pick of a row, and the
 * meeting's waiting guest with its admission (SheetAction) and its buttons' labels (ButtonContentLambda2).
 */
package app.chat.ui3

import androidx.compose.runtime.Composer

fun InvitationParser.parse(url: String): String? = parseInviteId(url)

/** The phone link's parser. */
typealias ChatinoLinks = LinkCodeParser

fun LinkCodeParser.parse(url: String): String? = parseLinkCode(url)

typealias ResourceStrings = AppText

/** The shrunk static helpers, under the name ListItemRenderer calls them by without an import. */
typealias Helpers = app.util.Helpers

/** The outline that applies a layout node's composite key hash ([he]). */
fun app.util.Helpers.setCompositeKeyHash(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = he.u(hash, composer, key, block)

/** Two strings joined. */
fun app.util.Helpers.concat(first: String?, second: String?): String = first + second

/** Java's String.concat. */
fun String.concat(other: String): String = this + other

val PeerView.name: String get() = title

/** A contact's avatar (UiHelpers.avatar). */
fun UiHelpers.peerAvatar(name: String, photo: Any?, flag: Boolean, id: String, extra: Int, composer: Composer, changed: Int, default: Int) =
    avatar(name, photo, flag, id, extra, composer, changed, default)

/** A contact row's call buttons: CallbackThunk's audio (0) and video (1) calls. */
typealias PeerAction = CallbackThunk

/** A row's pick ([kind] 2): [onSelect] hears the row. */
@Suppress("UNUSED_PARAMETER")
fun CallbackThunk(kind: Int, onSelect: Function1<*, *>, peer: PeerView): () -> Unit = {
    @Suppress("UNCHECKED_CAST")
    (onSelect as (Any?) -> Any?)(peer)
}

val WaitingInfo.displayName: String? get() = name

/** A waiting guest let in (0) or not (1). */
typealias WaitingAction = SheetAction

/** The waiting guest's buttons' labels, as the meeting's list shows them (ButtonContentLambda2 5 and 6). */
object InviteLabels {
    @JvmField
    val primaryAction = ButtonContentLambda2(5)

    @JvmField
    val secondaryAction = ButtonContentLambda2(6)
}
