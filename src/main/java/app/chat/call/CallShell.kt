package app.chat.call

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanledor.chat.kids.R

/** The phase of the 1:1 call, as the app's content reads it. */
typealias CallStatus = app.call.CallPhase

/** The phase of a group call or meeting. */
typealias GroupCallStatus = app.call.CallPhase2

/** Hosts the app's content; the call screens open in CallActivity. */
@Composable
fun CallHost(content: @Composable () -> Unit) {
    content()
}

/** Shown while the app lock is on: the first commit's locked overlay (app/call/VideoPanels.kt). */
@Composable
fun LockScreen(message: String?, onUnlock: () -> Unit) = app.call.showLockedOverlay(message, onUnlock)
