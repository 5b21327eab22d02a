/*
 * Runs one of four actions in accept, chosen by kind, and casts the two constructor arguments to
 * the types that action expects. A kind paired with arguments of the wrong types fails with a
 * ClassCastException only when accept is called.
 */
package callback.dispatch

import android.graphics.SurfaceTexture
import android.location.Location
import android.view.Surface

import h0.n_2

import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref

// Consumidor compartido por varias acciones; "kind" elige cuál se ejecuta.
class ActionConsumer(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : a5.a_2 {
    override fun accept(value: Any?) {
        when (kind) {
            // Kind 0 ignores value and releases both the Surface and the SurfaceTexture.
            0 -> {
                val surface = first as Surface
                val surfaceTexture = second as SurfaceTexture
                surface.release()
                surfaceTexture.release()
            }
            // Closing output always happens. The rest runs only if removing output from
            // processor.h_2 returns a Surface.
            1 -> {
                val processor = first as h0.d_2
                val output = second as n_2
                output.close()
                val surface = processor.h_2.remove(output) as Surface?
                if (surface != null) {
                    val renderer = processor.a
                    j0.i_2.d(renderer.a, true)
                    j0.i_2.c(renderer.c)
                    renderer.i(surface, true)
                }
            }
            // Kind 2 runs the same steps as kind 1, but on an i0.e_2 processor and its h map.
            2 -> {
                val processor = first as i0.e_2
                val output = second as n_2
                output.close()
                val surface = processor.h.remove(output) as Surface?
                if (surface != null) {
                    val renderer = processor.a
                    j0.i_2.d(renderer.a, true)
                    j0.i_2.c(renderer.c)
                    renderer.i(surface, true)
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 ends up here. The Location, which may be null, is
                // stored before countDown, so a thread awaiting the latch reads the delivered
                // value.
                @Suppress("UNCHECKED_CAST")
                val result = first as Ref.ObjectRef<Location?>
                val latch = second as CountDownLatch
                result.element = value as Location?
                latch.countDown()
            }
        }
    }
}
