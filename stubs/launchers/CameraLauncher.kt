/*
 * Stand-in for the launcher the video hub's panel (app/chat/ui3/VideoPanels.kt) asks the camera's
 * permission with: activity-compose's rememberLauncherForActivityResult over its contract.
 */
package launchers

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import options.LayoutOptions

@Composable
fun rememberCamera(contract: LayoutOptions, onResult: (Boolean) -> Unit): ManagedActivityResultLauncher<String, Boolean> =
    rememberLauncherForActivityResult(contract, onResult)
