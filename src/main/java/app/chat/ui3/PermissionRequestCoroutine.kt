/*
 * Advances a step-by-step permission walk by one request per call. The state holders persist
 * across calls: done and skippedSteps stop repeats, isRequesting blocks re-entry, and isActive
 * ends the walk. Runtime permissions go through the camera handle's launch, while the others open
 * a settings screen and count as skipped. When nothing remains, the skipped set is saved and
 * onGranted runs.
 */
package app.chat.ui3

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import c.CameraHandle

internal fun runPermissionRequest(
    missing: List<AppPermission>,
    context: Context,
    onGranted: () -> Unit,
    host: CameraHandle,
    isActive: MutableState<Boolean>,
    isRequesting: MutableState<Boolean>,
    skippedSteps: MutableState<Set<AppPermission>>,
    done: MutableState<Set<AppPermission>>,
    currentStep: MutableState<AppPermission?>,
    lastStep: MutableState<AppPermission?>
) {
    if (!isActive.value) return
    // isRequesting is set true below and cleared here only when opening settings throws, so it
    // must be reset elsewhere before another step can run.
    if (isRequesting.value) return

    val activeSkipped = skippedSteps.value
    val filtered = missing.filter { it !in activeSkipped }

    // Picks the first permission, in missing order, that is neither skipped nor already attempted.
    val next = filtered.firstOrNull { it !in done.value }

    if (next == null) {
        // Every remaining step was tried: mark them all as skipped and persist.
        val tempSkipped = skippedSteps.value
        val toReset = missing.filter { it !in tempSkipped }
        skippedSteps.value = tempSkipped + toReset
        val finalSkipped = skippedSteps.value

        context.getSharedPreferences(
            "permissions",
            android.content.Context.MODE_PRIVATE
        ).edit()
            .putString("skipped", finalSkipped.joinToString(",") { it.name })
            .apply()

        isActive.value = false
        onGranted()
        return
    }

    // The step is marked done before launching, so a denied request is not retried on the next
    // call.
    done.value = done.value + next

    isRequesting.value = true

    val runtime = when (next) {
        AppPermission.NOTIFICATIONS ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                Manifest.permission.POST_NOTIFICATIONS
            else null
        AppPermission.MICROPHONE -> Manifest.permission.RECORD_AUDIO
        AppPermission.CAMERA -> Manifest.permission.CAMERA
        else -> null
    }

    if (runtime != null) {
        currentStep.value = next
        host.launch(runtime)
        return
    }

    // Steps without a runtime permission open the matching settings screen.
    try {
        // The step is saved as skipped before the activity starts, so it stays skipped even if
        // startActivity throws.
        skippedSteps.value = skippedSteps.value + next
        PermissionUtils.saveSkipped(context, skippedSteps.value)
        context.startActivity(PermissionUtils.settingsIntent(context, next))
        // BATTERY is the only settings step not recorded in lastStep.
        if (next != AppPermission.BATTERY) {
            lastStep.value = next
        }
    } catch (_: Exception) {
        isRequesting.value = false
    }
}
