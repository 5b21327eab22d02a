/*
 * Supplies four different composable bodies through one two-argument function object, chosen by
 * the variant that each public constructor sets: a save button for a dated entry (0), a device
 * list with linking controls (1), a wrapper around MediaEngineProvider for a call (2), and a group
 * form with member search (3). Each constructor stores two MutableStates in stateOne and stateTwo
 * and packs its other arguments into first to fourth, which invoke casts back by position. invoke
 * expects the Composer as p1 and the Int change flags as p2, and each branch either composes its
 * UI or skips to the end of its group. Click and change callbacks are kept with rememberedValue
 * and rebuilt only when the inputs they capture change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.chat.ui3

import app.chat.task.ComposeRuntime as ComposeNodeUtils
import android.content.Context
import android.os.Build

import androidx.compose.foundation.layout.Arrangement
import c1.HorizontalAlignElement
import c1.LayoutWeightElement
import c1.z_2.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import c1.c1_2.rowMeasurePolicy
import b0.j_2.d as LazyColumn
import ka.a_2.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import y1.x5_2.b as Button
import y1.l0_2.a as Checkbox
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DatePickerState
import y1.x5_2.divider as HorizontalDivider
import y1.h1_2.a as LocalColorScheme
import y1.l9_2.a as LocalTypography
import y1.x5_2.g as OutlinedButton
import y1.m5_2.b as OutlinedTextField
import y1.g8_2.b as Text
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat.ui3.DevicePanelForms.Updater
import j2.k_2.e as rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.ui3.DevicePanelForms.materializeModifier
import m3.j_2 as ComposeUiNode
import androidx.compose.ui.text.TextStyle
import app.chat.ui3.DevicePanelForms.TextAlign
import app.call.CallState2
import app.call.Member
import androidx.compose.ui.unit.dp

import com.lanledor.chat.kids.R

import java.util.LinkedHashMap

/**
 * Holds the variant and up to six captured values. The constructor is private, so only the four
 * public constructors can set variant, and they set only 0 to 3.
 */
class ComposeContentLambda private constructor(
    val variant: Int,
    val stateOne: MutableState<*>,
    val stateTwo: MutableState<*>,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Variant 1: first to fourth hold engineState, linkUi, sessionManager and context, in that
     * order.
     */
    constructor(
        engineState: CallEngineState,
        linkUi: LinkUi,
        sessionManager: ChatSessionManager,
        stateOne: MutableState<*>,
        context: Context,
        stateTwo: MutableState<*>
    ) : this(1, stateOne, stateTwo, engineState, linkUi, sessionManager, context)

    /**
     * Variant 2: first to fourth hold callState, sessionManager, context and controller, in that
     * order.
     */
    constructor(
        callState: CallState2,
        sessionManager: ChatSessionManager,
        context: Context,
        controller: CallController,
        stateOne: MutableState<*>,
        stateTwo: MutableState<*>
    ) : this(2, stateOne, stateTwo, callState, sessionManager, context, controller)

    /**
     * Variant 0: stateThree ends up in fourth, which the save branch reads as extraState.
     */
    constructor(
        datePickerState: DatePickerState,
        timePickerState: TimePickerState,
        onSave: Function4<*, *, *, *, *>,
        stateOne: MutableState<*>,
        stateTwo: MutableState<*>,
        stateThree: MutableState<*>
    ) : this(0, stateOne, stateTwo, datePickerState, timePickerState, onSave, stateThree)

    /**
     * Variant 3: stateFour goes into third and stateThree into fourth, so the group branch reads
     * stateFour as selectedState and stateThree as adminsOnlyState. Swapping those arguments at a
     * call site swaps their roles.
     */
    constructor(
        members: List<*>,
        memberMap: LinkedHashMap<*, *>,
        stateOne: MutableState<*>,
        stateTwo: MutableState<*>,
        stateThree: MutableState<*>,
        stateFour: MutableState<*>
    ) : this(3, stateOne, stateTwo, members, memberMap, stateFour, stateThree)

    /**
     * p1 must be the Composer and p2 the Int change flags, otherwise the casts throw. Every branch
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.variant) {
            0 -> {
                val datePickerState = first as DatePickerState
                val timePickerState = second as TimePickerState
                val onSave = third as Function4<*, *, *, *, *>
                val extraState = fourth as MutableState<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs when the low two bits of changed are not 2 or when the composer is
                // not skipping. Otherwise skipToGroupEnd keeps what the previous composition
                // produced.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val titleState: State<*> = stateOne
                    val raw = titleState.value as String
                    var title: String? = null
                    // clean may return null, which leaves title null and so disables saving.
                    val cleaned = TextCleaner.clean(raw)
                    if (cleaned != null) {
                        // keep at most 80 code points
                        val codePoints = cleaned.codePoints().limit(80L).toArray()
                        // Counting code points keeps surrogate pairs whole. Trimming comes after
                        // the cut, so an 85-code-point input whose 80th code point is a space
                        // shrinks to 79. Input that trims to empty leaves title null.
                        val trimmed = String(codePoints, 0, codePoints.size).trim()
                        if (trimmed.length != 0) {
                            title = trimmed
                        }
                    }
                    // Saving needs both a non-blank title and a selected date. The time picker
                    // state is not checked here.
                    val canSave = title != null && datePickerState.selectedDateMillis != null
                    // Uses or rather than ||, so all three change checks run on every pass and the
                    // composer's slots for them stay in step.
                    val invalid = composer.changed(datePickerState) or
                            composer.changedInstance(timePickerState) or
                            composer.changed(onSave)
                    var onClick = composer.rememberedValue()
                    // The save action is rebuilt only when the date state, the time state or
                    // onSave changes. The title state and the other states are handed over as
                    // state objects, not as their current values.
                    if (invalid || onClick === Composer.Empty) {
                        val action = SaveEntryAction(datePickerState, timePickerState, stateTwo, onSave, titleState, extraState, 1)
                        composer.updateRememberedValue(action)
                        onClick = action
                    }
                    // The remembered value is untyped, hence the cast to Function0. canSave is
                    // passed to the button alongside it.
                    AppTextButton(onClick as Function0<*>, null, canSave, null, GroupComposables.saveButtonContent, composer, 24576, 10)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val engineState = first as CallEngineState
                val linkUi = second as LinkUi
                val sessionManager = third as ChatSessionManager
                val context = fourth as Context
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The whole panel sits in one vertically scrollable column with 8 dp between
                    // children, aligned to the start edge.
                    val scrollModifier = Modifier.verticalScroll(rememberScrollState(composer), true)
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.Start, composer, 6)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val localMap = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(scrollModifier)
                    // Opens the column node: it creates a new node on first insertion and
                    // otherwise reuses the existing one. The endNode at the end of this branch
                    // closes it, and every child below is added between the two.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is written only when inserting or when it differs from the
                    // remembered value, so most passes skip that node update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeNodeUtils.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    // Sorting with SortComparator(15) means that row order, and the index shown in
                    // each label, follow that comparator rather than the order of
                    // engineState.devices.
                    val devices = engineState.devices.sortedWith(SortComparator(15))
                    // With no devices, a single this-phone label is shown. The other branch opens
                    // an empty group so that the endReplaceGroup below always has a group to
                    // close.
                    if (devices.isEmpty()) {
                        composer.startReplaceGroup(332302491)
                        Text(AppContext.getString(R.string.ms_este_telefono), null, 0L, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    } else {
                        composer.startReplaceGroup(1485252650)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(332304960)
                    // Each device gets its own row node, which the endNode at the end of this
                    // lambda closes.
                    devices.forEachIndexed { index, item ->
                        val device = item as Device
                        val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                        val rowKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val rowLocalMap = composer.currentCompositionLocalMap
                        val rowModifier = composer.materializeModifier(Modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            ComposeNodeUtils.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                        // The index is the position in the sorted list and counts the current
                        // device too. For a sorted list of other, current, other, the labels use
                        // index 0, the this-phone text, and index 2.
                        val displayText = if (device.isCurrent) {
                            AppContext.getString(R.string.ms_este_telefono)
                        } else {
                            AppContext.getString(R.string.ms_otro_telefono_x, index)
                        }
                        // A weight of 1 lets the label fill the space left beside the optional
                        // remove button.
                        Text(displayText, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 0, 0, 262140)
                        // A remove button appears only for devices other than the current one, and
                        // never when the profile role is child.
                        if (!device.isCurrent && engineState.profile.role != "child") {
                            composer.startReplaceGroup(1885834956)
                            val deviceChanged = composer.changed(device)
                            var onRemove = composer.rememberedValue()
                            // The action is rebuilt when this row's device changes, so each button
                            // captures its own device together with stateOne.
                            if (deviceChanged || onRemove === Composer.Empty) {
                                onRemove = DeviceAction(29, device, stateOne)
                                composer.updateRememberedValue(onRemove)
                            }
                            AppTextButton(onRemove as Function0<*>, null, false, null, DeviceComposables.removeDeviceContent, composer, 24576, 14)
                        } else {
                            composer.startReplaceGroup(-1895336055)
                        }
                        composer.endReplaceGroup()
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    // A divider in the theme's outline color separates the device list from the
                    // linking controls.
                    val colorScheme = composer.consume(LocalColorScheme) as ColorScheme
                    HorizontalDivider(null, 0.0f, colorScheme.outline.value.toLong(), composer, 0, 3)
                    val link = linkUi.link
                    val loading = linkUi.loading
                    val message = linkUi.message
                    // Only when there is no link, no message and nothing loading does the panel
                    // show the full-width button that runs ChatEngineTask(13) on the session
                    // manager.
                    if (link == null && message == null && !loading) {
                        composer.startReplaceGroup(1712265061)
                        val shape = RoundedCornerShape(12)
                        val buttonModifier = Modifier.fillMaxWidth(1.0f)
                        val managerChanged = composer.changedInstance(sessionManager)
                        var onClick = composer.rememberedValue()
                        if (managerChanged || onClick === Composer.Empty) {
                            onClick = ChatEngineTask(13, sessionManager)
                            composer.updateRememberedValue(onClick)
                        }
                        Button(onClick as Function0<*>, buttonModifier, false, shape, null, null, null, null,
                            DeviceComposables.linkDeviceContent, composer, 805306416, 500)
                    } else {
                        composer.startReplaceGroup(1485252650)
                    }
                    composer.endReplaceGroup()
                    // Each branch uses a different group key, so the composer treats a link
                    // appearing or disappearing as a change of structure.
                    if (link == null) {
                        composer.startReplaceGroup(1712486307)
                    } else {
                        composer.startReplaceGroup(1712486308)
                        // The QR code and the grouped code text appear only while a link exists
                        // and no message is set.
                        if (message == null) {
                            composer.startReplaceGroup(-922900168)
                            val codeModifier = Modifier.fillMaxWidth(0.7f)
                            app.util.Helpers.QrCode(link, codeModifier.then(HorizontalAlignElement(Alignment.CenterHorizontally)), composer, 0)
                            // Shows the link as a grouped code: the fixed prefix is dropped and
                            // the remainder is split into blocks of four, so a remainder of
                            // ABCDEFGHIJ reads ABCD EFGH IJ. Without the prefix, removePrefix
                            // leaves the link unchanged.
                            Text(link.removePrefix("chatoperia://link/").chunked(4).joinToString(" "), null, 0L, 0L,
                                null, null, 0L, null, 0L, 0, false, 0, 0,
                                (composer.consume(LocalTypography) as Typography).titleMedium, composer, 0, 0, 131070)
                            // The extra outlined link button is offered only on API level 29 and
                            // above. Below that, an empty group keeps the structure balanced.
                            if (Build.VERSION.SDK_INT >= 29) {
                                composer.startReplaceGroup(-861045595)
                                // The action is keyed on both context and link, so it always holds
                                // the link that is currently displayed.
                                val linkChanged = composer.changedInstance(context) or composer.changed(link)
                                var onClick = composer.rememberedValue()
                                if (linkChanged || onClick === Composer.Empty) {
                                    onClick = LinkAction(context, link)
                                    composer.updateRememberedValue(onClick)
                                }
                                OutlinedButton(onClick as Function0<*>, null, false, RoundedCornerShape(12), null, null,
                                    null, DeviceComposables.linkActionContent, composer, 805306368, 502)
                            } else {
                                composer.startReplaceGroup(-1150194772)
                            }
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1150194772)
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    // When a message is set, it is shown full width in titleMedium after a spacer,
                    // optionally followed by a confirm button.
                    if (message == null) {
                        composer.startReplaceGroup(1713064612)
                    } else {
                        composer.startReplaceGroup(1713064613)
                        SectionSpacer(composer, 0)
                        val style: TextStyle = (composer.consume(LocalTypography) as Typography).titleMedium
                        Text(message, Modifier.fillMaxWidth(1.0f), 0L, 0L, null, null, 0L,
                            TextAlign(3), 0L, 0, false, 0, 0, style, composer, 48, 0, 130044)
                        // showConfirm adds a full-width button whose action is ChatEngineTask(14)
                        // on the session manager, rebuilt when that manager instance changes.
                        if (linkUi.showConfirm) {
                            composer.startReplaceGroup(-791878654)
                            val shape = RoundedCornerShape(12)
                            val buttonModifier = Modifier.fillMaxWidth(1.0f)
                            val managerChanged = composer.changedInstance(sessionManager)
                            var onClick = composer.rememberedValue()
                            if (managerChanged || onClick === Composer.Empty) {
                                onClick = ChatEngineTask(14, sessionManager)
                                composer.updateRememberedValue(onClick)
                            }
                            Button(onClick as Function0<*>, buttonModifier, false, shape, null, null, null, null,
                                DeviceComposables.confirmContent, composer, 805306416, 500)
                        } else {
                            composer.startReplaceGroup(-1019984125)
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    // Same condition as the start button above, so both buttons appear or neither
                    // does. While loading is true with no link or message, both are hidden.
                    if (link == null && message == null && !loading) {
                        composer.startReplaceGroup(1713644158)
                        // The outlined button stays disabled while engineState.linking is true.
                        val enabled = !engineState.linking
                        val shape = RoundedCornerShape(12)
                        val buttonModifier = Modifier.fillMaxWidth(1.0f)
                        var onClick = composer.rememberedValue()
                        // No key is checked, so the StateToggle built on the first composition is
                        // kept for every later pass.
                        if (onClick === Composer.Empty) {
                            onClick = StateToggle(stateTwo, 2)
                            composer.updateRememberedValue(onClick)
                        }
                        OutlinedButton(onClick as Function0<*>, buttonModifier, enabled, shape, null, null, null,
                            rememberComposableLambda(-1346547181, LinkButtonContent(engineState, 0), composer),
                            composer, 805306422, 496)
                    } else {
                        composer.startReplaceGroup(1485252650)
                    }
                    composer.endReplaceGroup()
                    val error = linkUi.error
                    // An error is shown whenever linkUi.error is set, independent of the link,
                    // message and loading states.
                    if (error == null) {
                        composer.startReplaceGroup(1714015289)
                    } else {
                        composer.startReplaceGroup(1714015290)
                        val style: TextStyle = (composer.consume(LocalTypography) as Typography).bodySmall
                        Text(error, null, (composer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant.value.toLong(), 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066)
                    }
                    composer.endReplaceGroup()
                    // A cancel button running ChatEngineTask(15) is added at the bottom as soon as
                    // either a link or a message exists.
                    if (link == null && message == null) {
                        composer.startReplaceGroup(1485252650)
                    } else {
                        composer.startReplaceGroup(332391228)
                        val managerChanged = composer.changedInstance(sessionManager)
                        var onClick = composer.rememberedValue()
                        if (managerChanged || onClick === Composer.Empty) {
                            onClick = ChatEngineTask(15, sessionManager)
                            composer.updateRememberedValue(onClick)
                        }
                        AppTextButton(onClick as Function0<*>, null, false, null, DeviceComposables.cancelContent, composer, 24576, 14)
                    }
                    composer.endReplaceGroup()
                    // Closes the column node opened at the top of this branch. It must pair with
                    // that startReusableNode, or the node tree goes out of step.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val callState = first as CallState2
                val sessionManager = second as ChatSessionManager
                val context = third as Context
                val controller = fourth as CallController
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // uiState is read on every pass and handed to MediaEngineProvider together
                    // with the two remembered callbacks.
                    val uiState = sessionManager.uiState
                    // The call action captures all four inputs plus stateOne, so a change to any
                    // of the four instances replaces it.
                    val actionChanged = composer.changedInstance(context) or composer.changedInstance(controller) or
                            composer.changedInstance(callState) or composer.changedInstance(sessionManager)
                    var onAction = composer.rememberedValue()
                    if (actionChanged || onAction === Composer.Empty) {
                        onAction = CallAction(callState, sessionManager, controller, context, stateOne, 14)
                        composer.updateRememberedValue(onAction)
                    }
                    // The second callback captures only context and stateTwo, and only context is
                    // checked. stateTwo is fixed for this object.
                    val contextChanged = composer.changedInstance(context)
                    var onSecondAction = composer.rememberedValue()
                    if (contextChanged || onSecondAction === Composer.Empty) {
                        onSecondAction = ValueAction(4, context, stateTwo)
                        composer.updateRememberedValue(onSecondAction)
                    }
                    MediaEngineProvider(callState, uiState, onAction as Function0<*>, onSecondAction as Function0<*>, composer, 64)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached for variant 3, the only value besides 0 to 2 that the constructors set.
                val members = first as List<*>
                val memberMap = second as LinkedHashMap<*, *>
                val selectedState = third as MutableState<*>
                val adminsOnlyState = fourth as MutableState<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Outer column node, closed by the final endNode of this branch. The two text
                    // fields, the checkbox row, the add button and the list all sit inside it.
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val localMap = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeNodeUtils.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    // The first field shows stateOne. Its change callback is created once, because
                    // it is built only from stateOne, which never changes for this object.
                    val firstValue = stateOne.value as String
                    var onFirstChange = composer.rememberedValue()
                    if (onFirstChange === Composer.Empty) {
                        onFirstChange = NullLambda(stateOne, 19)
                        composer.updateRememberedValue(onFirstChange)
                    }
                    OutlinedTextField(firstValue, onFirstChange as Function1<*, *>, null, false, null,
                        GroupComposables.firstFieldLabel, null, null, null, null, null, false, null, null, null,
                        true, 0, 0, null, null, composer, 1572912, 12582912, 8257468)
                    // The text in the second field, held in stateTwo, also serves as the member
                    // search query further down.
                    val secondValue = stateTwo.value as String
                    var onSecondChange = composer.rememberedValue()
                    if (onSecondChange === Composer.Empty) {
                        onSecondChange = NullLambda(stateTwo, 20)
                        composer.updateRememberedValue(onSecondChange)
                    }
                    OutlinedTextField(secondValue, onSecondChange as Function1<*, *>, null, false, null,
                        GroupComposables.secondFieldLabel, null, null, null, null, null, false, null, null, null,
                        true, 0, 0, null, null, composer, 1572912, 12582912, 8257468)
                    // A row node holding the checkbox and its label. The endNode right after the
                    // label closes it.
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val rowKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowModifier = composer.materializeModifier(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeNodeUtils.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
                    // The checkbox reflects adminsOnlyState, and its callback, like the text field
                    // callbacks, is created once from that fixed state.
                    val adminsOnly = adminsOnlyState.value as Boolean
                    var onCheckedChange = composer.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = NullLambda(adminsOnlyState, 21)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    Checkbox(adminsOnly, onCheckedChange as Function1<*, *>, null, false, null, composer, 48)
                    Text(AppContext.getString(R.string.org_solo_admins_escriben), null, 0L, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(LocalTypography) as Typography).bodyMedium, composer, 0, 0, 131070)
                    composer.endNode()
                    // members whose username matches the typed query
                    val matches = members.filter { item ->
                        !(stateTwo.value as String).isBlank() &&
                                (item as Member).username.equals((stateTwo.value as String).trim(), ignoreCase = true)
                    }
                    // A blank query yields no matches. Otherwise the query is trimmed and compared
                    // without regard to case, so " Ana " matches the username ana. Only the ids of
                    // the matches are passed on.
                    val matchIds = matches.map { (it as Member).id }
                    if (!matchIds.isEmpty()) {
                        composer.startReplaceGroup(2087745790)
                        // changedInstance compares by reference, and matchIds is a new list on
                        // every pass, so the add action is rebuilt each time it is shown.
                        val idsChanged = composer.changedInstance(matchIds)
                        var onAdd = composer.rememberedValue()
                        if (idsChanged || onAdd === Composer.Empty) {
                            // The add action carries the matched ids and selectedState.
                            onAdd = ValueAction(8, matchIds, selectedState)
                            composer.updateRememberedValue(onAdd)
                        }
                        AppTextButton(onAdd as Function0<*>, null, false, null, GroupComposables.addMemberContent, composer, 24576, 14)
                    } else {
                        composer.startReplaceGroup(276861128)
                    }
                    composer.endReplaceGroup()
                    // The member list is capped at 260 dp tall.
                    val listModifier = Modifier.heightIn(max = 260.dp)
                    // Its content is rebuilt only when the members list or the member map is a
                    // different instance. Edits inside the same instance do not trigger a rebuild.
                    val contentChanged = composer.changedInstance(members) or composer.changedInstance(memberMap)
                    var listContent = composer.rememberedValue()
                    if (contentChanged || listContent === Composer.Empty) {
                        // The unchecked casts assume members holds Member items, selectedState a
                        // set of strings, and memberMap string keys and values.
                        listContent = LazyListContent(members as List<Member>, selectedState as MutableState<Set<String>>, memberMap as LinkedHashMap<String, String>, 1)
                        composer.updateRememberedValue(listContent)
                    }
                    LazyColumn(listModifier, null, null, null, null, null, false, null, listContent as Function1<*, *>, composer, 6, 510)
                    // Closes the outer column node opened at the top of this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
