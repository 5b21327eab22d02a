/*
 * Applies one transition frame to a graphics layer. It reads the progress, passes the clamped
 * value for opacity, then sets the offset and scale terms from the unclamped progress according to
 * the direction. At progress 1 every offset term is 0 and every scale is 1, so the layer rests in
 * place.
 */
package app.chat.ui3

import u0.*
import u2.*
import app.chat.ui3.TransitionKind as ParticleKind

class TransitionLayerBlock(
    val progress: u0.c_2,
    val direction: ParticleKind,
    val offset: Float,
    val reverse: Boolean,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val gfxLayer = value as u2.l0_2
        val raw = (progress.d() as Number).toFloat()
        // Solo la opacidad usa el progreso acotado; desplazamiento y escala usan el valor crudo.
        gfxLayer.a(k8.b_2.u(raw, 0f, 1f))
        val off = offset
        // With offset 100 at progress 0, the values are: SLIDE_X_FWD 40; SLIDE_X_BACK 100 with
        // scale 0.9; SLIDE_Y_FWD 45 with scale 0.94; SLIDE_Y_BACK -50 with scale 0.55. Progress
        // above 1 pushes the scales past 1.
        when (direction) {
            ParticleKind.SLIDE_X_FWD -> {
                gfxLayer.t((1f - raw) * off * 0.4f)
            }
            ParticleKind.SLIDE_X_BACK -> {
                gfxLayer.t((1f - raw) * off)
                val sc = 0.9f + 0.1f * raw
                gfxLayer.h(sc)
                gfxLayer.i(gfxLayer.L)
                gfxLayer.q(u2.j0_2.h(1.0f, 1.0f))
            }
            ParticleKind.SLIDE_Y_FWD -> {
                gfxLayer.t((1f - raw) * off * 0.45f)
                val sc = 0.94f + 0.06f * raw
                gfxLayer.h(sc)
                gfxLayer.i(gfxLayer.L)
                gfxLayer.q(u2.j0_2.h(0.0f, 1.0f))
            }
            ParticleKind.SLIDE_Y_BACK -> {
                gfxLayer.t(-(1f - raw) * off * 0.5f)
                val sc = 0.55f + 0.45f * raw
                gfxLayer.h(sc)
                gfxLayer.i(gfxLayer.L)
                // reverse changes only the first coordinate passed to q here, from 0 to 1.
                gfxLayer.q(u2.j0_2.h(if (reverse) 1.0f else 0.0f, 1.0f))
            }
            ParticleKind.CROSSFADE -> {
                val sc = 0.6f + 0.4f * raw
                gfxLayer.h(sc)
                gfxLayer.i(gfxLayer.L)
            }
        }
    }
}
