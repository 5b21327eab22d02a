package app.callbacks

import app.call.CallSession2
import app.call.CameraCallback
import kotlin.jvm.internal.Ref

/**
 * A GL-free capturer's failure callback ([kind] 5) for capture [generation]: the capturer's first
 * failure ([reported] is fresh for each capturer) goes to the session's camera failure handling.
 */
class CallbackTask(
    private val generation: Int,
    private val session: CallSession2,
    private val reported: Ref.BooleanRef,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(why: Any?) {
        if (reported.element) return
        reported.element = true
        CameraCallback(generation, session, 0)(why)
    }
}
