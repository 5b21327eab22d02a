/*
 * Bundles four composable bodies behind one three-argument function, with id choosing the body and
 * the four fields meaning different things in each case. Case 0 turns a text field's focus,
 * selection and cursor brush into a blinking-cursor draw modifier. Cases 1 and 2 each emit two
 * dropdown menu items. Any other id emits one animated, semantics-tagged box node around a content
 * lambda. Each case takes p2 as the ComposerImpl and p3 as integer change flags. Each caches
 * values by reading rememberedValue, rebuilding when a key changed or the slot holds
 * ComposerConstants.empty, then writing it back; slots are read in order, so that order must not
 * change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.bridge

import b2.*
import accessibility.SemanticsLambda
import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import androidx.compose.animation.core.Animatable
import animation.Animatables
import app.chat.ui3.ActionLambda
import chat.ChatUiState
import chat.CompositionHelpers
import chat.MenuContents
import app.chat.ui3.PeerView
import app.chat.ui3.PendingRequestAction
import app.chat.ui3.ResetSelectionAction
import chat.ScaleAnimationCoroutine
import effects.SuspendTask
import c1.r_2 as BoxLayouts
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import material.DropdownMenus
import material.MotionSchemes
import material.NavDestination
import material.Navigator
import motion.MotionSchemeKey
import m3.j_2 as UiNodeSetters
import platform.CompositionLocals
import platform.WindowInfoImpl
import app.chat.task.Composer
import app.chat.task.ComposerDefaults as ComposerConstants
import app.chat.task.ComposerImpl
import app.chat.task.MutableState
import app.chat.task.ComposeRuntime as RuntimeHelpers
import u3.n_2 as SemanticsModifiers
import androidx.compose.ui.text.TextRange
import textfield.CursorAnimationState
import ui.Alignment
import n2.a_2 as ComposedModifier
import n2.p_2 as EmptyModifier
import ui.Modifier

/**
 * peer, state, action and trigger are untyped slots cast to a different type in each case; any id
 * other than 0, 1 or 2 falls to the navigation-item body.
 */
class ComposeLambda(
    val peer: Any?,
    val state: Any?,
    val action: Any?,
    val trigger: Any?,
    val id: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the case 2 instance: the controller becomes peer, secondState becomes state, and
     * fourthState and fifthState become action and trigger.
     */
    constructor(
        controller: PeerView,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        fifthState: MutableState<Any?>,
    ) : this(controller, secondState, fourthState, fifthState, 2)

    /**
     * Every branch casts its arguments, so a caller passing other types gets a ClassCastException;
     * case 0 returns a Modifier and the others return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (id) {
            0 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // In case 0, state is the field's focus holder, peer the cursor brush, action the
                // current TextFieldValue and trigger the OffsetMapping used when drawing.
                val fieldState = state as TextFieldState
                val brush = peer as SolidColor
                val value = action as TextFieldValue
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(-84507373)
                val animate = impl.consume(CompositionLocals.localAnimateCursor) as Boolean
                val animateChanged = impl.changedBoolean(animate)
                var cursorState = impl.rememberedValue()
                val empty = ComposerConstants.empty
                // The cursor state is recreated whenever the localAnimateCursor value flips, so
                // toggling animation starts from a fresh state.
                if (animateChanged || cursorState === empty) {
                    cursorState = CursorAnimationState(animate)
                    impl.updateRememberedValue(cursorState)
                }
                val cursorAnimation = cursorState as CursorAnimationState
                // 16L is the brush colour for which no cursor is drawn
                val brushSpecified = brush.color != 16L
                val result: Modifier
                // The cursor is drawn only when all four checks hold: window focused, field
                // focused, a collapsed selection such as TextRange(3, 3) rather than (3, 5), and a
                // brush colour other than 16L. Otherwise EmptyModifier is returned in place of the
                // incoming modifier.
                if ((impl.consume(CompositionLocals.localWindowInfo) as WindowInfoImpl).windowFocused.value as Boolean &&
                    fieldState.hasFocus() && TextRange.collapsed(value.selection) && brushSpecified
                ) {
                    impl.startReplaceGroup(-707487962)
                    val text = value.text
                    val selection = value.selection
                    val range = TextRange(selection)
                    val cursorChanged = impl.changedInstance(cursorAnimation)
                    var blinkTask = impl.rememberedValue()
                    if (cursorChanged || blinkTask === empty) {
                        blinkTask = SuspendTask(cursorAnimation, null, 4)
                        impl.updateRememberedValue(blinkTask)
                    }
                    // The text and a copy of the selection are passed as keys alongside the
                    // remembered blink task.
                    RuntimeHelpers.launchedEffect(text, range, blinkTask as (Any?, Any?) -> Any?, impl)
                    val changed = impl.changedInstance(cursorAnimation) or impl.changedInstance(trigger as OffsetMapping)
                    // The non-short-circuit or evaluates every changed check each time, and the
                    // draw block is rebuilt if the value, cursor state, offset mapping, field
                    // state or brush differs.
                    val anyChanged = impl.changed(value) or changed or impl.changedInstance(fieldState) or impl.changed(brush)
                    val offsetMapping = trigger as OffsetMapping
                    val currentValue = action as TextFieldValue
                    var drawBlock = impl.rememberedValue()
                    if (anyChanged || drawBlock === empty) {
                        val cursorDraw = CursorDrawLambda(cursorAnimation, offsetMapping, currentValue, fieldState, brush, 0)
                        impl.updateRememberedValue(cursorDraw)
                        drawBlock = cursorDraw
                    }
                    result = DrawModifierKt.drawWithContent(modifier, drawBlock as (Any?) -> Any?)
                    impl.end(false)
                } else {
                    // The empty replace group gives the no-cursor branch its own group next to the
                    // drawing branch; each startReplaceGroup has exactly one end(false) on every
                    // path.
                    impl.startReplaceGroup(-705473241)
                    impl.end(false)
                    result = EmptyModifier.INSTANCE
                }
                impl.end(false)
                return result
            }

            // Case 1 reads peer as the ChatUiState, state as the PeerView controller, action as
            // the target state and trigger as a second state.
            1 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                val target = action as MutableState<Any?>
                val uiState = peer as ChatUiState
                val controller = state as PeerView
                val impl = composer as ComposerImpl
                // shouldExecute gets the low flag bit and whether bits 0x11 differ from exactly
                // 0x10: flags 0x10 give false, 0 or 0x11 give true; when it refuses,
                // skipToGroupEnd keeps the previous output.
                if (impl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val firstItem = MenuContents.optionsFirstItem
                    val firstChanged = impl.changedInstance(uiState) or impl.changed(controller)
                    var firstClick = impl.rememberedValue()
                    val empty = ComposerConstants.empty
                    if (firstChanged || firstClick === empty) {
                        firstClick = PendingRequestAction(uiState, controller, target, 1)
                        impl.updateRememberedValue(firstClick)
                    }
                    DropdownMenus.menuItem(firstItem, firstClick as () -> Any?, null, null, false, null, null, impl, 6, 508)
                    val secondItem = MenuContents.optionsSecondItem
                    val secondChanged = impl.changed(controller)
                    val other = trigger as MutableState<Any?>
                    var secondClick = impl.rememberedValue()
                    if (secondChanged || secondClick === empty) {
                        // The second handler is keyed only on the controller, so replacing just
                        // the target or other state does not rebuild it.
                        secondClick = ResetSelectionAction(controller, other, target, 0)
                        impl.updateRememberedValue(secondClick)
                    }
                    DropdownMenus.menuItem(secondItem, secondClick as () -> Any?, null, null, false, null, null, impl, 6, 508)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            // Case 2 uses the secondary constructor's layout: state is the target given to both
            // handlers, and action and trigger are the states given to the first and second
            // handler.
            2 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                val target = state as MutableState<Any?>
                val controller = peer as PeerView
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // An empty replace group comes first, then only the first menu item sits
                    // inside its own group; the second item is emitted at the outer level.
                    impl.startReplaceGroup(-1534745353)
                    impl.end(false)
                    impl.startReplaceGroup(1756859972)
                    val firstItem = MenuContents.messageFirstItem
                    val firstChanged = impl.changed(controller)
                    val firstState = action as MutableState<Any?>
                    var firstClick = impl.rememberedValue()
                    val empty = ComposerConstants.empty
                    if (firstChanged || firstClick === empty) {
                        firstClick = ResetSelectionAction(controller, firstState, target, 1)
                        impl.updateRememberedValue(firstClick)
                    }
                    DropdownMenus.menuItem(firstItem, firstClick as () -> Any?, null, null, false, null, null, impl, 6, 508)
                    impl.end(false)
                    val secondItem = MenuContents.messageSecondItem
                    val secondChanged = impl.changed(controller)
                    val secondState = trigger as MutableState<Any?>
                    var secondClick = impl.rememberedValue()
                    if (secondChanged || secondClick === empty) {
                        secondClick = ResetSelectionAction(controller, secondState, target, 2)
                        impl.updateRememberedValue(secondClick)
                    }
                    DropdownMenus.menuItem(secondItem, secondClick as () -> Any?, null, null, false, null, null, impl, 6, 508)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // The default case takes p1 as the child content, trigger as an optional label,
                // action as the Navigator, peer as this item's destination and state as the
                // currently selected one.
                val content = p1 as (Any?, Any?) -> Any?
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                val label = trigger as String?
                val navigator = action as Navigator?
                val destination = peer as NavDestination?
                // record whether the content parameter changed
                if ((flags and 6) == 0) {
                    // For example flags 0 with a new content instance become 4, with the same
                    // instance 2; flags that already carry bit 2 or 4 are kept.
                    flags = flags or if ((composer as ComposerImpl).changedInstance(content)) 4 else 2
                }
                val impl = composer as ComposerImpl
                // The second argument is false only when bits 0x13 equal exactly 0x12: flags 0x12
                // give false, 0x14 give true.
                if (impl.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // Plain equality, so two null destinations also count as selected.
                    val selected = destination == state as NavDestination?
                    val fadeSpec = MotionSchemes.spec(MotionSchemeKey.FastEffects, impl)
                    val clickChanged = impl.changed(destination) or impl.changedInstance(navigator)
                    var onClick = impl.rememberedValue()
                    val empty = ComposerConstants.empty
                    if (clickChanged || onClick === empty) {
                        onClick = ActionLambda(19, destination, navigator)
                        impl.updateRememberedValue(onClick)
                    }
                    val click = onClick as () -> Any?
                    var alphaHolder = impl.rememberedValue()
                    // Remembered without keys, so the start value (1 unselected, 0 selected) is
                    // fixed by the first composition; later selection changes reach it only
                    // through the task below.
                    if (alphaHolder === empty) {
                        alphaHolder = Animatables.create(if (!selected) 1.0f else 0.0f)
                        impl.updateRememberedValue(alphaHolder)
                    }
                    val alpha = alphaHolder as Animatable<*, *>
                    val alphaChanged = impl.changedInstance(alpha) or impl.changedBoolean(selected) or
                        impl.changedInstance(fadeSpec) or impl.changed(click)
                    var alphaTask = impl.rememberedValue()
                    if (alphaChanged || alphaTask === empty) {
                        // The alpha task also carries the click handler, and keyedEffect receives
                        // selected as its key.
                        alphaTask = AnimationCoroutine(alpha, selected, fadeSpec, click, null)
                        impl.updateRememberedValue(alphaTask)
                    }
                    RuntimeHelpers.keyedEffect(impl, alphaTask as (Any?, Any?) -> Any?, selected)
                    val alphaState = alpha.internalState
                    val scaleSpec = MotionSchemes.spec(MotionSchemeKey.FastSpatial, impl)
                    var scaleHolder = impl.rememberedValue()
                    if (scaleHolder === empty) {
                        // Scale starts at 1 unselected or 0.8 selected and, like alpha, is
                        // remembered once.
                        scaleHolder = Animatables.create(if (!selected) 1.0f else 0.8f)
                        impl.updateRememberedValue(scaleHolder)
                    }
                    val scale = scaleHolder as Animatable<*, *>
                    val scaleChanged = impl.changedInstance(scale) or impl.changedBoolean(selected) or impl.changedInstance(scaleSpec)
                    var scaleTask = impl.rememberedValue()
                    if (scaleChanged || scaleTask === empty) {
                        val task = ScaleAnimationCoroutine(scale, selected, scaleSpec, null, 1)
                        impl.updateRememberedValue(task)
                        scaleTask = task
                    }
                    RuntimeHelpers.keyedEffect(impl, scaleTask as (Any?, Any?) -> Any?, selected)
                    val scaleState = scale.internalState
                    val scaleX = (scaleState.valueState.value as Number).toFloat()
                    val scaleY = (scaleState.valueState.value as Number).toFloat()
                    val alphaValue = (alphaState.valueState.value as Number).toFloat()
                    // Both axes use the same scale value, and the layer starts from EmptyModifier,
                    // so no caller modifier reaches this node.
                    val layered = GraphicsLayerModifierKt.graphicsLayer(
                        EmptyModifier.INSTANCE, scaleX, scaleY, alphaValue,
                        0.0f, null, 131064,
                    )
                    val semanticsChanged = impl.changedBoolean(selected) or impl.changed(destination) or impl.changed(label)
                    var semanticsBlock = impl.rememberedValue()
                    if (semanticsChanged || semanticsBlock === empty) {
                        semanticsBlock = SemanticsLambda(selected, label, destination, 6)
                        impl.updateRememberedValue(semanticsBlock)
                    }
                    val itemModifier = SemanticsModifiers.semantics(layered, false, semanticsBlock as (Any?) -> Any?)
                    // A box measure policy, the compound key hash and the current locals are
                    // gathered before the node opens.
                    val measurePolicy = BoxLayouts.measurePolicy(Alignment.boxAlignment, false)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(impl, itemModifier)
                    val factory = UiNodeSetters.factory
                    // A node is created through the factory only while inserting; otherwise the
                    // existing node is reused and its properties set again.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeHelpers.setNodeProperty(impl, UiNodeSetters.measurePolicySetter, measurePolicy)
                    RuntimeHelpers.setNodeProperty(impl, UiNodeSetters.localMapSetter, localMap)
                    val keyHashSetter = UiNodeSetters.keyHashSetter
                    // The key hash is written on insertion or when the current slot holds a
                    // different value.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        CompositionHelpers.applyKeyHash(keyHash, impl, keyHash, keyHashSetter)
                    }
                    RuntimeHelpers.setNodeProperty(impl, UiNodeSetters.modifierSetter, materialized)
                    // The child receives only the 0xe bits of flags, including the content-change
                    // bit set above; end(true) then closes the node.
                    content(impl, flags and 0xe)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
