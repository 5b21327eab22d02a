/*
 * Suspends while moving controller to 1f. Mode 0 first snaps it to 0f and skips non-positive
 * durations, while other modes first wait for duration.
 */
package app.chat.ui3

import u0.*
class FadeCoroutine(
    val duration: Int,
    val mode: Int,
    val controller: u0.c_2
) {
	suspend operator fun invoke() {
		when (mode) {
			0 -> {
				if (duration <= 0) return
				controller.e(0f)
				controller.c(1f, u0.d_2.p(450, 2, u0.t_2.a))
			}
			else -> {
				if (duration > 0) sa.x_2.h(duration)
				controller.c(1f, u0.d_2.o(0.5f, 400f, null, 4))
			}
		}
	}
}
