/*
 * Takes four edge values, writes them into the host's shared bounds Rect, then asks the session's
 * AutofillManager to start autofill for info.viewId within those bounds.
 */
package autofill

import android.view.autofill.AutofillManager

import kotlin.jvm.internal.Lambda

import lambdas.LazyItemContent

import node.AnimationController

class AutofillRequestAction(
    private val host: AutofillSession,
    private val info: AnimationController
) : Lambda<Any?>(4), LazyItemContent {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        val left   = (p1 as Number).toInt()
        val top    = (p2 as Number).toInt()
        val right  = (p3 as Number).toInt()
        val bottom = (p4 as Number).toInt()

        // The Rect is changed in place and reused, so it must be set before requestAutofill reads
        // it.
        host.bounds.set(left, top, right, bottom)

        val chat = host.chatSession
        (chat.payload as AutofillManager).requestAutofill(host.view, info.viewId, host.bounds)
        return Unit
    }
}
