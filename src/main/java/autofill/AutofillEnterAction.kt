/*
 * Acts as a four-argument callback that builds a Rect from left, top, right and bottom edges and
 * reports that view viewId was entered.
 */
package autofill

import android.graphics.Rect
import android.view.autofill.AutofillManager

import kotlin.jvm.internal.Lambda

import lambdas.LazyItemContent

class AutofillEnterAction(
    private val host: AutofillSession,
    private val viewId: Int
) : Lambda<Any?>(4), LazyItemContent {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Each argument must be a Number, or the cast throws; toInt truncates, so 10.7 becomes 10.
        val left  = (p1 as Number).toInt()
        val top   = (p2 as Number).toInt()
        val right = (p3 as Number).toInt()
        val bottom = (p4 as Number).toInt()

        (host.chatSession.payload as AutofillManager).notifyViewEntered(host.view, viewId, Rect(left, top, right, bottom))
        return Unit
    }
}
