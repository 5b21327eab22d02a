/*
 * What MeetingContentLambda 0 names and the tree holds no body for: a body under a chip (its list state, items,
 * the animations' level, an account and its settings), which nothing builds (the program builds the class's
 * kind 1, the permissions walkthrough). It draws nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** The settings MeetingContentLambda 0 hands its body; nothing reads one. */
class MeetingSettings

/** MeetingContentLambda 0's body, which nothing builds: it draws nothing. */
@Suppress("unused")
class MeetingBody(
    private val listState: androidx.compose.foundation.lazy.LazyListState,
    private val items: java.util.ArrayList<*>,
    private val callbacks: MeetingCallbacks,
    private val mode: OverlayMode,
    private val account: AccountInfo,
    private val settings: MeetingSettings,
    private val padding: State<*>,
    private val auxState: MutableState<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
    }
}

/** MeetingContentLambda 0's chip content, which nothing builds: it draws nothing. */
val MeetingComposables.surfaceContent: @Composable () -> Unit get() = {}
