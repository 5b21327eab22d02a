/*
 * Stand-in for kind 6 of PlanSectionLambda, the top bar of the home's scaffold (TabbedHomeContent),
 * over the state, the engine and the state's callId: the tree holds no body for it, so the stand-in
 * draws nothing.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.bridge

import androidx.compose.runtime.Composer
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.UiState

@Suppress("unused")
class PlanSectionLambda(
    private val state: UiState,
    private val engine: ChatSessionManager,
    private val callId: Long?,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) composer.skipToGroupEnd()
    }
}
