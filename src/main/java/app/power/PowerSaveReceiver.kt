package app.power

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import androidx.compose.runtime.MutableState

/** Keeps [state] at whether the phone saves power (CoroutineHandler 10 registers it for the mode's broadcast). */
class PowerSaveReceiver(private val manager: PowerManager, private val state: MutableState<Any?>) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        state.value = manager.isPowerSaveMode
    }
}
