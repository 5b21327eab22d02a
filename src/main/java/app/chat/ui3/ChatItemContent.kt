/*
 * Draws one row of a lazy account list for items[index]: an avatar, a weighted column with the
 * name and an optional blocked label, and a box with a menu button and its dropdown. Each node is
 * opened with startReusableNode and closed by a matching end(true), nested inside a replace group
 * closed last by end(false). Callbacks and the claim result are kept in remembered slots that are
 * read in a fixed order on every pass, so adding, removing or reordering a rememberedValue read
 * shifts every later slot. Row clicks go to the view model, the menu button writes selectedItem,
 * and the dropdown opens only for the item whose id matches selectedItem.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.chat.task.ComposeRuntime as SharedHelpers
import app.theme.*
import y1.*
import b2.*
import android.content.Context
import androidx.compose.foundation.a_2 as ClickableKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2 as PaddingKt
import androidx.compose.foundation.layout.c_2 as SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import app.chat.components.IconButtons
import j2.k_2 as ComposableLambdas
import c1.l_2 as Arrangements
import c1.r_2 as BoxLayout
import c1.z_2 as ColumnLayout
import c1.c1_2 as RowLayout
import app.theme.EditionPalette as ColorScheme
import app.theme.ThemeColorsKey as ColorSchemeLocals
import app.chat.material.Menus
import y1.g8_2 as Texts
import y1.k9_2 as Typography
import y1.l9_2 as TypographyLocals
import app.chat.menu.AccountMenuItems
import m3.j_2 as UiNodeOps
import app.chat.task.Composer
import app.chat.task.ComposerDefaults
import app.chat.task.ComposerImpl
import app.chat.task.MutableState
import app.chat.task.ComposeRuntime as Updater
import n2.c_2 as Alignments
import n2.a_2 as ComposedModifiers
import n2.p_2 as ModifierCompanion
import app.chat.util.Preconditions
import com.lanledor.chat.kids.R

class ChatItemContent(
    private val items: List<AccountRef>,
    private val theme: AnimationLevel,
    private val viewModel: ChatViewModel,
    private val stateHolder: KeyClaimSet,
    private val checkedIds: ArrayList<String>,
    private val selectedItem: MutableState<AccountRef?>,
    private val selectionState: MutableState<AccountRef?>,
    private val flagState: MutableState<Boolean>,
    private val textState: MutableState<Boolean>,
    private val otherState: MutableState<AccountRef?>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        var dirty: Int
        // Bits 0x06 carry the scope's change state; when the caller left them 0, the composer is
        // asked and 4 (changed) or 2 (same) is merged in.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.changed(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Same scheme for index in bits 0x30: 32 if changed, 16 if not. With changed = 0, an
        // unchanged scope and an unchanged index, dirty is 2 | 16 = 18.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(index)) 32 else 16)
        }
        // With dirty = 18, 18 and 0x93 is 18, not 146, so true is passed as the second argument;
        // if shouldExecute returns false, the row is skipped by skipToGroupEnd.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val item = items[index]
            composerImpl.startReplaceGroup(-598667495)
            val key = item.id
            val keyChanged = composerImpl.changed(key)
            // The claim runs once per item id: the stored Boolean is reused until the key changes,
            // so stateHolder.claim is not repeated on every recomposition.
            var claimed = composerImpl.rememberedValue()
            val empty = ComposerDefaults.Empty
            if (keyChanged || claimed === empty) {
                claimed = stateHolder.claim("c$key", checkedIds)
                composerImpl.updateRememberedValue(claimed)
            }
            // The cast assumes claim returns a Boolean; the flag drives the arrival glow around
            // the full-width row.
            val isChecked = claimed as Boolean
            val modifierRoot = ModifierCompanion.INSTANCE
            val fullWidth = SizeKt.fillMaxWidth(modifierRoot, 1.0f)
            val colorSchemeLocal = ColorSchemeLocals.LocalColorScheme
            val primary = (composerImpl.consume(colorSchemeLocal) as ColorScheme).primary
            val glowing = GlowModifiers.arrivalGlow(fullWidth, isChecked, theme, primary)
            // The row click action is recreated only when the view model or the item changes, so
            // clickable gets the same instance across passes.
            val clickChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(item)
            var onClick = composerImpl.rememberedValue()
            if (clickChanged || onClick === empty) {
                onClick = AccountActions(viewModel, item, 3)
                composerImpl.updateRememberedValue(onClick)
            }
            // Padding is applied outside clickable, with 20 and 10 as the horizontal and vertical
            // amounts.
            val rowModifier = PaddingKt.padding(
                ClickableKt.clickable(glowing, false, null, onClick as () -> Unit, 15), 20, 10
            )

            // Row node: avatar, name column and menu box
            val centerVertically = Alignments.CenterVertically
            // Children are spaced 12 apart and centred vertically.
            val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.spacedBy(12), centerVertically, composerImpl, 54)
            val rowKeyHash = composerImpl.compositeKeyHash.hashCode()
            val rowLocals = composerImpl.currentCompositionLocalMap()
            val rowMaterialized = ComposedModifiers.materialize(composerImpl, rowModifier)
            val constructor = UiNodeOps.Constructor
            composerImpl.startReusableNode()
            // The node is created while inserting for the first time; on later passes the existing
            // node is reused, and the setters below update it.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = UiNodeOps.SetMeasurePolicy
            Updater.set(composerImpl, setMeasurePolicy, rowPolicy)
            val setCompositionLocalMap = UiNodeOps.SetCompositionLocalMap
            Updater.set(composerImpl, setCompositionLocalMap, rowLocals)
            val setCompositeKeyHash = UiNodeOps.SetCompositeKeyHash
            // The key hash is compared with the value kept in a slot and is reapplied only on
            // insertion or when it differs.
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                SharedHelpers.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
            }
            val setModifier = UiNodeOps.SetModifier
            Updater.set(composerImpl, setModifier, rowMaterialized)
            Avatars.avatar(item.name, 44, false, item.id, 0, composerImpl, 48, 20)

            // Column node with the name and the blocked label
            if (!(1.0f > 0.0)) {
                Preconditions.illegalArgument("invalid weight; must be greater than zero")
            }
            // A weight of 1 with fill true lets the column take the row's width left over by the
            // avatar and the menu box.
            val element = LayoutWeightElement(1.0f, true)
            val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composerImpl, 0)
            val columnKeyHash = composerImpl.compositeKeyHash.hashCode()
            val columnLocals = composerImpl.currentCompositionLocalMap()
            val columnMaterialized = ComposedModifiers.materialize(composerImpl, element)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater.set(composerImpl, setMeasurePolicy, columnPolicy)
            Updater.set(composerImpl, setCompositionLocalMap, columnLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                SharedHelpers.applyCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
            }
            Updater.set(composerImpl, setModifier, columnMaterialized)
            val name = item.name
            val typographyLocal = TypographyLocals.LocalTypography
            Texts.text(
                name, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                (composerImpl.consume(typographyLocal) as Typography).titleMedium, composerImpl, 0, 24960, 110590
            )
            // Both branches open a replace group with different keys, because end(false) below
            // closes one unconditionally; this keeps the blocked label's slots apart from the rest
            // of the row.
            if (item.blocked) {
                composerImpl.startReplaceGroup(-2116012733)
                val formatArgs = arrayOf<Any>()
                val context: Context = AppContext.context
                // The label text is read through AppContext from the string resource with no
                // format arguments.
                val blockedLabel = AppContext.getString(R.string.ms_bloqueado, *formatArgs)
                val labelStyle = (composerImpl.consume(typographyLocal) as Typography).bodySmall
                Texts.text(
                    blockedLabel, null, (composerImpl.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 0, 0, 131066
                )
            } else {
                composerImpl.startReplaceGroup(2017238754)
            }
            // Closes the label group, then end(true) closes the column node, so the box below
            // becomes the row's third child.
            composerImpl.end(false)
            composerImpl.end(true)

            // Box node holding the menu button and its dropdown
            val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.TopStart, false)
            val boxKeyHash = composerImpl.compositeKeyHash.hashCode()
            val boxLocals = composerImpl.currentCompositionLocalMap()
            val boxMaterialized = ComposedModifiers.materialize(composerImpl, modifierRoot)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater.set(composerImpl, setMeasurePolicy, boxPolicy)
            Updater.set(composerImpl, setCompositionLocalMap, boxLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                SharedHelpers.applyCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
            }
            Updater.set(composerImpl, setModifier, boxMaterialized)
            val itemChanged = composerImpl.changed(item)
            var onMenuClick = composerImpl.rememberedValue()
            // The menu click action depends only on the item; it holds selectedItem so that
            // clicking can mark this item as selected.
            if (itemChanged || onMenuClick === empty) {
                onMenuClick = AccountStateAction(item, selectedItem, 1)
                composerImpl.updateRememberedValue(onMenuClick)
            }
            IconButtons.iconButton(
                onMenuClick as () -> Unit, null, false, null,
                AccountListSingletons.menuButtonContent, composerImpl, 24576, 14
            )
            val current = selectedItem.value
            // Expanded only when selectedItem holds an entry with this row's id; a null selection
            // gives a null id, so every row stays closed.
            val expanded = current?.id == key
            var onDismiss = composerImpl.rememberedValue()
            // Dismiss has no inputs, so it is created once when the slot is empty and reused for
            // the life of this row.
            if (onDismiss === empty) {
                onDismiss = ClearStateAction(selectedItem, 1)
                composerImpl.updateRememberedValue(onDismiss)
            }
            val dismiss = onDismiss as () -> Unit
            // The menu entries get the item and all four states, so a menu choice can change them
            // for the list owner to read.
            Menus.dropdownMenu(
                expanded, dismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                ComposableLambdas.remember(
                    -1236159317,
                    AccountMenuItems(item, selectionState, selectedItem, flagState, textState, otherState),
                    composerImpl
                ),
                composerImpl, 48
            )
            // Closes the box node, then the row node, then the replace group opened at the start
            // of the row.
            composerImpl.end(true)
            composerImpl.end(true)
            composerImpl.end(false)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
