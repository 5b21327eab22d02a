/*
 * Draws the body of the chats tab as one full-screen column, with each piece added only when its
 * condition holds. In order, the column holds a box with the tab bar and an optional kid panel, a
 * search field, two contact pickers, an invite card, an offline banner, a waiting banner, and
 * finally an empty panel, a no-match message or the chat list. Several MutableState flags are
 * remembered here and passed into the header and card lambdas, so changing a flag in those lambdas
 * recomposes this panel. Layout nodes are emitted by hand: every startReusableNode ends with
 * end(true), and every startReplaceGroup ends with end(false), in strict nesting order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.chat.task.ComposeRuntime as NodeKeys
import app.theme.*
import b2.*
import android.content.res.Resources
import androidx.compose.ui.platform.LocalResources
import app.chat.task.ComposeRuntime as ComposeHelpers
import app.chat.task.Composer
import androidx.compose.runtime.MutableState
import app.chat.task.RememberedValues
import app.chat.task.StateFactory
import app.kids.KidsBanners
import j2.k_2 as ComposableLambdas
import app.lists.ChatListPanel
import app.theme.EditionPalette as ColorScheme
import app.material.ShapeScheme
import y1.w7_2 as Surfaces
import y1.m5_2 as TextFields
import app.theme.ThemeColorsKey
import app.material.ThemeShapesKey
import n2.c_2 as Alignments
import n2.p_2 as EmptyModifier
import n2.a_2 as ModifierMaterializer
import m3.j_2 as UiNodeSetters
import x.c_2 as StringResources
import app.state.ChatListContent
import app.state.Saveables
import l1.x0_2 as KeyboardSettings
import c1.l_2 as Arrangements
import c1.r_2 as BoxLayout
import c1.z_2 as ColumnLayout
import androidx.compose.foundation.layout.BoxScope as ContainerScope
import app.widgets.Illustration
import app.widgets.Panels
import com.lanledor.chat.kids.R
import kotlin.jvm.functions.Function3

/**
 * query is used only to build the list content, expanded only by the kid panel, and onEmptyAction
 * by both the header and the empty-state panel.
 */
internal class ChatsPanel(
    val account: CallEngineState,
    val viewModel: ChatSessionManager,
    val query: String,
    val expanded: Boolean,
    val onEmptyAction: () -> Unit,
) : Function3<ContainerScope, Composer, Int, Unit> {

    override fun invoke(scope: ContainerScope, composer: Composer, intValue: Int) {
        // When skipping is not allowed, the whole column is composed. Otherwise skipToGroupEnd in
        // the else branch keeps the previous output.
        if (composer.skipping(intValue and 1, intValue and 0x11 != 16)) {
            // Column node filling the whole screen
            val fill = androidx.compose.foundation.layout.c_2.c
            // The column stacks its children from the top, aligned to the start edge.
            val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash.hashCode()
            val columnLocals = composer.currentLocals()
            val columnModifier = ModifierMaterializer.materialize(composer, fill)
            val factory = UiNodeSetters.factory
            // When inserting, a new node is created from factory. On recomposition the existing
            // node is reused, and the setters below update only the properties that changed.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
            ComposeHelpers.setNode(composer, setMeasurePolicy, columnPolicy)
            val setLocals = UiNodeSetters.setLocals
            ComposeHelpers.setNode(composer, setLocals, columnLocals)
            val setKeyHash = UiNodeSetters.setKeyHash
            // The key hash is written only on first insert or when it differs from the remembered
            // one, which avoids a redundant node update.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                NodeKeys.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = UiNodeSetters.setModifier
            ComposeHelpers.setNode(composer, setModifier, columnModifier)

            // Remembered slots are read in call order. empty marks a slot that has not been filled
            // yet, and these reads must run in the same order on every pass or the slots would be
            // matched to the wrong values.
            val empty = RememberedValues.empty
            var contactsRemembered = composer.rememberedValue()
            if (contactsRemembered === empty) {
                // Both dialog flags start false, so nothing opens until the header lambda sets
                // them.
                contactsRemembered = ComposeHelpers.mutableStateOf(false)
                composer.updateRememberedValue(contactsRemembered)
            }
            val contactsDialog = contactsRemembered as MutableState<Any?>
            var menuRemembered = composer.rememberedValue()
            if (menuRemembered === empty) {
                menuRemembered = ComposeHelpers.mutableStateOf(false)
                composer.updateRememberedValue(menuRemembered)
            }
            val menuOpen = menuRemembered as MutableState<Any?>
            var searchVisibleFactory = composer.rememberedValue()
            if (searchVisibleFactory === empty) {
                // The factory is remembered so that rememberSaveable gets the same instance on
                // each pass. Its state is later read as a Boolean, so it must produce one.
                searchVisibleFactory = StateFactory(24)
                composer.updateRememberedValue(searchVisibleFactory)
            }
            val searchVisible = Saveables.rememberSaveable(arrayOf<Any>(), searchVisibleFactory as () -> Any?, composer, 48) as MutableState<Any?>
            var searchTextFactory = composer.rememberedValue()
            if (searchTextFactory === empty) {
                // This state is read as a String further down, so the factory must produce one.
                searchTextFactory = StateFactory(25)
                composer.updateRememberedValue(searchTextFactory)
            }
            val searchText = Saveables.rememberSaveable(arrayOf<Any>(), searchTextFactory as () -> Any?, composer, 48) as MutableState<Any?>

            // Box node holding the tab bar and the kid panel
            val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
            val boxKeyHash = composer.compoundKeyHash.hashCode()
            val boxLocals = composer.currentLocals()
            val base = EmptyModifier.instance
            val boxModifier = ModifierMaterializer.materialize(composer, base)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeHelpers.setNode(composer, setMeasurePolicy, boxPolicy)
            ComposeHelpers.setNode(composer, setLocals, boxLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                NodeKeys.update(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            ComposeHelpers.setNode(composer, setModifier, boxModifier)
            // The header lambda gets searchVisible, searchText, menuOpen and contactsDialog, which
            // is how the header toggles the search field and the contacts picker drawn below.
            Panels.TabsPanel(
                StringResources.string(composer, R.string.tab_chats), false,
                ComposableLambdas.remember(1375140906, EditionHeader(searchVisible, searchText, account, menuOpen, viewModel, onEmptyAction, contactsDialog), composer),
                composer, 384, 2
            )
            // A non-null kidsStyle is also what the offline and waiting banners check further
            // down, together with role.
            val pending = account.kidsStyle
            val snapshot = account.chats
            val membership = account
            if (pending != null) {
                // Each branch opens a group with its own key so Compose can tell which branch ran.
                // The empty else group keeps the group structure balanced.
                composer.startReplaceGroup(-582911928)
                val searching = searchVisible.value as Boolean
                val alignModifier = androidx.compose.foundation.layout.b_2.a.b()
                CallHelpers.kidPanel(account, viewModel, searching, expanded, alignModifier, composer, 8)
            } else {
                composer.startReplaceGroup(-975123582)
            }
            composer.end(false)
            // end(true) closes the box node, so the parts that follow are children of the column,
            // below the box.
            composer.end(true)

            if (searchVisible.value as Boolean) {
                composer.startReplaceGroup(-235979586)
                val text = searchText.value as String
                // The search field is full width, with padding of 16 and 4, and uses the medium
                // shape from the theme.
                val keyboard = KeyboardSettings(0, 0, 3, 119)
                val fieldShape = (composer.consume(ThemeShapesKey.local) as ShapeScheme).medium
                val fieldModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.d(base, 1.0F), 16, 4)
                // The change callback is rebuilt only when the searchText state object itself
                // changes, so typing does not allocate a new lambda on each keystroke.
                val textChanged = composer.changed(searchText)
                var onChange = composer.rememberedValue()
                if (textChanged || onChange === empty) {
                    onChange = StateSetterLambda(searchText, 4)
                    composer.updateRememberedValue(onChange)
                }
                TextFields.outlined(
                    text, onChange as (String) -> Unit, fieldModifier, false, null, null, SearchFieldParts.label, SearchFieldParts.placeholder,
                    ComposableLambdas.remember(1817155380, SearchFieldIcon(searchVisible, searchText, 0), composer),
                    null, null, false, null, keyboard, null, true, 0, 0, null, fieldShape, composer, 918552960, 12779520, 6126712
                )
            } else {
                composer.startReplaceGroup(-320855044)
            }
            composer.end(false)

            if (contactsDialog.value as Boolean) {
                composer.startReplaceGroup(823691326)
                val contacts = account.contacts
                var dismiss = composer.rememberedValue()
                if (dismiss === empty) {
                    // The dismiss callback is remembered once. This works because contactsDialog
                    // is itself a remembered instance that stays the same for the whole
                    // composition.
                    dismiss = StateSetter(contactsDialog, 16)
                    composer.updateRememberedValue(dismiss)
                }
                // The third argument is false for this picker and true for the invite picker
                // below. That flag is the only difference between the two calls besides the
                // dismiss target and the trailing call arguments.
                ContactRequests.contactPicker(contacts, viewModel, false, dismiss as () -> Unit, composer, 3072, 4)
            } else {
                composer.startReplaceGroup(-320855044)
            }
            composer.end(false)

            // This remembered flag sits outside any conditional group, so its slot order stays the
            // same whether or not the dialogs above are shown.
            var inviteRemembered = composer.rememberedValue()
            if (inviteRemembered === empty) {
                inviteRemembered = ComposeHelpers.mutableStateOf(false)
                composer.updateRememberedValue(inviteRemembered)
            }
            val inviteDialog = inviteRemembered as MutableState<Any?>
            val invites = account.invites
            val role = membership.role
            // Invite card for adults with contacts and nothing else pending
            if (invites.isAvailable() && role != "child" && account.pendingRequest == null && !account.contacts.isEmpty()) {
                composer.startReplaceGroup(-234985013)
                val cardShape = (composer.consume(ThemeShapesKey.local) as ShapeScheme).large
                val cardColor = (composer.consume(ThemeColorsKey.local) as ColorScheme).containerColor
                val cardModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0F)
                Surfaces.surface(
                    androidx.compose.foundation.layout.a_2.l(cardModifier, 16, 8), cardShape, cardColor, 0L, 2, 0.0F, null,
                    ComposableLambdas.remember(-1523065064, InviteCardContent(inviteDialog, 3), composer), composer, 12607494, 104
                )
            } else {
                composer.startReplaceGroup(-320855044)
            }
            composer.end(false)

            // This picker is opened only by the invite card content, which receives inviteDialog.
            if (inviteDialog.value as Boolean) {
                composer.startReplaceGroup(823727507)
                val contacts = account.contacts
                var dismiss = composer.rememberedValue()
                if (dismiss === empty) {
                    dismiss = StateSetter(inviteDialog, 17)
                    composer.updateRememberedValue(dismiss)
                }
                ContactRequests.contactPicker(contacts, viewModel, true, dismiss as () -> Unit, composer, 3456, 0)
            } else {
                composer.startReplaceGroup(-320855044)
            }
            composer.end(false)

            if (!account.connected) {
                composer.startReplaceGroup(-234059632)
                // A child with a kids style gets the kids banner with the OOPS illustration, and
                // everyone else gets the generic offline banner. Both strings come from resources.
                if (role == "child" && pending != null) {
                    composer.startReplaceGroup(823735682)
                    KidsBanners.banner(account.kidsStyle, StringResources.string(composer, R.string.kids_offline), null, Illustration.OOPS, composer, 3072, 4)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(823740151)
                    ContactRequests.offlineBanner(StringResources.string(composer, R.string.offline_retrying), composer, 0)
                    composer.end(false)
                }
            } else {
                composer.startReplaceGroup(-320855044)
            }
            composer.end(false)

            val waiting = membership.waitingCount
            // The waiting banner appears only for a child with a kids style and a positive
            // waitingCount, so a count of zero shows nothing.
            if (role == "child" && waiting > 0 && pending != null) {
                composer.startReplaceGroup(823745850)
                val group = account.kidsStyle
                // AgeGroup.CHILD uses the child plural, and every other group uses the teen
                // plural.
                val pluralsId = if (group == AgeGroup.CHILD) R.plurals.kids_waiting_child else R.plurals.kids_waiting_teen
                KidsBanners.banner(
                    group,
                    (composer.consume(LocalResources) as Resources).getQuantityString(pluralsId, waiting, waiting),
                    null, null, composer, 0, 12
                )
            } else {
                composer.startReplaceGroup(-320855044)
            }
            composer.end(false)

            // A blank query leaves the list unfiltered. Otherwise the trimmed text is matched,
            // ignoring case, against the title or lastText, with a null lastText treated as "".
            // For example, "  ana " matches the title "Ana's chat".
            val snapshot2 = if ((searchText.value as String).isBlank()) snapshot else {
                snapshot.filter {
                    val chat = it as PeerView
                    chat.title.contains((searchText.value as String).trim(), ignoreCase = true) ||
                            (chat.lastText ?: "").contains((searchText.value as String).trim(), ignoreCase = true)
                }
            }

            // This checks the unfiltered snapshot. No chats at all shows the empty panel. If chats
            // exist but none match, the no-match message shows the trimmed query. In every other
            // case the filtered list is shown.
            if (snapshot.isEmpty()) {
                composer.startReplaceGroup(-233260266)
                Panels.PillPanel(
                    StringResources.string(composer, R.string.chats_empty),
                    ComposableLambdas.remember(-1218454855, ContactsEmptyMessage(6, onEmptyAction), composer),
                    composer, 48, 0
                )
                composer.end(false)
            } else if (snapshot2.isEmpty()) {
                composer.startReplaceGroup(823767522)
                ContactRequests.emptyMessage(
                    StringResources.formatted(R.string.chats_no_match, arrayOf<Any>((searchText.value as String).trim()), composer),
                    composer, 0
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(823770218)
                val listFill = androidx.compose.foundation.layout.c_2.c
                // The list content is rebuilt when the filtered list or viewModel changes by
                // identity, or when query changes by equality.
                val inputsChanged = composer.changedInstance(snapshot2) or composer.changedInstance(viewModel)
                val anyChanged = inputsChanged or composer.changed(query)
                var content = composer.rememberedValue()
                if (anyChanged || content === empty) {
                    content = ChatListContent(snapshot2, viewModel, query, 15)
                    composer.updateRememberedValue(content)
                }
                ChatListPanel.list(listFill, null, null, null, null, null, false, null, content as (Any?) -> Unit, composer, 6, 510)
                composer.end(false)
            }
            // Closes the column node opened at the top, which must be the last end call in this
            // branch.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
