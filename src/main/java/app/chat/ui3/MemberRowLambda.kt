/*
 * Implements four composable bodies behind one two-argument function, chosen by kind, using seven
 * untyped slots whose meaning depends on which constructor filled them. Kind 0 lays out a chat
 * bubble: a column with an optional gradient background, an optional sender name, an attachment or
 * the message text, then an end-aligned box holding the status row. Kind 1 lays out a group member
 * entry, which is editable with save and remove buttons for managers and a read-only line
 * otherwise. Kinds 2 and 3 forward their captured arguments to a button layout and a slot layout.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import y1.*
import b2.*
import android.content.Context
import c1.HorizontalAlignElement
import app.chat.common.ChatButtons
import app.chat.model.ChatMessage
import app.chat.model.GroupInfo
import app.chat.model.GroupMember
import chatactions.ChatActionLambda
import collections.ArrayLists
import collections.CollectionJoins
import composefont.FontWeightSpec
import composegraphics.GradientBrush
import composegraphics.ShapeSpec
import c1.l_2 as Arrangements
import c1.r_2 as BoxPolicies
import c1.z_2 as ColumnPolicies
import c1.c1_2 as RowPolicies
import m3.j_2 as NodeSetters
import app.chat.task.Composer as ComposerApi
import app.chat.task.ComposerEmpty
import app.chat.task.ComposerImpl as ComposerEngine
import app.chat.task.MutableValue
import app.chat.task.ComposeRuntime as RuntimeHelpers
import app.chat.task.ValueHolder
import n2.c_2 as Alignments
import n2.p_2 as ModifierCompanion
import n2.a_2 as ModifierMaterializer
import composeui.UiModifier
import decoration.DecorationSpec
import ia.OneArgFunction
import ia.TwoArgFunction
import interaction.InteractionHandle
import u9.q_2 as UnitValue
import material.ButtonColorSet
import material.ButtonElevationSet
import material.ButtonLayouts
import material.Checkboxes
import material.FilledButtons
import material.SlotColors
import material.SlotDefaults
import material.SlotLayouts
import material.SlotState
import y1.m5_2 as TextFields
import y1.g8_2 as TextViews
import y1.l9_2 as TypographyLocals
import y1.k9_2 as TypographySet
import padding.ContentPadding
import k1.e_2 as CornerShapes

// Composable content lambda; [kind] selects which captured body runs.
class MemberRowLambda : TwoArgFunction {
    /**
     * 0 is the bubble, 1 the member row, 2 the button forward and 3 the slot forward. It is set
     * only by a constructor, and invoke sends any value other than 0, 1 or 2 to the slot-layout
     * branch.
     */
    @JvmField val kind: Int
    /**
     * The seven slots are reused per kind. Kind 0: colors, sender name, attachment, selected ids,
     * view model, attachment data, message. Kind 1: group, member, onDone, nickname state, view
     * model, admin state, remove state. Kinds 2 and 3: the forwarded arguments. The flag field
     * holds isMine, isSelf or enabled respectively.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val flag: Boolean
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?
    @JvmField val seventh: Any?

    constructor(
        onClick: Function0<*>?,
        interactionHandle: InteractionHandle?,
        modifier: UiModifier?,
        enabled: Boolean,
        shape: ShapeSpec?,
        colors: ButtonColorSet?,
        elevation: ButtonElevationSet?,
        padding: ContentPadding?,
        flags: Int,
    ) {
        // Kind 2 keeps enabled in flag and its other arguments in first through seventh, in
        // parameter order.
        kind = 2
        first = onClick
        second = interactionHandle
        third = modifier
        flag = enabled
        fourth = shape
        fifth = colors
        sixth = elevation
        seventh = padding
    }

    constructor(
        colors: BubbleColors?,
        senderName: String?,
        attachment: Attachment?,
        selectedIds: Set<*>?,
        viewModel: ChatViewModel?,
        attachmentData: Map<*, *>?,
        message: ChatMessage?,
        isMine: Boolean,
    ) {
        // Kind 0 stores isMine in flag, and invoke later hands it to the status row.
        kind = 0
        first = colors
        second = senderName
        third = attachment
        fourth = selectedIds
        fifth = viewModel
        sixth = attachmentData
        seventh = message
        flag = isMine
    }

    constructor(
        group: GroupInfo?,
        member: GroupMember?,
        viewModel: ChatViewModel?,
        onDone: Function0<*>?,
        isSelf: Boolean,
        nicknameState: MutableValue?,
        adminState: MutableValue?,
        removeState: MutableValue?,
    ) {
        // Kind 1 fills the slots out of parameter order: onDone goes to third and viewModel to
        // fifth. The kind 1 branch of invoke reads them back from those same slots.
        kind = 1
        first = group
        second = member
        fifth = viewModel
        third = onDone
        flag = isSelf
        fourth = nicknameState
        sixth = adminState
        seventh = removeState
    }

    constructor(
        state: SlotState?,
        modifier: UiModifier?,
        colors: SlotColors?,
        defaults: SlotDefaults?,
        leading: TwoArgFunction?,
        trailing: TwoArgFunction?,
        enabled: Boolean,
        decoration: DecorationSpec?,
        flags: Int,
    ) {
        // Kind 3 keeps enabled in flag and the leading and trailing content lambdas in fifth and
        // sixth.
        kind = 3
        first = state
        second = modifier
        third = colors
        fourth = defaults
        fifth = leading
        sixth = trailing
        flag = enabled
        seventh = decoration
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Starts as the modifier companion value. Kinds 0 and 1 build on it, and only the kind 0
        // background result replaces it.
        var modifier: UiModifier = ModifierCompanion.instance
        val unit = UnitValue.instance
        return when (kind) {
            0 -> {
                val colors = first as BubbleColors
                val senderName = second as String?
                val attachment = third as Attachment?
                @Suppress("UNCHECKED_CAST")
                val selectedIds = fourth as Set<String>?
                val viewModel = fifth as ChatViewModel?
                @Suppress("UNCHECKED_CAST")
                val attachmentData = sixth as Map<String, *>?
                val message = seventh as ChatMessage?
                val composer = composerArg as ComposerApi
                val changed = changedArg as Int
                // When the low two bits equal 2, shouldExecute may skip; e.g. changed = 2 allows
                // skipping, while changed = 1 forces the body to run.
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as ComposerEngine
                // Preconditions: colors must be non-null. When attachment is set, selectedIds and
                // attachmentData must be non-null; when it is not, message must be non-null.
                // Otherwise the !! below throws.
                if (composerImpl.shouldExecute(changed and 1, shouldCompose)) {
                    // Optional gradient background behind the bubble
                    val backgroundColors = colors.backgroundColors
                    if (backgroundColors != null) {
                        val background = androidx.compose.foundation.a_2.a(
                            modifier, GradientBrush(backgroundColors, 0L, 9187343241974906880L), null, 6
                        )
                        // A null result keeps the plain starting modifier.
                        if (background != null) {
                            modifier = background
                        }
                    }
                    // The result is built on the possibly backgrounded modifier and is what the
                    // column node materializes below.
                    val padded = androidx.compose.foundation.layout.a_2.n(modifier, 14, 8, 12, 6)
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                    // The key hash, locals and materialized modifier are gathered before the node
                    // opens because they are written into it right after.
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composerImpl, padded)
                    val factory = NodeSetters.factory
                    // Opens the column node. On first insertion the node comes from the factory;
                    // on later passes the existing node is reused. It stays open until the final
                    // end(true).
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeHelpers.set(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocals = NodeSetters.setLocals
                    RuntimeHelpers.set(composerImpl, setLocals, locals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, which avoids rewriting an unchanged hash on recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        LayoutHelpers.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeHelpers.set(composerImpl, setModifier, materialized)
                    // Both branches open a replace group with its own key and share the end below,
                    // so toggling the sender name swaps this slot's content without misaligning
                    // the groups that follow.
                    if (senderName != null) {
                        composerImpl.startReplaceGroup(1237515090)
                        val nameStyle = (composerImpl.consume(TypographyLocals.localTypography) as TypographySet).headingStyle
                        TextViews.text(
                            senderName, null, colors.nameColor, 0L, FontWeightSpec.bold, null, 0L, null, 0L, 0, false, 0, 0,
                            nameStyle, composerImpl, 1572864, 0, 131002
                        )
                    } else {
                        // This empty group keeps the structure balanced for the shared end(false).
                        composerImpl.startReplaceGroup(1113242879)
                    }
                    composerImpl.end(false)
                    if (attachment != null) {
                        // The id is used twice: to test membership in the selection and to look up
                        // the bytes. A key missing from attachmentData yields null bytes.
                        val attachmentId = attachment.id
                        composerImpl.startReplaceGroup(-1622643467)
                        MessageContent.attachmentView(
                            attachment, selectedIds!!.contains(attachmentId), colors.contentColor, viewModel,
                            attachmentData!![attachmentId] as ByteArray?, null, composerImpl, 0, 32
                        )
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-1622640015)
                        TextViews.text(
                            message!!.text, null, colors.contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            (composerImpl.consume(TypographyLocals.localTypography) as TypographySet).bodyStyle,
                            composerImpl, 0, 0, 131066
                        )
                        composerImpl.end(false)
                    }
                    // Status line aligned to the end of the column
                    val endAlign = Alignments.alignEnd
                    // A second node, aligned to the column's end, nests inside the still-open
                    // column and holds only the status row.
                    val alignElement = HorizontalAlignElement(endAlign)
                    val boxPolicy = BoxPolicies.boxPolicy(Alignments.topStart, false)
                    val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val boxLocals = composerImpl.currentLocals()
                    val boxModifier = ModifierMaterializer.materialize(composerImpl, alignElement)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    RuntimeHelpers.set(composerImpl, setMeasurePolicy, boxPolicy)
                    RuntimeHelpers.set(composerImpl, setLocals, boxLocals)
                    // This uses the same rule as for the column: the box's hash is written only on
                    // insertion or when it differs.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                        LayoutHelpers.applyKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(composerImpl, setModifier, boxModifier)
                    val statusColor = colors.statusColor
                    // flag is the isMine value from the kind 0 constructor, and message is passed
                    // here even when an attachment was shown.
                    MessageContent.statusRow(message, flag, false, statusColor, composerImpl, 392, 0)
                    // These calls close the box and then the column, the reverse of opening order;
                    // dropping either one would leave a node open.
                    composerImpl.end(true)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                unit
            }
            1 -> {
                val group = first as GroupInfo?
                val member = second as GroupMember
                // member is cast without a null check, so a null member throws. Its admin flag and
                // nickname are the baseline against which edits are detected.
                val memberIsAdmin = member.isAdmin
                val nickname = member.nickname
                val viewModel = fifth as ChatViewModel?
                val onDone = third as Function0<*>?
                val nicknameState = fourth as MutableValue?
                val adminState = sixth as MutableValue?
                val removeState = seventh as MutableValue?
                val composer = composerArg as ComposerApi
                val changed = changedArg as Int
                val shouldCompose = (changed and 3) != 2
                val skipBit = changed and 1
                val composerImpl = composer as ComposerEngine
                if (composerImpl.shouldExecute(skipBit, shouldCompose)) {
                    // This is the same column-node setup as kind 0, but with the unmodified
                    // starting modifier.
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                    val factory = NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeHelpers.set(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocals = NodeSetters.setLocals
                    RuntimeHelpers.set(composerImpl, setLocals, locals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        LayoutHelpers.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeHelpers.set(composerImpl, setModifier, materialized)
                    // group must be non-null; canManage decides between the editable and the
                    // read-only layout.
                    if (group!!.canManage) {
                        // Editable nickname and admin flag for managers
                        composerImpl.startReplaceGroup(-1517784952)
                        val nicknameValue = nicknameState!!.value as String
                        // The nickname setter is cached with no keys, so it is built once and
                        // stays bound to the first nicknameState instance it received.
                        var onNicknameChange = composerImpl.rememberedValue()
                        val empty = ComposerEmpty.value
                        if (onNicknameChange === empty) {
                            onNicknameChange = StateSetterLambda(nicknameState, 22)
                            composerImpl.updateRememberedValue(onNicknameChange)
                        }
                        TextFields.outlinedTextField(
                            nicknameValue, onNicknameChange as OneArgFunction, null, false, null,
                            MemberRowContents.nicknameLabel, null, null, null, null, null, false,
                            null, null, null, true, 0, 0, null, null, composerImpl, 1572912, 12582912, 8257468
                        )
                        val verticalAlign = Alignments.centerVertically
                        val arrangement = Arrangements.start
                        val nicknameHolder: ValueHolder = nicknameState
                        // Opens a row node for the checkbox and its label; the row closes at the
                        // end(true) after the label text.
                        val rowPolicy = RowPolicies.rowPolicy(arrangement, verticalAlign, composerImpl, 48)
                        val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
                        val rowLocals = composerImpl.currentLocals()
                        val rowModifier = ModifierMaterializer.materialize(composerImpl, modifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory)
                        } else {
                            composerImpl.useNode()
                        }
                        RuntimeHelpers.set(composerImpl, setMeasurePolicy, rowPolicy)
                        RuntimeHelpers.set(composerImpl, setLocals, rowLocals)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                            LayoutHelpers.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        RuntimeHelpers.set(composerImpl, setModifier, rowModifier)
                        val adminChecked = adminState!!.value as Boolean
                        var onAdminChange = composerImpl.rememberedValue()
                        // Like the nickname setter, this setter is cached once with no keys and
                        // stays bound to the first adminState.
                        if (onAdminChange === empty) {
                            onAdminChange = StateSetterLambda(adminState, 23)
                            composerImpl.updateRememberedValue(onAdminChange)
                        }
                        Checkboxes.checkbox(adminChecked, onAdminChange as OneArgFunction, null, false, null, composerImpl, 48)
                        val formatArgs = arrayOf<Any?>()
                        val appContext: Context = StringResources.context
                        TextViews.text(
                            StringResources.getString(com.lanledor.chat.kids.R.string.org_hacer_admin, *formatArgs),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            (composerImpl.consume(TypographyLocals.localTypography) as TypographySet).labelStyle,
                            composerImpl, 0, 0, 131070
                        )
                        composerImpl.end(true)
                        // Save button only when something changed
                        if (nicknameHolder.value as String == nickname && (adminState.value as Boolean) == memberIsAdmin) {
                            // Example: the member has nickname "Ana" and is not an admin. A field
                            // showing "Ana" with the box unchecked hides the save button; typing
                            // "Anna" or ticking the box shows it.
                            composerImpl.startReplaceGroup(-1533282782)
                            composerImpl.end(false)
                        } else {
                            composerImpl.startReplaceGroup(-1157325332)
                            // All four changed calls run because or does not short-circuit. The
                            // save action also captures the admin and nickname holders, which are
                            // not keys.
                            val inputsChanged = composerImpl.changedInstance(viewModel) or composerImpl.changed(group) or
                                composerImpl.changed(member) or composerImpl.changed(onDone)
                            var onSave = composerImpl.rememberedValue()
                            if (inputsChanged || onSave === empty) {
                                val saveAction = ChatActionLambda(viewModel, group, member, onDone, adminState, nicknameHolder, 3)
                                composerImpl.updateRememberedValue(saveAction)
                                onSave = saveAction
                            }
                            FilledButtons.button(
                                onSave as Function0<*>?, null, false, CornerShapes.rounded(12), null, null, null,
                                MemberRowContents.saveContent, composerImpl, 805306368, 502
                            )
                            composerImpl.end(false)
                        }
                        // flag is isSelf, so the remove button is offered only for other members;
                        // its action is cached once with no keys.
                        if (!flag) {
                            composerImpl.startReplaceGroup(-1157316912)
                            var onRemove = composerImpl.rememberedValue()
                            if (onRemove === empty) {
                                onRemove = StateActionLambda(removeState, 17)
                                composerImpl.updateRememberedValue(onRemove)
                            }
                            ChatButtons.actionButton(
                                onRemove as Function0<*>?, null, false, null, MemberRowContents.removeContent,
                                composerImpl, 24582, 14
                            )
                        } else {
                            // This empty group covers the self case and is closed by the shared
                            // end(false) after the branch.
                            composerImpl.startReplaceGroup(-1533282782)
                        }
                        composerImpl.end(false)
                        // Closes the replace group opened for the editable manager layout.
                        composerImpl.end(false)
                    } else {
                        // Read-only "nickname · role" line
                        composerImpl.startReplaceGroup(-1157313531)
                        // An empty nickname becomes null so that listOfNotNull drops it. Nickname
                        // "" gives just the role string; "Ana" gives "Ana · " followed by the role
                        // string.
                        val nicknameLabel = if (nickname.length == 0) null else nickname
                        // The member's admin flag picks one of two role string resources.
                        val roleRes = if (memberIsAdmin) com.lanledor.chat.kids.R.string.org_admin
                            else com.lanledor.chat.kids.R.string.org_miembro
                        val parts = arrayOfNulls<String>(2)
                        parts[0] = nicknameLabel
                        val formatArgs = arrayOf<Any?>()
                        val appContext: Context = StringResources.context
                        parts[1] = StringResources.getString(roleRes, *formatArgs)
                        TextViews.text(
                            CollectionJoins.joinToString(ArrayLists.listOfNotNull(parts), " \u00b7 ", null, null, null, 62),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142
                        )
                        composerImpl.end(false)
                    }
                    // Closes the column node opened at the start of kind 1.
                    composerImpl.end(true)
                } else {
                    // When shouldExecute declines the body, the previous member row is left in
                    // place.
                    composerImpl.skipToGroupEnd()
                }
                unit
            }
            2 -> {
                val onClick = first as Function0<*>?
                val interactionHandle = second as InteractionHandle?
                val buttonModifier = third as UiModifier?
                val shape = fourth as ShapeSpec?
                val colors = fifth as ButtonColorSet?
                val elevation = sixth as ButtonElevationSet?
                val padding = seventh as ContentPadding?
                val composer = composerArg as ComposerApi?
                val flags = RuntimeHelpers.updateChangedFlags(49)
                // Forwards the captured arguments with flag as enabled. The changed flags come
                // from a fixed value passed to updateChangedFlags, and changedArg is not read in
                // this branch.
                ButtonLayouts.button(onClick, interactionHandle, buttonModifier, flag, shape, colors, elevation, padding, composer, flags)
                unit
            }
            else -> {
                val state = first as SlotState?
                val slotModifier = second as UiModifier?
                val colors = third as SlotColors?
                val defaults = fourth as SlotDefaults?
                val leading = fifth as TwoArgFunction?
                val trailing = sixth as TwoArgFunction?
                val decoration = seventh as DecorationSpec?
                val composer = composerArg as ComposerApi?
                val flags = RuntimeHelpers.updateChangedFlags(1)
                // Forwards to the slot layout in the same way, using flag as enabled and fixed
                // changed flags.
                SlotLayouts.slotLayout(state, slotModifier, colors, defaults, leading, trailing, flag, decoration, composer, flags)
                unit
            }
        }
    }
}
