package app.call

import android.content.Context
import u3.e

/**
 * Dos funciones en una clase: crear la vista de vídeo configurada y publicarla en un estado,
 * o anotar en la semántica la información de un asa de selección.
 */
internal class ViewConfigurer : (Any?) -> Any? {
    private val kind: Int
    private val target: Any
    private val primaryFlag: Boolean
    private val secondaryFlag: Boolean

    constructor(positionSource: w1.k_2, startHandle: Boolean, leftAnchor: Boolean) {
        kind = 1
        target = positionSource
        primaryFlag = startHandle
        secondaryFlag = leftAnchor
    }

    constructor(mirror: Boolean, fit: Boolean, viewState: b2.l1_2<Any?>) {
        kind = 0
        primaryFlag = mirror
        secondaryFlag = fit
        target = viewState
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val viewState = target as b2.l1_2<Any?>
                val ctx = arg as Context
                val view = VideoFrameView(ctx)
                view.setMirror(primaryFlag)
                view.setFit(secondaryFlag)
                viewState.value = view
                return view
            }
            else -> {
                val positionSource = target as w1.k_2
                val receiver = arg as u3.y_2
                val position = positionSource.a()
                val key = w1.b0_2.c
                // El último argumento indica si la posición está especificada.
                val info = w1.a0_2(
                    if (primaryFlag) l1.m0_2.SelectionStart else l1.m0_2.SelectionEnd, position,
                    if (secondaryFlag) w1.z_2.Left else w1.z_2.Right,
                    (0x7fffffff7fffffffL and position) != 9205357640488583168L,
                )
                (receiver as u3.l_2).e(key, info)
                return Unit
            }
        }
    }
}
