/*
 * The names the contacts tab's list (ContactListContent) and a contact's row (ChatItemContent) call what
 * the tree holds under others by: the list's fixed entries (MenuItemKeys' lambdas), a lazy list's single
 * item, the arrival claim, the row's glow, its click (AccountTask), its menu button's action and icon.
 */
package app.chat.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import b2.composableOf

/** The contacts tab's fixed entries, as ContactListContent reads them on MenuItemKeys. */
object ContactListKeys {
    /** The tab's title (ChatButtonContent 20). */
    @JvmField val listTop: Any = MenuItemKeys.chatButtonContent_20

    /** The requests' header (ChatButtonContent 27). */
    @JvmField val pinnedHeader: Any = MenuItemKeys.chatButtonContent_27

    /** The contacts' header (ActionButtonContent 7). */
    @JvmField val chatsHeader: Any = MenuItemKeys.actionButtonContent_7

    /** The line shown while there are no contacts (ActionButtonContent 8). */
    @JvmField val emptyChats: Any = MenuItemKeys.actionButtonContent_8
}

/** item(key, content), the content in its compiled form; [mask] bit 0 leaves the key at its default. */
@Suppress("UNUSED_PARAMETER")
fun LazyListScope.n(key: Any?, content: Any, mask: Int) =
    item(if (mask and 1 != 0) null else key, null, composableOf<@Composable LazyItemScope.() -> Unit>(content))

/** KeyClaimSet's claim of a row's first showing, under the name ChatItemContent calls. */
fun KeyClaimSet.claim(key: String, seen: ArrayList<String>): Boolean = claimKey(key, seen)

/** The glow of a row that just arrived, as the request rows draw it (entranceHighlight). */
object GlowModifiers {
    @JvmStatic
    fun arrivalGlow(modifier: Modifier, highlighted: Boolean, level: AnimationLevel, color: Long): Modifier =
        modifier.entranceHighlight(highlighted, level, b2.colorOf(color))
}

/** A contact row's click: AccountTask (its kinds past 0 unblock the contact). */
typealias AccountActions = AccountTask

/** A row's menu button: the row's contact becomes the one whose menu is open (ToggleSetStateAction 1). */
typealias AccountStateAction = ToggleSetStateAction

/** The contact row's menu button's icon, as the request rows draw theirs. */
object AccountListSingletons {
    @JvmField
    val menuButtonContent: @Composable () -> Unit = { Icon(Icons.Default.MoreVert, contentDescription = null) }
}

/** Whether the contacts tab stands on a kid's phone (a contact's menu then asks its guardians to take one off). */
val LocalChildPhone = androidx.compose.runtime.staticCompositionLocalOf { false }

/** A request row (ChatListItemContent, a composable) as the list's item lambda runs it. */
internal class RequestRowItem(private val row: ChatListItemContent) :
    Function4<androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int, composer: androidx.compose.runtime.Composer, changed: Int) =
        b2.runComposable(composer) { row(scope, index) }
}
