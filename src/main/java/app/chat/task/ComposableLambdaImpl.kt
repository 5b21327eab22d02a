@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.task

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui3.AnimationLevel
import app.chat.ui3.typingIndicator
import app.theme.LocalEditionPalette
import b2.runComposable

/**
 * Composable lambdas R8 merged into one class, [kind] picking the body: 15 is the typing row's dots
 * (typingIndicator at the chat animations' level, in the palette's muted colour); 16 is the home's
 * snackbar host (material3 SnackbarHost) over the home's SnackbarHostState.
 */
class ComposableLambdaImpl(private val kind: Int, private val captured: Any?) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            15 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                runComposable(composer) {
                    typingIndicator(captured as AnimationLevel, LocalEditionPalette.current.textMuted, Modifier.padding(horizontal = 12.dp, vertical = 8.dp))
                }
            } else {
                composer.skipToGroupEnd()
            }
            16 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                runComposable(composer) { SnackbarHost(captured as SnackbarHostState) }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
