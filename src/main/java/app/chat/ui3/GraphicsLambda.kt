/*
 * Applies the enabled flag fixed at construction to the object it receives, choosing the call by
 * kind; kinds 1, 2 and any unknown kind use the same w_2.f call.
 */
package app.chat.ui3

import u2.*
import u3.*
import app.call.VideoView
import u3.w_2

class GraphicsLambda(private val kind: Int, private val enabled: Boolean) : (Any?) -> Unit {

    override fun invoke(diag: Any?) {
        when (kind) {
            0 -> {
                val it = diag as u2.l0_2
                // When enabled is false, kind 0 does nothing.
                if (enabled) it.h(-1f)
            }
            1, 2 -> {
                w_2.f((diag as u3.y_2), enabled)
            }
            3 -> {
                val v = diag as VideoView
                v.setMirror(enabled)
            }
            else -> {
                w_2.f((diag as u3.y_2), enabled)
            }
        }
    }
}
