/*
 * Copies a rectangle given as four edges into a ViewStructure as its position and size.
 */
package autofill

import android.view.ViewStructure

import kotlin.jvm.internal.Lambda

import lambdas.LazyItemContent

class StructureDimensAction(
    private val structure: ViewStructure
) : Lambda<Any?>(4), LazyItemContent {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?): Any? {
        val left   = (p1 as Number).toInt()
        val top    = (p2 as Number).toInt()
        val right  = (p3 as Number).toInt()
        val bottom = (p4 as Number).toInt()
        // Size comes from edge differences: edges 10, 20, 110, 70 give width 100 and height 50,
        // with both scroll values fixed at 0.
        structure.setDimens(left, top, 0, 0, right - left, bottom - top)
        return Unit
    }
}
