package androidx.lifecycle

import com.lanledor.chat.app.AppActivity

/** Main-thread runnables; [kind] picks the body. */
class i0_2(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            28 -> {
                // A push arrived while the app is on screen: sync now instead of notifying.
                (target as AppActivity).engine.requestSync(true)
            }
        }
    }
}
