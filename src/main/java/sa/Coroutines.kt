/*
 * Joins the shrunk names of kotlinx.coroutines: CoroutineScope (`v`), Job (`v0_2`, its key `s_2.L`),
 * CancellableContinuation (`h`) and the merged builders and DelayKt (`x_2`).
 */
package sa

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias v = CoroutineScope
typealias v0_2 = Job
typealias h = kotlinx.coroutines.CancellableContinuation<Unit>

object s_2 {
    @JvmField
    val L: kotlin.coroutines.CoroutineContext.Key<Job> = Job
}

/** CoroutineScope.coroutineContext. */
fun CoroutineScope.g(): CoroutineContext = coroutineContext

object x_2 {
    /** delay(timeMillis). */
    @JvmStatic
    suspend fun h(timeMillis: Int) = kotlinx.coroutines.delay(timeMillis.toLong())

    /**
     * launch(context, start, block) in its compiled default form: bits 0 and 1 of [mask] leave the
     * context and the start at their defaults; R8 dropped the start, which the callers that give it
     * pass as UNDISPATCHED. The block is a suspend function object (R8 merged the suspend lambdas
     * into classes).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun s(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED,
            block as suspend CoroutineScope.() -> Unit,
        )

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): Job = s(scope, context, block, mask)
}
