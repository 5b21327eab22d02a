package app.ui.dynamic

import app.chat.ui3.CallController2

/** The phone stopped the screen capture (ProjectionStopListener, [kind] 1): the share of [controller]'s meeting stops, if still [generation]'s. */
class StopCallback(private val controller: CallController2, private val generation: Int, val kind: Int) : () -> Unit {
    override fun invoke() {
        controller.handler.post { if (generation == controller.generation) controller.hangUp() }
    }
}
