/*
 * Renders one cell of a list or grid in one of two layouts, picked by which constructor built the
 * object: an emoji picker cell or a pending contact request row. Both constructors store their
 * arguments in the same untyped fields and set variant. The render methods cast those fields back
 * to the types that constructor took, so each field means something different per variant. invoke
 * sends variant 0 to renderPlain and any other value to renderAccount. The MutableState objects
 * come from the caller; this class only reads and writes them, so the surrounding screen reacts to
 * taps.
 */
package app.chat.ui3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanledor.chat.kids.R

/**
 * Needed because every field is read back through unchecked casts, which hold only when the
 * matching constructor set variant.
 */
@Suppress("UNCHECKED_CAST")
internal class ChatListItemContent {

    /**
     * Set to 0 by the emoji constructor and 1 by the contact request constructor; invoke treats
     * any value other than 0 as the request layout.
     */
    private val variant: Int
    /**
     * Holds either emoji strings or PeerView entries; the index given to invoke must lie within
     * its bounds.
     */
    private val items: List<Any?>
    /**
     * In variant 0 this is the long-press callback; in variant 1 it is the KeyClaimSet that
     * decides the entrance highlight.
     */
    private val primaryAction: Any?
    private val secondaryAction: Any?
    private val selection: Any?
    private val contacts: Any?
    private val pickerState: MutableState<*>
    /**
     * In variant 0 this is the index of the active category in contacts; in variant 1 it receives
     * the peer picked for deletion.
     */
    private val selectedState: MutableState<*>

    constructor(
        items: List<String>,
        primaryAction: (String) -> Unit,
        secondaryAction: (String) -> Unit,
        selection: MutableIntState,
        contacts: List<EmojiCategory>,
        pickerState: MutableState<List<String>>,
        selectedState: MutableIntState
    ) {
        variant = 0
        this.items = items
        this.primaryAction = primaryAction
        this.secondaryAction = secondaryAction
        this.selection = selection
        this.contacts = contacts
        this.pickerState = pickerState
        this.selectedState = selectedState
    }

    constructor(
        items: List<PeerView>,
        contacts: AnimationLevel,
        primaryAction: KeyClaimSet,
        secondaryAction: ArrayList<String>,
        selection: ChatSessionManager,
        pickerState: MutableState<PeerView?>,
        selectedState: MutableState<PeerView?>
    ) {
        variant = 1
        this.items = items
        this.contacts = contacts
        this.primaryAction = primaryAction
        this.secondaryAction = secondaryAction
        this.selection = selection
        this.pickerState = pickerState
        this.selectedState = selectedState
    }

    /**
     * scope is never read; only index selects the item.
     */
    @Composable
    operator fun invoke(
        scope: Any,
        index: Int
    ) {
        when (variant) {
            0 -> renderPlain(index)
            else -> renderAccount(index)
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun renderPlain(index: Int) {
        val onLongPress = primaryAction as (String) -> Unit
        val onPick = secondaryAction as (String) -> Unit
        val raw = items[index] as String
        // Only emojis listed in EmojiUtils.excludedEmojis get the skin tone from selection; all
        // others are shown unchanged. A long press reports the raw base form, while a tap reports
        // the possibly toned form.
        val emoji =
            if (EmojiUtils.excludedEmojis.contains(raw)) {
                EmojiUtils.applySkinTone((selection as MutableIntState).intValue, raw)
            } else {
                raw
            }
        Box(
            modifier = Modifier
                .size(44.dp)
                .combinedClickable(
                    onLongClick = { onLongPress(raw) },
                    onClick = { onPick(emoji) }
                ),
            contentAlignment = Alignment.Center
        ) {
            ChatUtils2.ShowEmojiText(emoji, 34)
            val favorites = pickerState.value as List<String>
            val categories = contacts as List<EmojiCategory>
            // The star marks a favorite but is hidden while the category at selectedState's index
            // has key "favoritos". That index must be valid for categories, or the lookup throws.
            if (favorites.contains(raw)
                && categories[(selectedState as MutableIntState).intValue].key != "favoritos"
            ) {
                Text(
                    "\u2605",
                    modifier = Modifier.align(Alignment.TopEnd),
                    color = MaterialTheme.colorScheme.tertiary,
                    fontSize = 9.sp
                )
            }
        }
    }

    @Composable
    private fun renderAccount(index: Int) {
        val sessionManager = selection as ChatSessionManager
        val menuState = pickerState as MutableState<PeerView?>
        val peer = items[index] as PeerView
        val account = peer.account
        val direction = peer.kind
        // Remembered with account and direction as keys, so claimKey runs once per peer and
        // direction instead of on every recomposition. The key joins "r", the account and the
        // kind, so the same account in the other direction gives a different key.
        val highlighted = remember(account, direction) {
            (primaryAction as KeyClaimSet).claimKey("r" + account + direction, secondaryAction as ArrayList<String>)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .entranceHighlight(highlighted, contacts as AnimationLevel, MaterialTheme.colorScheme.primary)
                .padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            UiHelpers.avatar(peer.handle.orEmpty(), null, false, peer.account, 0, currentComposer, 0, 14)
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    peer.handle.orEmpty(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleMedium
                )
                val subtitle =
                    if (direction == PeerKind.REQUEST_IN) {
                        AppStrings.getString(R.string.ms_quiere_ser_contacto)
                    } else {
                        AppStrings.getString(R.string.ms_esperando_acepte)
                    }
                Text(
                    subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Incoming requests get an accept button and an overflow menu; every other kind gets
            // only a cancel button.
            if (direction == PeerKind.REQUEST_IN) {
                Button(
                    onClick = { sessionManager.acceptContactRequest(peer) },
                    shape = RoundedCornerShape(12.dp),
                    contentPadding = PaddingValues(horizontal = 2.dp, vertical = 14.dp)
                ) {
                    Icon(Icons.Default.Check, contentDescription = null)
                }
                Box {
                    IconButton(onClick = { menuState.value = peer }) {
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                    }
                    // A menu is open only in the row whose account matches menuState, so one
                    // shared state drives the menus of all rows, and opening one menu closes any
                    // other.
                    DropdownMenu(
                        expanded = menuState.value?.account == account,
                        onDismissRequest = { menuState.value = null }
                    ) {
                        // Deletion is not carried out here: the item closes the menu and stores
                        // the peer in selectedState, and the caller acts on it.
                        DropdownMenuItem(
                            text = { Icon(Icons.Default.Delete, contentDescription = null) },
                            onClick = {
                                menuState.value = null
                                (selectedState as MutableState<PeerView?>).value = peer
                            }
                        )
                    }
                }
            } else {
                IconButton(onClick = { sessionManager.cancelContactRequest(peer) }) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }
}
