/*
 * The result of a disposable effect that DrawLambda kind 17 returns; R8 merged it with other
 * effect results, and the tree holds no other kind of it. Disposing it closes what it holds.
 */
package common

import androidx.compose.runtime.DisposableEffectResult

class CleanupAction(private val kind: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        (target as? AutoCloseable)?.close()
    }
}
