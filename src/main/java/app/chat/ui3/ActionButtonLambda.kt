/*
 * Supplies the composable body of an action button as a two-argument function that takes a
 * composer and change flags, with two variants picked by kind. Each variant reads a loading flag
 * and an input holder to decide whether the button is enabled. It caches its click action in the
 * composer's remembered slot and rebuilds that action only when a captured key changes. Variant 0
 * requires a non-empty selection set and shows the confirm content; variant 1 requires edited,
 * non-blank text and shows the rename content.
 */
package app.chat.ui3

import b2.*
import app.chat.common.ChatButtons
import app.chat.task.Composer as ComposerApi
import app.chat.task.ComposerEmpty
import app.chat.task.ComposerImpl as ComposerEngine
import app.chat.task.MutableValue
import app.chat.task.ValueHolder
import ia.TwoArgFunction
import u9.q_2 as UnitValue
import qa.j_2 as TextChecks

// Composable content of the sheet action buttons; [kind] selects which body runs.
class ActionButtonLambda : TwoArgFunction {
    /**
     * Either 0 or 1, fixed by whichever constructor ran; invoke branches on it, and any value
     * other than 0 takes the second branch.
     */
    @JvmField val kind: Int
    /**
     * In kind 0 it is handed to the click action and is a cache key; in kind 1 it is only compared
     * with the trimmed input.
     */
    @JvmField val text: String?
    @JvmField val viewModel: ChatViewModel?
    @JvmField val onDone: Function0<*>?
    @JvmField val loadingState: MutableValue?
    @JvmField val inputState: MutableValue?

    constructor(
        text: String?,
        viewModel: ChatViewModel?,
        onDone: Function0<*>?,
        loadingState: MutableValue?,
        inputState: MutableValue?,
    ) {
        // Both constructors take the same parameter types; passing text before viewModel is what
        // selects kind 1.
        kind = 1
        this.text = text
        this.viewModel = viewModel
        this.onDone = onDone
        this.loadingState = loadingState
        this.inputState = inputState
    }

    /**
     * Passing viewModel before text selects kind 0, the selection-based variant.
     */
    constructor(
        viewModel: ChatViewModel?,
        text: String?,
        onDone: Function0<*>?,
        loadingState: MutableValue?,
        inputState: MutableValue?,
    ) {
        kind = 0
        this.viewModel = viewModel
        this.text = text
        this.onDone = onDone
        this.loadingState = loadingState
        this.inputState = inputState
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? = when (kind) {
        0 -> {
            val composer = composerArg as ComposerApi
            val changed = changedArg as Int
            // Example: changed = 6 gives 6 and 3 = 2, so shouldCompose is false and the body may
            // be skipped; changed = 3 gives 3, so the body must run. Bit 0 is passed to
            // shouldExecute separately.
            val shouldCompose = (changed and 3) != 2
            val skipBit = changed and 1
            val composerImpl = composer as ComposerEngine
            if (composerImpl.shouldExecute(skipBit, shouldCompose)) {
                val loading: ValueHolder? = loadingState
                // Both holders must be non-null and hold a Boolean and a Set, or the casts and !!
                // throw.
                val isLoading = loading!!.value as Boolean
                val selection: ValueHolder? = inputState
                // Enabled only when idle and something is selected
                val enabled = !isLoading && !(selection!!.value as Set<*>).isEmpty()
                val model = viewModel
                // Kotlin's or does not short-circuit, so every changed call runs on every pass,
                // whatever the earlier results were.
                val modelChanged = composerImpl.changedInstance(model)
                val label = text
                val labelChanged = modelChanged or composerImpl.changed(label)
                val callback = onDone
                val inputsChanged = labelChanged or composerImpl.changed(callback)
                var onClick = composerImpl.rememberedValue()
                // The action is rebuilt when any key changed, or when the slot still holds the
                // empty marker on first composition. The loading and selection holders are
                // captured but are not keys, so a cached action keeps the holder instances it was
                // built with.
                if (inputsChanged || onClick === ComposerEmpty.value) {
                    val action = ViewModelActionLambda(model, label, loading, selection, callback, 10)
                    composerImpl.updateRememberedValue(action)
                    onClick = action
                }
                // Example: isLoading false with selection {a} enables the button, and an empty set
                // disables it.
                ChatButtons.actionButton(
                    onClick as Function0<*>?, null, enabled, null, ActionButtonContents.confirmContent,
                    composerImpl, 24576, 10
                )
            } else {
                // Taken when shouldExecute declines the body, so the earlier output stays as it
                // was.
                composerImpl.skipToGroupEnd()
            }
            UnitValue.instance
        }
        else -> {
            val composer = composerArg as ComposerApi
            val changed = changedArg as Int
            val shouldCompose = (changed and 3) != 2
            val skipBit = changed and 1
            val composerImpl = composer as ComposerEngine
            if (composerImpl.shouldExecute(skipBit, shouldCompose)) {
                val loading: MutableValue? = loadingState
                val isLoading = loading!!.value as Boolean
                // input must be non-null and hold a String. Example: "  Bob " with text "Bob"
                // trims to "Bob", which is equal, so the button is disabled. "Bobby" enables it
                // unless loading. An all-whitespace input fails the blank check first.
                val input: MutableValue? = inputState
                // Enabled only when idle and the trimmed input differs from the current text
                val enabled = !isLoading && !TextChecks.isBlank(input!!.value as String) &&
                    TextChecks.trim(input.value as String).toString() != text
                val model = viewModel
                val modelChanged = composerImpl.changedInstance(model)
                val callback = onDone
                val inputsChanged = modelChanged or composerImpl.changed(callback)
                var onClick = composerImpl.rememberedValue()
                if (inputsChanged || onClick === ComposerEmpty.value) {
                    // Only loading, input, callback and model are captured; text is not passed in,
                    // which is why it is not among the keys checked above.
                    val action = ConfirmActionLambda(0, loading, input, callback, model)
                    composerImpl.updateRememberedValue(action)
                    onClick = action
                }
                ChatButtons.actionButton(
                    onClick as Function0<*>?, null, enabled, null, ActionButtonContents.renameContent,
                    composerImpl, 24576, 10
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            UnitValue.instance
        }
    }
}
