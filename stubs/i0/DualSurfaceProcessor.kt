/*
 * Stand-in for the package-private state of CameraX's DualSurfaceProcessor (`e_2`: its output surfaces
 * `h` and its renderer `a`), which ActionConsumer kind 2 (copied from the library) reads; the library's
 * real internal state isn't reachable, and nothing in the app builds that kind.
 */
package i0

import android.view.Surface

class e_2 {
    @JvmField
    val a = h0.GlRendererState()

    @JvmField
    val h = HashMap<h0.n_2, Surface>()
}
