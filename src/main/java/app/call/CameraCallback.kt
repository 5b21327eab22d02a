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
            if (generation == callSession2.generation) {
                callSession2.firstFrameSeen = true
                callSession2.frontCamera = front
                callSession2.log("primer cuadro (CameraX ${if (front) "frontal" else "trasera"})")
            }
        } else {
            val why = result as String
            if (generation == callSession2.generation) {
                callSession2.log("falló: $why")
                if (!callSession2.firstFrameSeen) {
                    callSession2.handler.post(CameraRetry(generation, callSession2, why, 1))
                } else {
                    callSession2.fallbackActive = true
                    if (callSession2.fallbackAttempts++ < 5) {
                        callSession2.handler.postDelayed(CameraRetry(generation, callSession2, why, 0), 1500L)
                    } else {
                        callSession2.errorCallback?.invoke("La cámara dejó de enviar imagen.")
                    }
                }
            }
        }
    }
}
