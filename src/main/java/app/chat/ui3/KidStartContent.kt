/*
 * Draws one of several Compose bodies for the kids start flow, choosing the body from `kind`,
 * which each constructor sets together with five untyped capture slots. `invoke` receives the
 * composer and the change flags, casts the captures back to the types that branch expects, and
 * then does one of two things. It either emits layout nodes itself through `ComposerImpl` or hands
 * the captures to a helper such as a dialog, panel or text button. Click handlers are cached in
 * the composer's remembered slots and rebuilt only when the inputs they compare change. Groups and
 * nodes opened inside a branch are closed in reverse order before it returns.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui3

import app.chat.task.ComposeRuntime as NodeHelpers
import app.theme.*
import y1.*
import b2.*
import actions.StateAction
import activity.CallbackHolder
import i4.k_2 as TextAlign
import android.content.Context
import basics.BaseLambda
import u9.q_2 as Done
import basics.ValuePair
import callbacks.Callback1
import callbacks.Callback2
import collections.Lists
import com.lanledor.chat.kids.R
import j2.k_2 as ComposableLambdas
import kotlin.NoWhenBranchMatchedException as UnmatchedBranchException
import font.FontWeight
import images.ImageViews
import l1.x0_2 as KeyboardOptions
import app.bridge.StateSetter
import java.text.DateFormat
import layout.AlignedPlacement
import c1.l_2 as Arrangements
import c1.z_2 as ColumnPolicies
import layout.LayoutExtras
import layout.PaddingSet
import c1.c1_2 as RowPolicies
import layout.SpacedArrangement
import y1.x5_2 as Buttons
import app.theme.EditionPalette as ColorScheme
import app.theme.ThemeColorsKey as ColorsLocal
import y1.m5_2 as TextFields
import y1.g8_2 as TextViews
import y1.k9_2 as Typography
import y1.l9_2 as TypographyLocal
import models.KidDetail
import models.KidItem
import m3.j_2 as NodeOps
import panels.Panels
import resources.Painters
import x.c_2 as StringResources
import app.chat.task.Composer
import app.chat.task.ComposerDefaults as ComposerConstants
import app.chat.task.ComposerImpl
import app.chat.task.MutableState
import app.chat.task.ComposeRuntime as Updater
import scroll.Scrolling
import u3.n_2 as Semantics
import app.chat.ui3.ResourceDecodeFunction as SemanticsBlock
import k1.e_2 as Shapes
import n2.c_2 as Alignments
import n2.p_2 as EmptyModifier
import n2.a_2 as ModifierMaterializer
import androidx.compose.ui.text.input.PasswordVisualTransformation as PasswordMask
import widgets.KidButtons
import widgets.WidgetConfig
import widgets.WidgetItem

/**
 * Conteúdos compostos do fluxo inicial Kids; `kind` escolhe qual corpo é desenhado
 * com os valores capturados pelo construtor usado.
 */
class KidStartContent : Callback2 {
    /**
     * Selects the branch of `invoke`. Kinds 0, 1, 2, 3, 5 and 6 are fixed by their constructors;
     * the seven-argument constructor supplies it for kind 4 and for the panel branch.
     */
    @JvmField val kind: Int
    /**
     * The five capture slots have no fixed meaning: each constructor stores its arguments in a
     * different order, and the matching branch of `invoke` must cast each slot back to the same
     * type. Changing a constructor's assignment without its branch gives a ClassCastException at
     * composition time.
     */
    @JvmField val firstCapture: Any?
    @JvmField val secondCapture: Any?
    @JvmField val thirdCapture: Any?
    @JvmField val fourthCapture: Any?
    @JvmField val fifthCapture: Any?

    constructor(
        context: Context,
        session: ChatSessionManager,
        holder: CallbackHolder,
        selectedState: MutableState<*>,
        dismissState: MutableState<*>,
    ) {
        // Kind 1 is the duration chooser. Here `fourthCapture` is the selected-value state and
        // `fifthCapture` is the dismiss state, both handed unchanged to each option's click
        // handler.
        kind = 1
        firstCapture = context
        secondCapture = session
        thirdCapture = holder
        fourthCapture = selectedState
        fifthCapture = dismissState
    }

    /**
     * General constructor for kinds with no dedicated constructor. Branch 4 reads `fifth`, `first`
     * and `second` as strings, `third` as a one-argument callback and `fourth` as a no-argument
     * function. The other branch reads them as a widget item, widget config, callback, content
     * callback and modifier.
     */
    constructor(fifth: Any?, first: Any?, second: Any?, third: BaseLambda, fourth: Any?, mask: Int, kind: Int) {
        this.kind = kind
        fifthCapture = fifth
        firstCapture = first
        secondCapture = second
        thirdCapture = third
        fourthCapture = fourth
    }

    /**
     * Kind 3 stores the title, session, both formats and the state. Its branch in `invoke` reads
     * only `secondCapture`, the session.
     */
    constructor(
        title: String,
        contact: KidContact,
        session: ChatSessionManager,
        format: DateFormat,
        secondFormat: DateFormat,
        state: MutableState<*>,
    ) {
        kind = 3
        fifthCapture = title
        secondCapture = session
        firstCapture = format
        thirdCapture = secondFormat
        fourthCapture = state
    }

    /**
     * Kind 5 and kind 6 take the same shape of arguments but put the item and the second model in
     * swapped slots (`firstCapture` versus `fifthCapture`). Their branches cast them back
     * accordingly.
     */
    constructor(
        session: ChatSessionManager,
        item: KidItem,
        account: KidAccount,
        function: Function0<*>,
        state: MutableState<*>,
    ) {
        kind = 5
        secondCapture = session
        firstCapture = item
        fifthCapture = account
        thirdCapture = function
        fourthCapture = state
    }

    constructor(
        session: ChatSessionManager,
        item: KidItem,
        detail: KidDetail,
        function: Function0<*>,
        state: MutableState<*>,
    ) {
        kind = 6
        secondCapture = session
        fifthCapture = item
        firstCapture = detail
        thirdCapture = function
        fourthCapture = state
    }

    /**
     * Kind 2 is the start screen. `fourthCapture` holds the PIN text, `firstCapture` the state
     * toggled by the start button and `thirdCapture` the state toggled by the scan button.
     */
    constructor(
        uiState: ChatUiState,
        pinState: MutableState<*>,
        session: ChatSessionManager,
        startState: MutableState<*>,
        scanState: MutableState<*>,
    ) {
        kind = 2
        fifthCapture = uiState
        fourthCapture = pinState
        secondCapture = session
        firstCapture = startState
        thirdCapture = scanState
    }

    /**
     * Kind 0 is the single confirm button that runs a `KidAction` built from these captures.
     */
    constructor(
        account: KidAccount,
        context: Context,
        session: ChatSessionManager,
        holder: CallbackHolder,
        state: MutableState<*>,
    ) {
        kind = 0
        fifthCapture = account
        firstCapture = context
        secondCapture = session
        thirdCapture = holder
        fourthCapture = state
    }

    /**
     * `o` is the current composer and `o1` the Int change flags for kinds that read them. Every
     * branch that returns yields the shared `Done` instance, not a computed value.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val empty = EmptyModifier.INSTANCE
        // Sentinel returned by `rememberedValue` for a slot never written. Comparing against it by
        // identity tells the first composition apart from later ones.
        val emptyMarker = ComposerConstants.EMPTY
        val done = Done.INSTANCE
        when (kind) {
            0 -> {
                val account = fifthCapture as KidAccount
                val context = firstCapture as Context
                val session = secondCapture as ChatSessionManager
                val holder = thirdCapture as CallbackHolder
                val state = fourthCapture as MutableState<*>
                val composer = o as Composer
                val flags = o1 as Int
                // A low flag pair equal to 2 means the caller reports nothing changed.
                // `shouldExecute` combines that with bit 0 to decide whether the body runs or the
                // previous output is kept through `skipToGroupEnd`.
                val changed = (flags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(flags and 1, changed)) {
                    // Identity comparisons of the four captures. `state` is captured by the
                    // handler but not compared, so a new state object alone does not rebuild
                    // `onClick`.
                    val inputsChanged = impl.changedInstance(account) or impl.changedInstance(context) or
                        impl.changedInstance(session) or impl.changedInstance(holder)
                    var onClick = impl.rememberedValue()
                    // `updateRememberedValue` must run in the same slot position as the
                    // `rememberedValue` read just above it. Otherwise the next composition would
                    // read a different slot.
                    if (inputsChanged || onClick === emptyMarker) {
                        onClick = KidAction(account, context, session, holder, state)
                        impl.updateRememberedValue(onClick)
                    }
                    KidButtons.textButton(onClick as Function0<*>, null, false, null, KidComposables.confirmLabel, impl, 24576, 14)
                } else {
                    impl.skipToGroupEnd()
                }
                return done
            }
            1 -> {
                val context = firstCapture as Context
                val session = secondCapture as ChatSessionManager
                val holder = thirdCapture as CallbackHolder
                val selectedState = fourthCapture as MutableState<*>
                val dismissState = fifthCapture as MutableState<*>
                val composer = o as Composer
                val flags = o1 as Int
                val changed = (flags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(flags and 1, changed)) {
                    // Emits a column node by hand. The node is created on first insertion and
                    // reused afterwards, then given its measure policy, composition locals, key
                    // hash and materialised modifier.
                    val columnPolicy = ColumnPolicies.column(Arrangements.TOP, Alignments.START, impl, 0)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(impl, empty)
                    val factory = NodeOps.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(impl, NodeOps.setMeasurePolicy, columnPolicy)
                    Updater.set(impl, NodeOps.setLocals, localMap)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only on insertion or when the stored value differs,
                    // so an unchanged recomposition does no node update for it.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updater.set(impl, NodeOps.setModifier, columnModifier)
                    // Replace group around the option loop. `end(false)` after the loop closes it,
                    // and the following `end(true)` closes the column node.
                    impl.startReplaceGroup(-253981058)
                    // Opções de duração: minutos e o texto mostrado
                    val options = arrayOf(
                        ValuePair(15, R.string.fam_15min),
                        ValuePair(60, R.string.fam_1h),
                        ValuePair(480, R.string.fam_8h),
                    )
                    // Each option is a pair of minutes and a string resource. For `ValuePair(60,
                    // R.string.fam_1h)`, `minutes` is 60 and `labelRes` is that string's id.
                    for (option in Lists.asList(options) as List<ValuePair>) {
                        val minutes = (option.first as Number).toInt()
                        val labelRes = (option.second as Number).toInt()
                        val rowWidth = androidx.compose.foundation.layout.c_2.d(empty, 1.0f)
                        // The option's minutes are compared as well as the shared captures. Each
                        // iteration reads and writes the next remembered slot in turn, so a row
                        // that receives a different duration gets a fresh handler.
                        val optionChanged = impl.changedInt(minutes) or impl.changedInstance(context) or
                            impl.changedInstance(session) or impl.changedInstance(holder)
                        var onClick = impl.rememberedValue()
                        if (optionChanged || onClick === emptyMarker) {
                            // The handler carries the option's minutes plus both states, so one
                            // click can record the choice and use the dismiss state.
                            onClick = DurationOptionClick(minutes, context, session, holder, selectedState, dismissState)
                            impl.updateRememberedValue(onClick)
                        }
                        // The remembered handler is passed in while building `rowModifier`, which
                        // then becomes the row node's modifier below.
                        val rowModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.a_2.e(rowWidth, false, null, onClick as Function0<*>, 15),
                            0.0f, 10f, 1,
                        )
                        val rowPolicy = RowPolicies.row(Arrangements.START, Alignments.TOP, impl, 0)
                        val rowKeyHash = impl.compoundKeyHash.hashCode()
                        val rowLocalMap = impl.currentLocalMap()
                        val rowMaterialized = ModifierMaterializer.materialize(impl, rowModifier)
                        val rowFactory = NodeOps.factory
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(rowFactory)
                        } else {
                            impl.useNode()
                        }
                        Updater.set(impl, NodeOps.setMeasurePolicy, rowPolicy)
                        Updater.set(impl, NodeOps.setLocals, rowLocalMap)
                        val rowSetKeyHash = NodeOps.setKeyHash
                        if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                            NodeHelpers.updateKeyHash(rowKeyHash, impl, rowKeyHash, rowSetKeyHash)
                        }
                        Updater.set(impl, NodeOps.setModifier, rowMaterialized)
                        TextViews.text(
                            StringResources.stringResource(impl, labelRes), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            (impl.consume(TypographyLocal.LOCAL) as Typography).bodyStyle, impl, 0, 0, 131070,
                        )
                        // Closes this option's row node before the next iteration opens another.
                        impl.end(true)
                    }
                    impl.end(false)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return done
            }
            2 -> {
                val uiState = fifthCapture as ChatUiState
                val mode = uiState.mode
                val pinState = fourthCapture as MutableState<*>
                val session = secondCapture as ChatSessionManager
                val startState = firstCapture as MutableState<*>
                val scanState = thirdCapture as MutableState<*>
                val composer = o as Composer
                val flags = o1 as Int
                val changed = (flags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(flags and 1, changed)) {
                    // Screen modifier: the padded base is wrapped with vertical scrolling on a
                    // scroll state remembered in this composer, then given the value 28f.
                    val screenModifier = androidx.compose.foundation.layout.a_2.k(
                        Scrolling.verticalScroll(
                            LayoutExtras.safePadding(LayoutExtras.statusPadding(androidx.compose.foundation.layout.c_2.c)),
                            Scrolling.rememberScrollState(impl), true,
                        ),
                        28f,
                    )
                    val startArrangement = Arrangements.START
                    val spacing = 16f
                    val centerVertically = Alignments.CENTER_VERTICALLY
                    // Children are spaced 16f apart and centred horizontally. The same `spacing`
                    // value later sets the rounded corner size of both buttons.
                    val columnPolicy = ColumnPolicies.column(
                        SpacedArrangement(spacing, false, AlignedPlacement(centerVertically, 0)),
                        Alignments.CENTER_HORIZONTALLY, impl, 54,
                    )
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(impl, screenModifier)
                    val factory = NodeOps.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(impl, NodeOps.setMeasurePolicy, columnPolicy)
                    Updater.set(impl, NodeOps.setLocals, localMap)
                    val setKeyHash = NodeOps.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updater.set(impl, NodeOps.setModifier, columnModifier)
                    ImageViews.image(
                        Painters.painterResource(impl, R.drawable.chatoperia_logo), null,
                        androidx.compose.foundation.layout.c_2.n(empty, 120f), null, null, 0.0f, impl, 432, 120,
                    )
                    val busy = uiState.busy
                    // Ordinal 0 draws the start step and ordinal 1 the PIN step. Any other ordinal
                    // opens and closes its own replace group, then throws
                    // `NoWhenBranchMatchedException`.
                    val ordinal = mode.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            impl.startReplaceGroup(-926262577)
                            impl.end(false)
                            throw UnmatchedBranchException()
                        }
                        // PIN step: title, muted body text, a gap, the masked PIN field, a submit
                        // button and a back button, all inside replace group 1351404358.
                        impl.startReplaceGroup(1351404358)
                        val titleArgs = arrayOf<Any>()
                        val appContext = TextResources.appContext
                        val title = TextResources.get(R.string.kidstart_pin_titulo, *titleArgs)
                        val typographyLocal = TypographyLocal.LOCAL
                        val titleStyle = (impl.consume(typographyLocal) as Typography).titleStyle
                        TextViews.text(
                            title, null, 0L, 0L, FontWeight.BOLD, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, titleStyle, impl,
                            1572864, 0, 129982,
                        )
                        val body = TextResources.get(R.string.kidstart_pin_texto, *arrayOf<Any>())
                        val bodyStyle = (impl.consume(typographyLocal) as Typography).bodyStyle
                        TextViews.text(
                            body, null, (impl.consume(ColorsLocal.LOCAL) as ColorScheme).mutedColor, 0L, null, null, 0L,
                            TextAlign(3), 0L, 0, false, 0, 0, bodyStyle, impl, 0, 0, 130042,
                        )
                        KidSpacers.gap(impl, 0)
                        val pin = pinState.value as String
                        // `PasswordMask` shows the entered PIN masked while `pinState` keeps the
                        // plain text.
                        val mask = PasswordMask()
                        val keyboard = KeyboardOptions(0, 8, 7, 115)
                        val fieldModifier = androidx.compose.foundation.layout.c_2.d(empty, 1.0f)
                        // The field's change handler writes into `pinState`. It is rebuilt only
                        // when a different state object is passed.
                        val pinChanged = impl.changed(pinState)
                        var onPinChange = impl.rememberedValue()
                        if (pinChanged || onPinChange === emptyMarker) {
                            onPinChange = StateSetter(pinState as MutableState<Any?>, 13)
                            impl.updateRememberedValue(onPinChange)
                        }
                        TextFields.outlinedField(
                            pin, onPinChange as Callback1, fieldModifier, false, null, KidComposables.pinLabel, null, null, null,
                            null, null, false, mask, keyboard, null, true, 0, 0, null, null, impl, 1573248, 12779520, 8208312,
                        )
                        // PIN aceito com 4 a 8 dígitos
                        val length = (pinState.value as String).length
                        // Only the length is tested, together with `busy`. "1234" (4) and
                        // "12345678" (8) enable submit while not busy, "123" and "123456789" (9)
                        // do not, and any PIN is refused while `busy` is true.
                        val canSubmit = 4 <= length && length < 9 && !busy
                        val shape = Shapes.rounded(spacing)
                        val buttonModifier = androidx.compose.foundation.layout.c_2.h(
                            androidx.compose.foundation.layout.c_2.d(empty, 1.0f), 56f, 0.0f, 2,
                        )
                        // Submit reads the PIN through `pinState` at click time, so typing does
                        // not rebuild the handler; only a new session or state object does.
                        val submitChanged = impl.changedInstance(session) or impl.changed(pinState)
                        var onSubmit = impl.rememberedValue()
                        if (submitChanged || onSubmit === emptyMarker) {
                            onSubmit = PinSubmit(session, pinState as MutableState<Any?>, 0)
                            impl.updateRememberedValue(onSubmit)
                        }
                        // The button's label is a composable lambda remembered under a fixed key.
                        // Its `ButtonLabel` receives `uiState` and selector 1, while the start
                        // button uses selector 0.
                        Buttons.button(
                            onSubmit as Function0<*>, buttonModifier, canSubmit, shape, null, null, null, null,
                            ComposableLambdas.remember(1479065772, ButtonLabel(uiState, 1), impl), impl, 805306416, 496,
                        )
                        val backChanged = impl.changedInstance(session)
                        var onBack = impl.rememberedValue()
                        if (backChanged || onBack === emptyMarker) {
                            // Back leaves the PIN step for the code: FamilyActionTask 15 (SessionAction 10 here reads a settings file)
                            onBack = { session.submitTask(1, FamilyActionTask(15, session)) }
                            impl.updateRememberedValue(onBack)
                        }
                        KidButtons.textButton(onBack as Function0<*>, null, false, null, KidComposables.backLabel, impl, 24576, 14)
                        impl.end(false)
                    } else {
                        // Start step: title, muted body and one start button, all inside replace
                        // group 1350642750.
                        impl.startReplaceGroup(1350642750)
                        val titleArgs = arrayOf<Any>()
                        val appContext = TextResources.appContext
                        val title = TextResources.get(R.string.kidstart_titulo, *titleArgs)
                        val typographyLocal = TypographyLocal.LOCAL
                        val titleStyle = (impl.consume(typographyLocal) as Typography).titleStyle
                        TextViews.text(
                            title, null, 0L, 0L, FontWeight.BOLD, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, titleStyle, impl,
                            1572864, 0, 129982,
                        )
                        val body = TextResources.get(R.string.kidstart_texto, *arrayOf<Any>())
                        val bodyStyle = (impl.consume(typographyLocal) as Typography).bodyStyle
                        TextViews.text(
                            body, null, (impl.consume(ColorsLocal.LOCAL) as ColorScheme).mutedColor, 0L, null, null, 0L,
                            TextAlign(3), 0L, 0, false, 0, 0, bodyStyle, impl, 0, 0, 130042,
                        )
                        val enabled = !busy
                        val shape = Shapes.rounded(spacing)
                        val buttonModifier = androidx.compose.foundation.layout.c_2.h(
                            androidx.compose.foundation.layout.c_2.d(empty, 1.0f), 56f, 0.0f, 2,
                        )
                        // No inputs are compared, so the `StateAction` is built once per slot and
                        // keeps the `startState` captured at first composition.
                        var onStart = impl.rememberedValue()
                        if (onStart === emptyMarker) {
                            onStart = StateAction(startState, 22)
                            impl.updateRememberedValue(onStart)
                        }
                        Buttons.button(
                            onStart as Function0<*>, buttonModifier, enabled, shape, null, null, null, null,
                            ComposableLambdas.remember(-1946633867, ButtonLabel(uiState, 0), impl), impl, 805306422, 496,
                        )
                        impl.end(false)
                    }
                    // Two distinct group keys for absent and present messages let the runtime
                    // treat showing and hiding the error as a change of group.
                    val message = uiState.message
                    if (message == null) {
                        impl.startReplaceGroup(1352744859)
                    } else {
                        impl.startReplaceGroup(1352744860)
                        val alertColor = (impl.consume(ColorsLocal.LOCAL) as ColorScheme).alertColor
                        val smallStyle = (impl.consume(TypographyLocal.LOCAL) as Typography).smallStyle
                        val messageModifier = androidx.compose.foundation.layout.c_2.d(empty, 1.0f)
                        // The semantics block holds no captures, so it is created once and reused.
                        var semanticsBlock = impl.rememberedValue()
                        if (semanticsBlock === emptyMarker) {
                            semanticsBlock = SemanticsBlock(23)
                            impl.updateRememberedValue(semanticsBlock)
                        }
                        TextViews.text(
                            message, Semantics.withSemantics(messageModifier, false, semanticsBlock as Callback1), alertColor,
                            0L, null, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, smallStyle, impl, 0, 0, 130040,
                        )
                    }
                    // Closes whichever message group was opened above.
                    impl.end(false)
                    // The scan entry point is shown only in `SCAN` mode, after a 24f spacer, and
                    // is disabled while `busy` is true.
                    if (mode == KidStartMode.SCAN) {
                        impl.startReplaceGroup(1353062424)
                        LayoutExtras.spacer(impl, androidx.compose.foundation.layout.c_2.f(empty, 24f))
                        // Like the start handler, this `StateAction` is remembered without an
                        // input check and keeps the first `scanState` it saw.
                        var onScan = impl.rememberedValue()
                        if (onScan === emptyMarker) {
                            onScan = StateAction(scanState, 23)
                            impl.updateRememberedValue(onScan)
                        }
                        KidButtons.textButton(onScan as Function0<*>, null, !busy, null, KidComposables.scanLabel, impl, 24582, 10)
                    } else {
                        // Empty replace group with its own key so the non-scan case still consumes
                        // one group at this position.
                        impl.startReplaceGroup(1348340101)
                    }
                    impl.end(false)
                    // Closes the screen column node opened before the logo.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return done
            }
            3 -> {
                val session = secondCapture as ChatSessionManager
                val composer = o as Composer
                val flags = o1 as Int
                val changed = (flags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(flags and 1, changed)) {
                    // Builds an outer column, then inside it a row holding the back button. All
                    // three nodes use the same factory and node setters.
                    val outerModifier = LayoutExtras.barsPadding(empty)
                    val top = Arrangements.TOP
                    val start = Alignments.START
                    val outerPolicy = ColumnPolicies.column(top, start, impl, 0)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentLocalMap()
                    val outerMaterialized = ModifierMaterializer.materialize(impl, outerModifier)
                    val factory = NodeOps.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    Updater.set(impl, setMeasurePolicy, outerPolicy)
                    val setLocals = NodeOps.setLocals
                    Updater.set(impl, setLocals, localMap)
                    val setKeyHash = NodeOps.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    Updater.set(impl, setModifier, outerMaterialized)
                    val rowWidth = androidx.compose.foundation.layout.c_2.d(empty, 1.0f)
                    val padding = 8f
                    // The same 8f value is passed twice here and reused as the title column's
                    // offset.
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(rowWidth, padding, padding)
                    val centerVertically = Alignments.CENTER_VERTICALLY
                    // Row content is vertically centred. The policy is created with flags 48,
                    // while the outer column uses 0.
                    val rowPolicy = RowPolicies.row(Arrangements.START, centerVertically, impl, 48)
                    val rowKeyHash = impl.compoundKeyHash.hashCode()
                    val rowLocalMap = impl.currentLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(impl, rowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(impl, setMeasurePolicy, rowPolicy)
                    Updater.set(impl, setLocals, rowLocalMap)
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        NodeHelpers.updateKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    Updater.set(impl, setModifier, rowMaterialized)
                    val zero = 0f
                    // Zero padding on all four sides together with the 40f modifier gives the back
                    // icon button no inner padding.
                    val noPadding = PaddingSet(zero, zero, zero, zero)
                    val backModifier = androidx.compose.foundation.layout.c_2.n(empty, 40f)
                    // The back handler is a `SessionAction` with code 25 on the captured session,
                    // rebuilt only when a different session instance is captured.
                    val backChanged = impl.changedInstance(session)
                    var onBack = impl.rememberedValue()
                    if (backChanged || onBack === emptyMarker) {
                        onBack = SessionAction(25, session)
                        impl.updateRememberedValue(onBack)
                    }
                    KidButtons.textButton(onBack as Function0<*>, backModifier, false, noPadding, ToolbarComposables.backIcon, impl, 27696, 4)
                    val titleModifier = androidx.compose.foundation.layout.a_2.o(empty, padding, 0.0f, 0.0f, 0.0f, 14)
                    val titlePolicy = ColumnPolicies.column(top, start, impl, 0)
                    val titleKeyHash = impl.compoundKeyHash.hashCode()
                    val titleLocalMap = impl.currentLocalMap()
                    val titleMaterialized = ModifierMaterializer.materialize(impl, titleModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(impl, setMeasurePolicy, titlePolicy)
                    Updater.set(impl, setLocals, titleLocalMap)
                    if (impl.inserting || impl.rememberedValue() != titleKeyHash) {
                        NodeHelpers.updateKeyHash(titleKeyHash, impl, titleKeyHash, setKeyHash)
                    }
                    Updater.set(impl, setModifier, titleMaterialized)
                    throw NullPointerException()
                }
                // Reached when `shouldExecute` declines, keeping the previous output for this
                // group.
                impl.skipToGroupEnd()
                return done
            }
            4 -> {
                // Three strings, a callback and a function go to the input dialog in the order the
                // dialog expects. `o1` is ignored, and fixed flags from
                // `updateChangedFlags(24577)` are passed instead.
                val first = fifthCapture as String
                val second = firstCapture as String
                val third = secondCapture as String
                val callback = thirdCapture as Callback1
                val function = fourthCapture as Function0<*>
                val composer = o as Composer
                Dialogs.inputDialog(first, second, third, callback, function, composer, Updater.updateChangedFlags(24577))
                return done
            }
            5 -> {
                val session = secondCapture as ChatSessionManager
                val item = firstCapture as KidItem
                val account = fifthCapture as KidAccount
                val function = thirdCapture as Function0<*>
                val state = fourthCapture as MutableState<*>
                val composer = o as Composer
                val flags = o1 as Int
                val changed = (flags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(flags and 1, changed)) {
                    // Session and account are compared by identity, while `item` and `function` go
                    // through `changed`, which compares by equality. `state` is captured but not
                    // compared.
                    val inputsChanged = impl.changedInstance(session) or impl.changed(item) or
                        impl.changedInstance(account) or impl.changed(function)
                    var onClick = impl.rememberedValue()
                    if (inputsChanged || onClick === emptyMarker) {
                        // Action tag 17 distinguishes this handler from the detail variant below,
                        // which uses 18 with the same argument shape.
                        val action = KidAction(session, item, account, function, state, 17)
                        impl.updateRememberedValue(action)
                        onClick = action
                    }
                    KidButtons.textButton(onClick as Function0<*>, null, false, null, KidComposables.itemActionLabel, impl, 24576, 14)
                } else {
                    impl.skipToGroupEnd()
                }
                return done
            }
            6 -> {
                val session = secondCapture as ChatSessionManager
                val item = fifthCapture as KidItem
                val detail = firstCapture as KidDetail
                val function = thirdCapture as Function0<*>
                val state = fourthCapture as MutableState<*>
                val composer = o as Composer
                val flags = o1 as Int
                val changed = (flags and 3) != 2
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(flags and 1, changed)) {
                    // Same rebuild rule as kind 5, with `detail` taking the account's place and
                    // compared by equality.
                    val inputsChanged = impl.changedInstance(session) or impl.changed(item) or
                        impl.changed(detail) or impl.changed(function)
                    var onClick = impl.rememberedValue()
                    if (inputsChanged || onClick === emptyMarker) {
                        val action = KidAction(session, item, detail, function, state, 18)
                        impl.updateRememberedValue(action)
                        onClick = action
                    }
                    KidButtons.textButton(onClick as Function0<*>, null, false, null, KidComposables.detailActionLabel, impl, 24576, 14)
                } else {
                    impl.skipToGroupEnd()
                }
                return done
            }
            else -> {
                // Fallback for any kind not listed above, including those passed to the general
                // constructor. It forwards to `Panels.panel` with fixed flags from
                // `updateChangedFlags(3073)` and ignores `o1`.
                val item = fifthCapture as WidgetItem
                val config = firstCapture as WidgetConfig
                val callback = secondCapture as Callback1
                val content = thirdCapture as Callback2
                val modifier = fourthCapture as androidx.compose.ui.Modifier
                val composer = o as Composer
                Panels.panel(item, config, callback, content, modifier, composer, Updater.updateChangedFlags(3073))
                return done
            }
        }
    }
}
