package mascot

import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import androidx.annotation.RequiresApi

/** The unlock prompt's settings. */
object MascotMood {
    /** Accepts a biometric or the device's PIN, pattern or password (Android 11 and later). */
    @RequiresApi(Build.VERSION_CODES.R)
    @JvmStatic
    fun configure(builder: BiometricPrompt.Builder): BiometricPrompt.Builder =
        builder.setAllowedAuthenticators(
            BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL,
        )
}
