/*
 * Stand-in for the options foundation's text classification sends a RemoteAction's intent with (from
 * API 34, background activity starts allowed); androidx.lifecycle.y0_2 kind 16 (copied from the
 * library) sends it.
 */
package compat

import android.app.ActivityOptions
import android.os.Build

object ActivityOptionsHelper {
    @JvmStatic
    fun prepare(options: ActivityOptions): ActivityOptions {
        if (Build.VERSION.SDK_INT >= 34) {
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
        }
        return options
    }
}
