/*
 * Stand-ins for the package-private state of CameraX's DefaultSurfaceProcessor (`d_2`: its output
 * surfaces `h_2` and its renderer `a`) and of its OpenGlRenderer (initialized flag `a`, GL thread `c`,
 * the surface removal `i`), which ActionConsumer kinds 1 and 2 (copied from the library) read; the
 * library's real internal state isn't reachable, and nothing in the app builds those kinds.
 */
package h0

import android.view.Surface
import java.util.concurrent.atomic.AtomicBoolean

class GlRendererState {
    @JvmField
    val a = AtomicBoolean(false)

    @JvmField
    var c: Thread? = null

    fun i(surface: Surface, unregister: Boolean) {}
}

class d_2 {
    @JvmField
    val a = GlRendererState()

    @JvmField
    val h_2 = HashMap<n_2, Surface>()
}
