/*
 * Stand-in for the effect result PreviewBinder kind 1 returns (kind 3): its disposal lets the
 * holder's content go. Nothing in the app builds that kind.
 */
package c

import androidx.compose.runtime.DisposableEffectResult

class c_2(private val kind: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 3) (target as g1.l0_2).c = null
    }
}
