/*
 * Holds per-call fields for a suspended run of owner.execute; on resumption it stores the result,
 * sets the top bit of state, then re-enters execute(false).
 */
package app.retry

import java.io.Serializable

private class RetryContinuation(private val owner: ColorScheme) {
    var lastResult: Any? = null
    var cachedKey: Serializable? = null
    var flagRef: kotlin.jvm.internal.y? = null
    var hasResult: Boolean = false
    var attempt: Int = 0
    var result: Any? = null
    var state: Int = 0
    var pending: Any? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return owner.execute(false)
    }
}
