/*
 * Checks each camera result against the session generation it was bound to. A matching result
 * either records the first frame and which camera produced it, or handles a failure in one of two
 * ways: a task is posted to the session's main handler, or the session's error callback is
 * invoked.
 */
package app.call

/**
 * Camera callbacks bound to one session [generation]: [index] 0 handles a failure message,
 * any other index the first frame and whether it came from the front camera.
 */
class CameraCallback(
    private val generation: Int,
    private val callSession2: CallSession2,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (index != 0) {
            val front = result as Boolean
            // A result from an older generation is dropped, so a callback that outlives its
            // session never changes the current one.
            if (generation == callSession2.currentGeneration) {
                callSession2.firstFrameRendered = true
                callSession2.isFrontCamera = front
                callSession2.logMessage("primer cuadro (CameraX ${if (front) "frontal" else "trasera"})")
            }
        } else {
            val why = result as String
            if (generation == callSession2.currentGeneration) {
                callSession2.logMessage("falló: $why")
                // A failure before any frame posts task 1 at once. A failure after a frame goes to
                // the delayed retry path.
                if (!callSession2.firstFrameRendered) {
                    callSession2.mainHandler.post(CallLogTask(generation, callSession2, why, 1))
                } else {
                    callSession2.fallbackActive = true
                    // The post-increment compares the old count, so counts 0 to 4 pass. With no
                    // reset in between, five delayed tasks are posted and the sixth failure
                    // reports the error.
                    if (callSession2.pendingResumes++ < 5) {
                        callSession2.mainHandler.postDelayed(CallLogTask(generation, callSession2, why, 0), 1500L)
                    } else {
                        callSession2.onError?.invoke("La cámara dejó de enviar imagen.")
                    }
                }
            }
        }
    }
}
