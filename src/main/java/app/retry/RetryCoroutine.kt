/*
 * Runs one retry step against owner, chosen by kind: kind 0 calls execute and turns failures into
 * RetryFailure, and any other kind wraps fetchNext's value in RetryAttempt. Both paths take their
 * code from fallbackCode or codeSource, depending on shouldRetry.
 */
package app.retry

import kotlin.coroutines.cancellation.CancellationException

private class RetryCoroutine(
    private val kind: Int,
    private val owner: ColorScheme,
    private val fallbackCode: Int,
    private val shouldRetry: Boolean,
) {
    private var lastError: Any? = null

    suspend operator fun invoke(): Any {
        return when (kind) {
            0 -> runRetry()
            else -> runAttempt()
        }
    }

    private suspend fun runRetry(): Pair<RetryResult, Boolean> {
        val retry = shouldRetry
        return try {
            Pair(owner.execute(retry) as RetryResult, retry)
        } catch (ce: CancellationException) {
            throw ce
        } catch (th: Throwable) {
            // Without retry the fixed fallbackCode is used; with retry the error is kept in
            // lastError and a new code is drawn.
            val code = if (!retry) {
                fallbackCode
            } else {
                lastError = th
                owner.codeSource().nextCode()
            }
            Pair(RetryFailure(code, th), retry)
        }
    }

    private suspend fun runAttempt(): RetryAttempt {
        val retry = shouldRetry
        val nextError = owner.fetchNext()
        val stop = if (!retry) {
            fallbackCode
        } else {
            lastError = nextError
            owner.codeSource().nextCode()
        }
        return RetryAttempt(nextError, nextError?.hashCode() ?: 0, stop)
    }
}
