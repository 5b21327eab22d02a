@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.task

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import b2.runComposable

/**
 * Composable lambdas R8 merged into one class, [kind] picking the body: 16 is the home's snackbar
 * host (material3 SnackbarHost) over the home's SnackbarHostState.
 */
class ComposableLambdaImpl(private val kind: Int, private val captured: Any?) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            16 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                runComposable(composer) { SnackbarHost(captured as SnackbarHostState) }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
