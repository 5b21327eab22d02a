/*
 * One click handler whose index selects among twelve actions on the session manager, each launched
 * with the first argument 1. The single state is read as a String by cases 0, 1 and 10. It is set
 * to false or true by others, and reset to empty after case 1.
 */
package app.chat.ui3

import androidx.compose.runtime.MutableState

class PinActionLambda(
    val `$viewModel`: ChatSessionManager,
    val `$currentTitle`: MutableState<Any?>,
    val `$caseIndex`: Int
) : () -> Unit {
    override fun invoke() {
        when (`$caseIndex`) {
            0 -> {
                // The cast throws if the state currently holds a Boolean from another case.
                val pin = `$currentTitle`.value as String
                `$viewModel`.launchAction(1, SessionTextAction(`$viewModel`, pin, 6))
            }
            1 -> {
                val pin = `$currentTitle`.value as String
                `$viewModel`.launchAction(1, SessionTextJob(`$viewModel`, null, pin, 6))
                // The state is cleared only after the job is launched, so the job keeps the
                // earlier text.
                `$currentTitle`.value = ""
            }
            2 -> {
                `$currentTitle`.value = false
                `$viewModel`.launchAction(1, SessionAction(0, `$viewModel`))
            }
            3 -> {
                `$currentTitle`.value = false
                `$viewModel`.launchAction(1, SessionAction(4, `$viewModel`))
            }
            4 -> {
                `$currentTitle`.value = false
                `$viewModel`.launchAction(1, SessionAction(5, `$viewModel`))
            }
            5 -> {
                `$viewModel`.launchAction(1, SessionCommand(19, `$viewModel`))
                // Here the flag is set after launching, unlike cases 2–4 and 7–9, which clear it
                // first.
                `$currentTitle`.value = true
            }
            6 -> {
                // This is the only case that does not read or write the state directly. The state
                // is passed on through the callback.
                val callback = l1.m_2(`$currentTitle`, 15)
                `$viewModel`.launchAction(1, b2.k2_2(22, `$viewModel`, callback))
            }
            7 -> {
                `$currentTitle`.value = false
                `$viewModel`.launchAction(1, SessionCommand(11, `$viewModel`))
            }
            8 -> {
                `$currentTitle`.value = false
                `$viewModel`.launchAction(1, SessionCommand(17, `$viewModel`))
            }
            9 -> {
                `$currentTitle`.value = false
                `$viewModel`.launchAction(1, SessionCommand(25, `$viewModel`))
            }
            10 -> {
                val raw = `$currentTitle`.value as String
                `$viewModel`.launchAction(1, SessionTextAction(`$viewModel`, raw, 5))
            }
            else -> {
                `$viewModel`.launchAction(1, SessionCommand(21, `$viewModel`))
                `$currentTitle`.value = true
            }
        }
    }
}
