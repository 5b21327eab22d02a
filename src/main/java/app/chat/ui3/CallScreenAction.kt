/*
 * Maps an integer code, fixed at construction, to one call-screen action that runs when the object
 * is invoked. Codes 0 and 1 submit session tasks to the activity's engine, and 2 posts a task to
 * its main handler. Any other code sets a preference flag, opens AppActivity and finishes.
 */
package app.chat.ui3

import android.content.Intent
import com.lanledor.chat.app.AppActivity
import com.lanledor.chat.app.CallActivity

class CallScreenAction(
    private val activity: CallActivity,
    private val i: Int
) : () -> Any {
    override fun invoke(): Any {
        when (i) {
            0 -> {
                val connection = activity.engine
                connection.submitTask(1, SessionAction(1, connection))
                return Unit
            }

            1 -> {
                val connection = activity.engine
                connection.submitTask(0, SessionAction(21, connection))
                return Unit
            }

            2 -> {
                activity.mainHandler.post(RunnableTask(6, activity))
                return Unit
            }

            else -> {
                CallActivity.flags
                PreferenceKeys.secondFlag.value = true
                try {
                    // A failing startActivity is swallowed, so finish() still runs and the call
                    // screen closes either way.
                    activity.startActivity(Intent(activity, AppActivity::class.java).addFlags(131072))
                } catch (ignored: Exception) {
                }
                activity.finish()
                return Unit
            }
        }
    }
}
