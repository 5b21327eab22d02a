/*
 * Emits one of six pieces of Compose UI through a single Function2<Composer, Int, Unit>: an event
 * form, a back-or-submit dialog button, a lazy list, a save-group button, the plans screen, or a
 * date picker. Each secondary constructor fixes branch and packs its arguments into the eight
 * untyped slots in its own order. invoke then casts the slots back for that branch, so a
 * constructor and its branch must agree on every slot position and type. Branches 0 to 4 cast the
 * composer to b2.v and build callbacks only when impl.P() returns Composer.Empty or a key check
 * returns true; otherwise the returned object is used again. Branch 5 goes through the else arm,
 * which hands every slot to y1.r1_2.a.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.chat.ui3

import e1.*
import j4.*
import y1.*
import b2.*
import c1.HorizontalAlignElement
import c1.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.call.Entitlement as ActivePlan
import androidx.compose.ui.focus.FocusManager as GroupStore
import app.call.Catalog2 as PlanCatalog
import app.chat.ui3.ChatSessionManager as MainViewModel
import app.chat.ui3.PlansView as PlansUiState
import app.chat.ui3.StateToggleAction as StateAction
import app.chat.ui3.StateSetterLambda as StateUpdate
import app.chat.ui3.FlagReset as StatePairAction
import app.chat.task.ComposeRuntime as Outlines
import app.chat.ui3.EventKind as EventType
import app.chat.ui3.BirthdayStateUpdater as EventTypeClick
import app.chat.ui3.EventKindLabels as EventTypeLabels
import app.chat.ui3.UiState as FormState
import com.lanledor.chat.kids.R
import java.text.DateFormat

/**
 * Composable content shared by the event form, the group and submit dialogs, the list and the plans screen.
 * [branch] selects which content is emitted; the captured values live in the numbered slots.
 */
class PlansScreenLambda private constructor(
    @JvmField val branch: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
    @JvmField val eighth: Any?
) : Function2<Composer, Int, Unit> {

    /**
     * Builds branch 3. Slots: first savingState, second nameState, third membersState, fourth
     * resultState, fifth messageState, sixth viewModel, seventh groupStore, eighth onDone. This
     * differs from the parameter order, so moving onDone here also means changing the eighth cast
     * in branch 3.
     */
    constructor(
        savingState: MutableState<*>,
        nameState: MutableState<*>,
        membersState: MutableState<*>,
        resultState: MutableState<*>,
        messageState: MutableState<*>,
        onDone: Function0<*>,
        viewModel: MainViewModel,
        groupStore: GroupStore
    ) : this(3, savingState, nameState, membersState, resultState, messageState, viewModel, groupStore, onDone)

    /**
     * Builds branch 0. timeDialogState goes to fifth, ahead of datePickerState in sixth and
     * dateFormat in seventh, and timePickerState goes to eighth. Branch 0 reads the slots by these
     * positions, not by parameter order.
     */
    constructor(
        titleState: MutableState<*>,
        typeState: MutableState<*>,
        yearlyState: MutableState<*>,
        dateDialogState: MutableState<*>,
        datePickerState: y1.b3_2,
        dateFormat: DateFormat,
        timeDialogState: MutableState<*>,
        timePickerState: y1.b9_2
    ) : this(0, titleState, typeState, yearlyState, dateDialogState, timeDialogState, datePickerState, dateFormat, timePickerState)

    /**
     * Builds branch 2. selectionState is moved to first and the remaining arguments shift one slot
     * later: listState second, items third, actions fourth, variant fifth, settings sixth,
     * viewModel seventh, bottomInset eighth.
     */
    constructor(
        listState: e1.a0_2,
        items: ArrayList<*>,
        actions: ListActions,
        variant: ThemeVariant,
        settings: ListSettings,
        viewModel: MainViewModel,
        bottomInset: State<*>,
        selectionState: MutableState<*>
    ) : this(2, selectionState, listState, items, actions, variant, settings, viewModel, bottomInset)

    /**
     * Builds branch 5, which invoke handles in its else arm. The eight slots hold the picker
     * arguments in parameter order, from dateMillis in first to pickerState in eighth.
     */
    constructor(
        dateMillis: Long?,
        onDateChange: Function1<*, *>,
        calendar: z1.m_2,
        yearRange: na.d_2,
        formatter: y1.b2_2,
        selectableDates: y1.v1_2,
        colors: y1.t1_2,
        pickerState: s2.s_2,
        flags: Int
    ) : this(5, dateMillis, onDateChange, calendar, yearRange, formatter, selectableDates, colors, pickerState)

    /**
     * Builds branch 4. The five state holders fill first to fifth (plans, purchase, checkout,
     * account dialog, yearly billing), then onBack sixth, viewModel seventh and footerDialogState
     * eighth.
     */
    constructor(
        onBack: Function0<*>,
        viewModel: MainViewModel,
        plansState: MutableState<*>,
        purchaseState: MutableState<*>,
        checkoutState: MutableState<*>,
        accountDialogState: MutableState<*>,
        onEvent: Function1<*, *>,
        origin: String,
        yearlyBillingState: MutableState<*>,
        footerDialogState: MutableState<*>
    ) : this(4, plansState, purchaseState, checkoutState, accountDialogState, yearlyBillingState, onBack, viewModel, footerDialogState)

    /**
     * Builds branch 1. stepState and statusState go to first and second, then viewModel, onDone,
     * name, error, form and keyboard follow in third to eighth.
     */
    constructor(
        viewModel: MainViewModel,
        onDone: Function0<*>,
        name: String,
        error: String?,
        form: FormState,
        stepState: MutableState<*>,
        keyboard: l2.t_2<*, *>,
        statusState: MutableState<*>
    ) : this(1, stepState, statusState, viewModel, onDone, name, error, form, keyboard)

    /**
     * Dispatches on branch; the value is fixed at construction, so one instance always emits the
     * same content. Branches 0 to 4 cast composer to b2.v, so passing any other Composer
     * implementation throws ClassCastException.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (branch) {
            0 -> {
                // Event form: title, type choice, date and time buttons, yearly switch
                val titleState = first as MutableState<*>
                val typeState = second as MutableState<*>
                val yearlyState = third as MutableState<*>
                val dateDialogState = fourth as MutableState<*>
                val datePickerState = sixth as y1.b3_2
                val dateFormat = seventh as DateFormat
                val timeDialogState = fifth as MutableState<*>
                val timePickerState = eighth as y1.a9_2
                val centerVertically = n2.c_2.U
                val impl = composer as b2.v
                // Content is emitted only when impl.S returns true. Its second argument is false
                // only when the low two bits of changed equal 2: for changed = 2 it is false, and
                // for 0, 1 or 3 it is true. When impl.S returns false, the else arm calls impl.V()
                // instead.
                if (impl.S(changed and 1, (changed and 3) != 2)) {
                    // Column policy for the form, built from a 6f value passed to c1.l_2.h and the
                    // n2.c_2.W alignment. The same f0, then k-or-p0, then b2.b_2.A sequence
                    // repeats for every row and column below.
                    val columnPolicy = c1.z_2.a(c1.l_2.h(6f), n2.c_2.W, impl, 6)
                    val keyHash = impl.T.hashCode()
                    val localMap = impl.l()
                    val columnModifier = n2.a_2.c(impl, Modifier)
                    val nodeFactory = m3.j_2.b
                    impl.f0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.p0()
                    }
                    b2.b_2.A(impl, m3.j_2.e, columnPolicy)
                    b2.b_2.A(impl, m3.j_2.d, localMap)
                    val setKeyHash = m3.j_2.f
                    // The key hash is written when impl.S is true or when the value read back
                    // differs from the current hash. This keeps the node's stored hash in step
                    // after a change in position.
                    if (impl.S || impl.P() != keyHash) {
                        Outlines.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    b2.b_2.A(impl, m3.j_2.c, columnModifier)
                    // The cast requires titleState to hold a String; any other value throws
                    // ClassCastException.
                    val title = titleState.value as String
                    val titleModifier = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f)
                    var onTitleChange = impl.P()
                    // No key check: the change handler only captures titleState, which does not
                    // change for this instance, so it is built once, with Composer.Empty as the
                    // sole trigger.
                    if (onTitleChange === Composer.Empty) {
                        onTitleChange = l1.m_2(titleState as MutableState<Any?>, 11)
                        impl.m0(onTitleChange)
                    }
                    y1.m5_2.b(title, onTitleChange as Function1<*, *>, titleModifier, false, null, UiComposables.eventTitleLabel, null, null, null, null, null, false,
                            null, null, null, true, 0, 0, null, null, impl, 1573296, 12582912, 8257464)
                    impl.b0(-1377820828)
                    // One clickable row per EventType, in declaration order. Each row is its own
                    // row node, with the same open and close pattern as the outer column.
                    for (type in EventType.entries) {
                        val rowBase = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f)
                        // The key check uses the type's ordinal, so each loop pass keeps its own
                        // handler tied to its own type rather than reusing the previous pass's
                        // one.
                        val typeChanged = impl.d(type.ordinal)
                        var onRowClick = impl.P()
                        if (typeChanged || onRowClick === Composer.Empty) {
                            // The row click and the radio click below both use EventTypeClick with
                            // the same type and both states; they differ only in the final
                            // argument, 0 here and 1 for the radio.
                            onRowClick = EventTypeClick(type, typeState, yearlyState, 0)
                            impl.m0(onRowClick)
                        }
                        val rowModifier = androidx.compose.foundation.a_2.e(rowBase, false, null, onRowClick as Function0<*>, 15)
                        val rowPolicy = c1.c1_2.a(c1.l_2.a, centerVertically, impl, 48)
                        val rowHash = impl.T.hashCode()
                        val rowLocals = impl.l()
                        val rowNodeModifier = n2.a_2.c(impl, rowModifier)
                        val rowFactory = m3.j_2.b
                        impl.f0()
                        if (impl.S) {
                            impl.k(rowFactory)
                        } else {
                            impl.p0()
                        }
                        b2.b_2.A(impl, m3.j_2.e, rowPolicy)
                        b2.b_2.A(impl, m3.j_2.d, rowLocals)
                        val rowSetKeyHash = m3.j_2.f
                        if (impl.S || impl.P() != rowHash) {
                            Outlines.setCompositeKeyHash(rowHash, impl, rowHash, rowSetKeyHash)
                        }
                        b2.b_2.A(impl, m3.j_2.c, rowNodeModifier)
                        // A row is selected when typeState holds exactly this type, so exactly one
                        // radio is on whenever typeState holds an EventType.
                        val selected = (typeState.value as EventType) == type
                        val radioChanged = impl.d(type.ordinal)
                        var onRadioClick = impl.P()
                        if (radioChanged || onRadioClick === Composer.Empty) {
                            onRadioClick = EventTypeClick(type, typeState, yearlyState, 1)
                            impl.m0(onRadioClick)
                        }
                        y1.v5_2.a(selected, onRadioClick as Function0<*>, null, false, null, impl, 0)
                        @Suppress("UNCHECKED_CAST")
                        val labels = EventTypeLabels.labels as Map<EventType, Number>
                        y1.g8_2.b(x.c_2.V(impl, labels.getValue(type).toInt()), null, 0L, 0L,
                                null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262142)
                        impl.p(true)
                    }
                    // Pairs with the impl.b0(-1377820828) call that opened the loop, once, after
                    // all rows.
                    impl.p(false)
                    var onDateClick = impl.P()
                    if (onDateClick === Composer.Empty) {
                        // The date button handler only captures dateDialogState, so it is built
                        // once.
                        onDateClick = e1.k_2(dateDialogState, 19)
                        impl.m0(onDateClick)
                    }
                    y1.x5_2.g(onDateClick as Function0<*>, null, false, null, null, null, null,
                            j2.k_2.e(-1931070450, g4.a_2(2, datePickerState, dateFormat), impl), impl, 805306374, 510)
                    // The time button is left out for BIRTHDAY. Any other type, for example the
                    // first non-birthday entry, gets both the date and the time buttons.
                    if ((typeState.value as EventType) != EventType.BIRTHDAY) {
                        impl.b0(-1377799949)
                        var onTimeClick = impl.P()
                        if (onTimeClick === Composer.Empty) {
                            onTimeClick = e1.k_2(timeDialogState, 20)
                            impl.m0(onTimeClick)
                        }
                        y1.x5_2.g(onTimeClick as Function0<*>, null, false, null, null, null, null,
                                j2.k_2.e(-135855917, ab.b_2(4, timePickerState), impl), impl, 805306374, 510)
                    } else {
                        // Both arms call impl.b0 with different keys and share the impl.p(false)
                        // after them. A new arm needs its own b0 call so the pairing stays even.
                        impl.b0(230572834)
                    }
                    impl.p(false)
                    val yearlyRowPolicy = c1.c1_2.a(c1.l_2.a, centerVertically, impl, 48)
                    val yearlyRowHash = impl.T.hashCode()
                    val yearlyRowLocals = impl.l()
                    val yearlyRowModifier = n2.a_2.c(impl, Modifier)
                    val yearlyRowFactory = m3.j_2.b
                    impl.f0()
                    if (impl.S) {
                        impl.k(yearlyRowFactory)
                    } else {
                        impl.p0()
                    }
                    b2.b_2.A(impl, m3.j_2.e, yearlyRowPolicy)
                    b2.b_2.A(impl, m3.j_2.d, yearlyRowLocals)
                    val yearlyRowSetKeyHash = m3.j_2.f
                    if (impl.S || impl.P() != yearlyRowHash) {
                        Outlines.setCompositeKeyHash(yearlyRowHash, impl, yearlyRowHash, yearlyRowSetKeyHash)
                    }
                    b2.b_2.A(impl, m3.j_2.c, yearlyRowModifier)
                    // Yearly row: a text label that takes weight 1.0 with fill true, followed by a
                    // switch bound to yearlyState.
                    val everyYear = x.c_2.V(impl, R.string.fam_cada_anio)
                    if (!(1.0f > 0.0)) {
                        d1.a_2.a("invalid weight; must be greater than zero")
                    }
                    y1.g8_2.b(everyYear, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, impl, 0, 0, 262140)
                    // yearlyState must hold a Boolean; the switch shows it, and its handler from
                    // l1.m_2 with 12 is built once, the same way as the title handler.
                    val yearly = yearlyState.value as Boolean
                    var onYearlyChange = impl.P()
                    if (onYearlyChange === Composer.Empty) {
                        onYearlyChange = l1.m_2(yearlyState as MutableState<Any?>, 12)
                        impl.m0(onYearlyChange)
                    }
                    androidx.compose.material3.a_2.a(yearly, onYearlyChange as Function1<*, *>, null, false, null, impl, 48, 124)
                    impl.p(true)
                    c1.f_2.b(impl, androidx.compose.foundation.layout.c_2.f(Modifier, 4f))
                    impl.p(true)
                } else {
                    // Reached when impl.S returns false; no form content is emitted on that pass.
                    impl.V()
                }
            }
            1 -> {
                // Dialog button: back on step 1, otherwise submit
                val viewModel = third as MainViewModel
                val onDone = fourth as Function0<*>
                val name = fifth as String
                val error = sixth as String?
                val form = seventh as FormState
                val stepState = first as MutableState<*>
                val keyboard = eighth as l2.t_2<*, *>
                val statusState = second as MutableState<*>
                val impl = composer as b2.v
                if (impl.S(changed and 1, (changed and 3) != 2)) {
                    // The step is read as a Number and truncated with toInt, so a step stored as
                    // any numeric type still compares with 1.
                    if ((stepState.value as Number).toInt() == 1) {
                        impl.b0(-1454624353)
                        var onBackClick = impl.P()
                        if (onBackClick === Composer.Empty) {
                            // The back handler only captures stepState and is built once.
                            onBackClick = StepAction(stepState, 5)
                            impl.m0(onBackClick)
                        }
                        r9.b0_2.n(onBackClick as Function0<*>, null, false, null, DialogComposables.backButtonContent, impl, 24582, 14)
                        impl.p(false)
                    } else {
                        impl.b0(-1454621280)
                        // The Boolean `or` runs both impl.h(viewModel) and impl.f(onDone) every
                        // time. Switching to || would skip the second call whenever the first
                        // returns true.
                        val keysChanged = impl.h(viewModel) or impl.f(onDone)
                        var onSubmit = impl.P()
                        if (keysChanged || onSubmit === Composer.Empty) {
                            // The submit action captures viewModel, keyboard, onDone and
                            // statusState, but only viewModel and onDone are keys; a new keyboard
                            // or statusState alone does not rebuild it.
                            val action = ChatActionTask(viewModel, keyboard, onDone, statusState, 11)
                            impl.m0(action)
                            onSubmit = action
                        }
                        // Submit is enabled only for a non-empty name, no error and a form that is
                        // not busy. For example, name "Ana" with a null error and busy false gives
                        // true, while an empty name gives false. The check is on length, so a name
                        // made only of spaces passes it.
                        r9.b0_2.n(onSubmit as Function0<*>, null, name.length > 0 && error == null && !form.busy, null, DialogComposables.submitButtonContent, impl,
                                24576, 10)
                        impl.p(false)
                    }
                } else {
                    impl.V()
                }
            }
            2 -> {
                // Lazy list filling the remaining height, lifted by the bottom inset when present
                val listState = second as e1.a0_2
                val items = third as ArrayList<*>
                val actions = fourth as ListActions
                val variant = fifth as ThemeVariant
                val settings = sixth as ListSettings
                val viewModel = seventh as MainViewModel
                val bottomInset = eighth as State<*>
                val selectionState = first as MutableState<*>
                val impl = composer as b2.v
                if (impl.S(changed and 1, (changed and 3) != 2)) {
                    if (!(1.0f > 0.0)) {
                        d1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The list takes weight 1.0, then goes through c_2.d with 1.0f. x.c_2.o is
                    // added only when the inset's s value is above zero: s = 0 leaves plain
                    // Modifier, and s = 16 applies x.c_2.o with 16.
                    val listModifier = androidx.compose.foundation.layout.c_2.d(LayoutWeightElement(1.0f, true), 1.0f)
                            .then(if ((bottomInset.value as j4.f_2).s.compareTo(0f) > 0)
                                x.c_2.o(Modifier, (bottomInset.value as j4.f_2).s) else Modifier)
                    val horizontal = 12f
                    val vertical = 8f
                    // Padding is built from the horizontal and vertical values in alternating
                    // order (12, 8, 12, 8); list items are spaced by the 2f value given to
                    // c1.l_2.h.
                    val contentPadding = c1.x0_2(horizontal, vertical, horizontal, vertical)
                    val spacing = c1.l_2.h(2f)
                    // Five key checks joined by non-short-circuit `or`, so each one runs every
                    // pass. The variant is keyed by its ordinal; selectionState and listState are
                    // not keys.
                    val keysChanged = impl.h(items) or impl.h(actions) or impl.d(variant.ordinal) or impl.h(settings) or impl.h(viewModel)
                    var content = impl.P()
                    if (keysChanged || content === Composer.Empty) {
                        // The item content captures selectionState as well as the keyed values, so
                        // a change to the selection state alone does not rebuild this lambda.
                        content = c1.t_2(items, settings, variant, actions, viewModel, selectionState, 1)
                        impl.m0(content)
                    }
                    b0.j_2.d(listModifier, listState, contentPadding, spacing, null, null, false, null, content as Function1<*, *>, impl, 24960, 488)
                } else {
                    impl.V()
                }
            }
            3 -> {
                // Save button, enabled when not saving, named, and with at least two members
                val viewModel = sixth as MainViewModel
                val groupStore = seventh as GroupStore
                val onDone = eighth as Function0<*>
                val savingState = first as MutableState<*>
                val nameState = second as MutableState<*>
                val membersState = third as MutableState<*>
                val resultState = fourth as MutableState<*>
                val messageState = fifth as MutableState<*>
                val impl = composer as b2.v
                if (impl.S(changed and 1, (changed and 3) != 2)) {
                    // Saving is allowed only when no save is running, the name is not blank and at
                    // least two members are chosen. For example, saving false, name "Fam" and
                    // members {a, b} gives true; one member or a name of spaces gives false.
                    val canSave = !(savingState.value as Boolean) && !(nameState.value as String).isBlank()
                            && (membersState.value as Set<*>).size >= 2
                    // Rebuilt when viewModel, groupStore or onDone changes; the five state holders
                    // are captured but are not keys.
                    val keysChanged = impl.h(viewModel) or impl.f(groupStore) or impl.f(onDone)
                    var onSave = impl.P()
                    if (keysChanged || onSave === Composer.Empty) {
                        // The action receives every state it reads or writes, so the save flow can
                        // update savingState, resultState and messageState from outside this
                        // lambda.
                        val action = SaveGroupAction(savingState, nameState, resultState, messageState, membersState, onDone, viewModel, groupStore)
                        impl.m0(action)
                        onSave = action
                    }
                    r9.b0_2.n(onSave as Function0<*>, null, canSave, null, UiComposables.createButtonContent, impl, 24576, 10)
                } else {
                    impl.V()
                }
            }
            4 -> {
                // Plans screen: header, illustration, current plan, offers and footer
                val onBack = sixth as Function0<*>
                val viewModel = seventh as MainViewModel
                // plansState and purchaseState are only read here, so they are kept as State.
                val plansState: State<*> = first as MutableState<*>
                val purchaseState: State<*> = second as MutableState<*>
                val checkoutState = third as MutableState<*>
                val accountDialogState = fourth as MutableState<*>
                val yearlyBillingState = fifth as MutableState<*>
                val footerDialogState = eighth as MutableState<*>
                val top = n2.c_2.T
                val impl = composer as b2.v
                if (impl.S(changed and 1, (changed and 3) != 2)) {
                    // The outer column takes c1.f_2.i applied to foundation layout c_2.c. Below it
                    // come a header row, a body column given weight 1.0, and a footer row.
                    val screenModifier = c1.f_2.i(androidx.compose.foundation.layout.c_2.c)
                    val topArrangement = c1.l_2.c
                    val start = n2.c_2.W
                    val columnPolicy = c1.z_2.a(topArrangement, start, impl, 0)
                    val keyHash = impl.T.hashCode()
                    val localMap = impl.l()
                    val columnModifier = n2.a_2.c(impl, screenModifier)
                    val nodeFactory = m3.j_2.b
                    impl.f0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.p0()
                    }
                    val setMeasurePolicy = m3.j_2.e
                    b2.b_2.A(impl, setMeasurePolicy, columnPolicy)
                    val setLocalMap = m3.j_2.d
                    b2.b_2.A(impl, setLocalMap, localMap)
                    val setKeyHash = m3.j_2.f
                    if (impl.S || impl.P() != keyHash) {
                        Outlines.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = m3.j_2.c
                    b2.b_2.A(impl, setModifier, columnModifier)
                    val headerBase = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f)
                    val small = 8f
                    // The header row spans the full width and takes the 8f and 4f values through
                    // foundation layout a_2.l.
                    val headerModifier = androidx.compose.foundation.layout.a_2.l(headerBase, small, 4f)
                    val centerVertically = n2.c_2.U
                    val headerPolicy = c1.c1_2.a(c1.l_2.a, centerVertically, impl, 48)
                    val headerHash = impl.T.hashCode()
                    val headerLocals = impl.l()
                    val headerNodeModifier = n2.a_2.c(impl, headerModifier)
                    impl.f0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.p0()
                    }
                    b2.b_2.A(impl, setMeasurePolicy, headerPolicy)
                    b2.b_2.A(impl, setLocalMap, headerLocals)
                    if (impl.S || impl.P() != headerHash) {
                        Outlines.setCompositeKeyHash(headerHash, impl, headerHash, setKeyHash)
                    }
                    b2.b_2.A(impl, setModifier, headerNodeModifier)
                    // onBack is passed straight through, so the back button calls the caller's
                    // lambda with no wrapper.
                    r9.b0_2.n(onBack, null, false, null, UiComposables.backIcon, impl, 24576, 14)
                    val title = x.c_2.V(impl, R.string.pl_titulo)
                    val titleStyle = y1.x5_2.l(impl).h
                    if (!(1.0f > 0.0)) {
                        d1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The title takes weight 1.0, so it fills the header row beside the back
                    // button.
                    y1.g8_2.b(title, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, titleStyle, impl, 0, 0, 131068)
                    impl.p(true)
                    // The body column takes weight 1.0 inside the outer column, is passed to
                    // ka.a_2.U with ka.a_2.Q(impl) and true, and then takes the 20f and 8f values;
                    // its children are spaced by the 12f value.
                    val bodyModifier = androidx.compose.foundation.layout.a_2.l(ka.a_2.U(LayoutWeightElement(1.0f, true), ka.a_2.Q(impl),
                            true), 20f, small)
                    val large = 12f
                    val bodyPolicy = c1.z_2.a(c1.l_2.h(large), start, impl, 6)
                    val bodyHash = impl.T.hashCode()
                    val bodyLocals = impl.l()
                    val bodyNodeModifier = n2.a_2.c(impl, bodyModifier)
                    impl.f0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.p0()
                    }
                    b2.b_2.A(impl, setMeasurePolicy, bodyPolicy)
                    b2.b_2.A(impl, setLocalMap, bodyLocals)
                    if (impl.S || impl.P() != bodyHash) {
                        Outlines.setCompositeKeyHash(bodyHash, impl, bodyHash, setKeyHash)
                    }
                    b2.b_2.A(impl, setModifier, bodyNodeModifier)
                    val style = IllustrationStyle.CARD
                    val variant = Illustrations.currentVariant(impl)
                    val primary = y1.x5_2.k(impl).a
                    val centerHorizontally = n2.c_2.X
                    // The illustration is drawn at 180f in the CARD style, centred horizontally,
                    // in the theme colour read from y1.x5_2.k(impl).a.
                    Illustrations.Illustration(style, variant, primary, 180f, HorizontalAlignElement(centerHorizontally), impl, 3078, 0)
                    val plansUi = plansState.value as PlansUiState?
                    val activePlan: ActivePlan? = plansUi?.current
                    val isPaid: Boolean
                    // isPaid comes from the loaded plan when there is one: any planId other than
                    // "gratis" counts as paid. Without a loaded plan it falls back to the view
                    // model's subscription: for example, planId null gives false, "gratis" gives
                    // false and "plus" gives true.
                    if (plansUi != null && activePlan != null) {
                        isPaid = activePlan!!.planId != "gratis"
                    } else {
                        val planId = viewModel.uiState().subscription.planId
                        isPaid = planId != null && planId != "gratis"
                    }
                    val purchase = purchaseState.value as PurchaseStatus?
                    if (purchase != null && (purchase.result != null || purchase.error != null)) {
                        impl.b0(-1659930694)
                        var onStatusChange = impl.P()
                        if (onStatusChange === Composer.Empty) {
                            // The status callback is a setter on checkoutState, built once.
                            onStatusChange = StateUpdate(checkoutState as MutableState<Any?>, 29)
                            impl.m0(onStatusChange)
                        }
                        PlansComponents.PurchaseStatusCard(purchase, onStatusChange as Function1<*, *>, impl, 48)
                        impl.p(false)
                    } else {
                        if (plansUi != null) {
                            impl.b0(-1659928333)
                            PlansComponents.CurrentPlanCard(plansUi.current, impl, 0)
                        } else {
                            impl.b0(72436169)
                        }
                        impl.p(false)
                    }
                    // infoCard() is called again below. The link button appears only when the
                    // second call returns null, so it and the info card are alternatives as long
                    // as both calls agree.
                    val infoCard = viewModel.infoCard()
                    if (infoCard == null) {
                        impl.b0(81923284)
                        impl.p(false)
                    } else {
                        impl.b0(81923285)
                        val cardShape = k1.e_2.b(16f)
                        val cardColor = y1.x5_2.k(impl).p
                        // The info card is full width with a 16f rounded shape and a 1f border in
                        // the primary colour; its content gets the card data and
                        // accountDialogState, so it can open the account dialog.
                        y1.w7_2.a(androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f), cardShape, cardColor, 0L, 0.0f, 0.0f,
                                x.c_2.a(y1.x5_2.k(impl).a, 1f), j2.k_2.e(-1209149716, InfoCardContent(4, infoCard, accountDialogState), impl), impl,
                                12582918, 56)
                        impl.p(false)
                    }
                    if (viewModel.infoCard() == null) {
                        impl.b0(82833445)
                        val buttonShape = k1.e_2.b(14f)
                        val buttonModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.d(Modifier,
                                1.0f), 56f, 0.0f, 2)
                        var onLinkClick = impl.P()
                        if (onLinkClick === Composer.Empty) {
                            // The link button toggles accountDialogState through StateAction and
                            // is built once.
                            onLinkClick = StateAction(accountDialogState, 24)
                            impl.m0(onLinkClick)
                        }
                        y1.x5_2.b(onLinkClick as Function0<*>, buttonModifier, false, buttonShape, null, null, null, null, UiComposables.linkButtonContent, impl, 805306422,
                                500)
                    } else {
                        impl.b0(72436169)
                    }
                    impl.p(false)
                    // The slogan lines appear only for a free user, including when neither the
                    // plans data nor the subscription gives a paid planId.
                    if (!isPaid) {
                        impl.b0(83093628)
                        y1.g8_2.b(x.c_2.V(impl, R.string.pl_lema), null, 0L, 0L, null,
                                null, 0L, null, 0L, 0, false, 0, 0, y1.x5_2.l(impl).j, impl, 0, 0, 131070)
                        val supervise = x.c_2.V(impl, R.string.pl_lema_supervisar)
                        val supervisorStyle = y1.x5_2.l(impl).k
                        y1.g8_2.b(supervise, null, y1.x5_2.k(impl).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, supervisorStyle, impl, 0,
                                0, 131066)
                    } else {
                        impl.b0(72436169)
                    }
                    impl.p(false)
                    // This message appears only when plans data exists but its catalog is null. If
                    // plansUi itself is null, neither this message nor any offer is shown.
                    if (plansUi != null && plansUi.catalog == null) {
                        impl.b0(-1659876308)
                        y1.g8_2.b(x.c_2.V(impl, R.string.pl_no_cargo), null,
                                y1.x5_2.k(impl).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0,
                                262138)
                    } else {
                        impl.b0(72436169)
                    }
                    impl.p(false)
                    val catalog: PlanCatalog?
                    if (plansUi != null) {
                        catalog = plansUi.catalog
                    } else {
                        catalog = null
                    }
                    // With no catalog, the chips and plan options are skipped entirely and the
                    // footer follows directly.
                    if (catalog == null) {
                        impl.b0(83649953)
                        impl.p(false)
                    } else {
                        val offers = catalog.plans
                        val currency = catalog.currency
                        impl.b0(83649954)
                        impl.b0(-745535233)
                        PlansComponents.PlansIntro(impl, 0)
                        impl.p(false)
                        val chipRowPolicy = c1.c1_2.a(c1.l_2.h(small), top, impl, 6)
                        val chipRowHash = impl.T.hashCode()
                        val chipRowLocals = impl.l()
                        val chipRowModifier = n2.a_2.c(impl, Modifier)
                        impl.f0()
                        if (impl.S) {
                            impl.k(nodeFactory)
                        } else {
                            impl.p0()
                        }
                        b2.b_2.A(impl, setMeasurePolicy, chipRowPolicy)
                        b2.b_2.A(impl, setLocalMap, chipRowLocals)
                        if (impl.S || impl.P() != chipRowHash) {
                            Outlines.setCompositeKeyHash(chipRowHash, impl, chipRowHash, setKeyHash)
                        }
                        b2.b_2.A(impl, setModifier, chipRowModifier)
                        // The monthly chip is selected when PlansComponents.isYearlyBilling
                        // reports false. The yearly chip reads the state's Boolean directly, and
                        // each chip has its own StateAction on yearlyBillingState, built once.
                        val monthlySelected = !PlansComponents.isYearlyBilling(yearlyBillingState)
                        var onMonthlyClick = impl.P()
                        if (onMonthlyClick === Composer.Empty) {
                            onMonthlyClick = StateAction(yearlyBillingState, 25)
                            impl.m0(onMonthlyClick)
                        }
                        y1.y0_2.e(monthlySelected, onMonthlyClick as Function0<*>, UiComposables.monthlyLabel, null, false, null, null, null, null, impl, 432)
                        val yearlySelected = yearlyBillingState.value as Boolean
                        var onYearlyClick = impl.P()
                        if (onYearlyClick === Composer.Empty) {
                            onYearlyClick = StateAction(yearlyBillingState, 26)
                            impl.m0(onYearlyClick)
                        }
                        y1.y0_2.e(yearlySelected, onYearlyClick as Function0<*>, UiComposables.yearlyLabel, null, false, null, null, null, null, impl,
                                432)
                        impl.p(true)
                        val freeDescription = x.c_2.V(impl, R.string.pl_ben_gratis)
                        val freeFeatures = b0.j_2.E(PlanFormat.formatPrice(0L, currency))
                        // The !! holds because catalog is only non-null when plansUi is non-null,
                        // and this arm runs only with a catalog.
                        val selectedPlan = plansUi!!.current
                        // The free option is priced by formatting 0 in the catalog currency and
                        // has no click handler (null). It is selected only when the current planId
                        // is "gratis".
                        PlansComponents.PlanOption(R.string.pl_gratis, freeDescription, freeFeatures,
                                (if (selectedPlan != null) selectedPlan.planId else null) == "gratis", null, impl, 199680)
                        impl.b0(-1659844627)
                        // Every offer except "kids" gets its own option, in catalog order. Prices
                        // follow the yearly billing state, so toggling a chip recomposes all
                        // prices.
                        val paidOffers = offers.filter { it.planId != "kids" }
                        for (offer in paidOffers) {
                            val price = PlansComponents.priceLabel(offer, yearlyBillingState.value as Boolean, currency, impl)
                            val seats = offer.seats
                            val planId = offer.planId
                            val features = b0.j_2.E(price)
                            // Known plan ids map to their own description; any other id, including
                            // new ones, falls back to R.string.pl_ben_empresas.
                            val descriptionRes = when (planId) {
                                "familiar" -> R.string.pl_ben_familia
                                "empresarial_plus" -> R.string.pl_ben_empresas_plus
                                "plus" -> R.string.pl_ben_plus
                                else -> R.string.pl_ben_empresas
                            }
                            val description = x.c_2.V(impl, descriptionRes)
                            val seatsPrefix: String
                            // Only "familiar" offers get a seat-count prefix such as the formatted
                            // R.string.pl_personas with 4, followed by " · ", ahead of the
                            // description; other plans get an empty prefix.
                            if (planId == "familiar") {
                                impl.b0(-745497085)
                                seatsPrefix = x.c_2.U(R.string.pl_personas, arrayOf<Any?>(seats), impl) + " \u00b7 "
                                impl.p(false)
                            } else {
                                impl.b0(-1635516208)
                                impl.p(false)
                                seatsPrefix = ""
                            }
                            val nameRes = PlanFormat.planNameRes(seats, planId)
                            val optionText = Outlines.concat(seatsPrefix, description)
                            val defaults = PlanDefaults
                            // Selection matches on planId, and for "familiar" also on seats. With
                            // a current familiar plan of 4 seats, the 4-seat offer is selected and
                            // the 6-seat one is not; for "plus" the seat count is ignored.
                            val isSelected = selectedPlan != null && selectedPlan.planId == planId
                                    && (planId != "familiar" || selectedPlan.seats == seats)
                            impl.b0(-1635161938)
                            val offerChanged = impl.f(offer)
                            var onSelect = impl.P()
                            // Rebuilt when the offer changes, so each option's handler carries its
                            // own offer along with the billing and checkout states.
                            if (offerChanged || onSelect === Composer.Empty) {
                                onSelect = PlanSelectAction(offer, yearlyBillingState, checkoutState, 9)
                                impl.m0(onSelect)
                            }
                            impl.p(false)
                            PlansComponents.PlanOption(nameRes, optionText, features, isSelected, onSelect as Function0<*>, impl, 0)
                        }
                        impl.p(false)
                        // "kids" offers are collapsed into a single option, sorted with
                        // ValueComparator(18), and the option is omitted when none exist.
                        val kidsOffers = offers.filter { it.planId == "kids" }.sortedWith(ValueComparator(18))
                        if (!kidsOffers.isEmpty()) {
                            impl.b0(-745470101)
                            val kidsDescription = x.c_2.V(impl, R.string.pl_ben_kids)
                            impl.b0(-745467365)
                            // Each kids line is a children label followed by ": " and the price.
                            // One seat uses R.string.pl_un_nino; for example, 2 seats uses
                            // R.string.pl_hermanos formatted with 2. Each item opens and closes
                            // its own b0 and p(false) pair.
                            val kidsLines = kidsOffers.map { offer ->
                                val childrenLabel: String
                                if (offer.seats == 1) {
                                    impl.b0(2129724656)
                                    childrenLabel = x.c_2.V(impl, R.string.pl_un_nino)
                                } else {
                                    impl.b0(2129725978)
                                    childrenLabel = x.c_2.U(R.string.pl_hermanos, arrayOf<Any?>(offer.seats), impl)
                                }
                                impl.p(false)
                                childrenLabel + ": " + PlansComponents.priceLabel(offer, yearlyBillingState.value as Boolean, currency, impl)
                            }
                            impl.p(false)
                            // The kids option counts as selected when the current plan has a
                            // kidsCount above zero; with no current plan the count is taken as 0.
                            val kidsSelected = (if (selectedPlan != null) selectedPlan.kidsCount else 0) > 0
                            impl.b0(-1634270595)
                            var onKidsSelect = impl.P()
                            if (onKidsSelect === Composer.Empty) {
                                // The kids handler captures the billing and checkout states only,
                                // so it is built once, unlike the per-offer handlers.
                                onKidsSelect = StatePairAction(yearlyBillingState, checkoutState, 12)
                                impl.m0(onKidsSelect)
                            }
                            impl.p(false)
                            PlansComponents.PlanOption(R.string.pl_kids, kidsDescription, kidsLines, kidsSelected, onKidsSelect as Function0<*>, impl, 3072)
                        } else {
                            impl.b0(-1648050188)
                        }
                        // Closes whichever of the two kids groups was opened. The following empty
                        // pair is followed by the p(false) that closes the impl.b0(83649954) group
                        // opened for the catalog.
                        impl.p(false)
                        impl.b0(-1648050188)
                        impl.p(false)
                        impl.p(false)
                    }
                    // Footer row using the same 8f spacing and top alignment as the chip row.
                    val footerPolicy = c1.c1_2.a(c1.l_2.h(small), top, impl, 6)
                    val footerHash = impl.T.hashCode()
                    val footerLocals = impl.l()
                    val footerModifier = n2.a_2.c(impl, Modifier)
                    val footerFactory = m3.j_2.b
                    impl.f0()
                    if (impl.S) {
                        impl.k(footerFactory)
                    } else {
                        impl.p0()
                    }
                    b2.b_2.A(impl, m3.j_2.e, footerPolicy)
                    b2.b_2.A(impl, m3.j_2.d, footerLocals)
                    val footerSetKeyHash = m3.j_2.f
                    if (impl.S || impl.P() != footerHash) {
                        Outlines.setCompositeKeyHash(footerHash, impl, footerHash, footerSetKeyHash)
                    }
                    b2.b_2.A(impl, m3.j_2.c, footerModifier)
                    var onFooterClick = impl.P()
                    if (onFooterClick === Composer.Empty) {
                        // The footer button toggles footerDialogState and is built once; its shape
                        // uses the 12f rounded corner.
                        onFooterClick = StateAction(footerDialogState, 27)
                        impl.m0(onFooterClick)
                    }
                    y1.x5_2.g(onFooterClick as Function0<*>, null, false, k1.e_2.b(large), null, null, null, UiComposables.footerButtonContent, impl, 805306374,
                            502)
                    impl.b0(-1400190611)
                    impl.p(false)
                    // Each impl.f0 above is matched by one impl.p(true): this one and the two
                    // after PlansFooter close the footer row, the body column and the outer
                    // column, in that order. Adding a layout node needs both calls.
                    impl.p(true)
                    PlansComponents.PlansFooter(impl, 0)
                    impl.p(true)
                    impl.p(true)
                } else {
                    impl.V()
                }
            }
            else -> {
                // Branch 5: the slots are cast back in constructor order and passed unchanged to
                // y1.r1_2.a. Unlike the other branches, this arm does not check changed and calls
                // with b2.b_2.D(1) instead of forwarding it.
                val dateMillis = first as Long?
                val onDateChange = second as Function1<*, *>
                val calendar = third as z1.m_2
                val yearRange = fourth as na.d_2
                val formatter = fifth as y1.b2_2
                val selectableDates = sixth as y1.v1_2
                val colors = seventh as y1.t1_2
                val pickerState = eighth as s2.s_2
                y1.r1_2.a(dateMillis, onDateChange, calendar, yearRange, formatter, selectableDates, colors, pickerState, composer, b2.b_2.D(1))
            }
        }
    }
}
