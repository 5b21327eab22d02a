package app.chat.ui3

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Plays the phone's ringtone, and vibrates, as the ringer mode and the settings' choice ([settings]) allow,
 * while a call rings.
 */
class RingPlayer {
    private var ringtone: Ringtone? = null
    private var vibrator: Vibrator? = null

    @Synchronized
    fun startRinging(context: Context) {
        if (ringtone != null || vibrator != null) return
        val app = context.applicationContext
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        val mode = app.getSystemService(AudioManager::class.java)?.ringerMode ?: AudioManager.RINGER_MODE_NORMAL
        val chosen = settings(app)
        if (chosen.sound && mode == AudioManager.RINGER_MODE_NORMAL) {
            ringtone = RingtoneManager.getRingtone(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))?.also {
                it.audioAttributes = attributes
                it.isLooping = true
                it.play()
            }
        }
        if (chosen.vibrate && mode != AudioManager.RINGER_MODE_SILENT) {
            vibrator = app.getSystemService(Vibrator::class.java)?.takeIf { it.hasVibrator() }?.also {
                it.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 800L, 1200L), 0), attributes)
            }
        }
    }

    /** Stops the ringtone and the vibration. */
    @Synchronized
    fun stopRinging() {
        ringtone?.stop()
        ringtone = null
        vibrator?.cancel()
        vibrator = null
    }

    /** [stopRinging] under the names the notifications and the ring service use. */
    fun stop() = stopRinging()

    fun cancel() = stopRinging()

    companion object {
        /** Whether a call sounds and vibrates as it rings, as the settings keep it (the "calls" settings; both at first). */
        fun settings(context: Context): RingSettings = context.applicationContext.getSharedPreferences("calls", Context.MODE_PRIVATE)
            .let { RingSettings(it.getBoolean("ring_sound", true), it.getBoolean("ring_vibrate", true)) }

        fun keep(context: Context, chosen: RingSettings) {
            context.applicationContext.getSharedPreferences("calls", Context.MODE_PRIVATE).edit()
                .putBoolean("ring_sound", chosen.sound).putBoolean("ring_vibrate", chosen.vibrate).apply()
        }
    }
}
