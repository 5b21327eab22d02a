/*
 * Carries out one of three settings actions chosen by mode, then publishes state. Mode 0 starts
 * timed location sharing. Mode 1 saves a wallpaper value. Any other mode sets the counter. The
 * two-argument constructor fixes mode 0.
 */
package app.chat.ui3

import com.lanledor.chat.kids.R
import app.util.Helpers

class SettingsTask(private val viewModel: ChatSessionManager, private val value: Int, private val mode: Int) : () -> Unit {
    constructor(value: Int, viewModel: ChatSessionManager) : this(viewModel, value, 0)

    override fun invoke() {
        when (this.mode) {
            0 -> {
                // Only state is published when the minutes value is not in INTERVALS, the role is
                // "child", or there is no current group.
                if (!LocationCodec.INTERVALS.contains(value) || viewModel.role == "child" || viewModel.currentGroupId() == null) {
                    viewModel.publishStateTimed()
                } else {
                    // Share location for the chosen number of minutes
                    val future = System.currentTimeMillis() + (value * 60000L)
                    viewModel.context.getSharedPreferences("family_location", 0)
                        .edit()
                        .putLong("until", future)
                        .apply()
                    viewModel.sendLocation()
                    viewModel.publishStateTimed()
                }
            }
            1 -> {
                val currentState = viewModel.authState
                try {
                    // The value is clamped, so 150 becomes 100 and -5 becomes 0. authState is
                    // replaced only after the write succeeds, so a failure leaves it unchanged and
                    // returns before loadWallpapers.
                    val updatedState = WallpaperBook(currentState.slots, value.coerceIn(0, 100))
                    viewModel.getLocalState().write(updatedState.serialize().toByteArray(qa.a_2.a), "wallpapers")
                    viewModel.authState = updatedState
                } catch (e: Exception) {
                    Helpers.sendArrayAndEnd(arrayOf<Any>(), 0, R.string.eng_no_pudo_guardar_fondo, viewModel)
                    return
                }
                viewModel.loadWallpapers()
            }
            else -> {
                viewModel.counter = value
                viewModel.publishStateTimed()
            }
        }
    }
}
