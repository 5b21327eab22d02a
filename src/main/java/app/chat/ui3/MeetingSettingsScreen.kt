/*
 * Provides Compose pieces for meeting setup: a join-link field with its confirm button, and a
 * settings screen for duration and waiting room. None of them keeps state of its own. Each reads
 * and writes the MutableState objects the caller passes in, so the caller owns the values and sees
 * every change. The field and the button share the same link and invalid-flag states.
 */
package app.chat.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.meeting.MeetingOptions
import com.lanledor.chat.kids.R

/**
 * Tapping passes both states to FlagReset. The click lambda is remembered per state pair, so
 * recomposition reuses it until a different state object is passed.
 */
@Composable
fun JoinLinkConfirmButton(linkState: MutableState<String>, invalidState: MutableState<Boolean>) {
    IconButton(
        onClick = remember(linkState, invalidState) {
            { FlagReset(linkState, invalidState) }
        },
        content = MeetingTextLabels.confirmIcon
    )
}

@Composable
fun JoinLinkField(linkState: MutableState<String>, invalidState: MutableState<Boolean>) {
    Column {
        OutlinedTextField(
            value = linkState.value,
            onValueChange = remember {
                { value: String ->
                    linkState.value = value
                    // Any edit clears the error flag, so the error styling and message go away as
                    // the user types.
                    invalidState.value = false
                }
            },
            label = MeetingTextLabels.linkLabel,
            isError = invalidState.value,
            singleLine = true
        )
        // The error text is composed only while the flag is true, so the layout grows by one line
        // on error.
        if (invalidState.value) {
            Text(
                AppContext.getString(
                    R.string.mt_enlace_invalido
                ),
                color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Lets the user pick a meeting length from MeetingOptions.durations and toggle the waiting room,
 * writing straight into the two passed states.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MeetingSettingsScreen(durationState: MutableState<Int>, waitingRoomState: MutableState<Boolean>) {
    Column {
        CameraPermissionRequester(Permission.CAMERA, 96)

        Text(AppContext.getString(R.string.mt_duracion), style = MaterialTheme.typography.titleSmall)

        // Duration options are laid out three per row
        for (row in MeetingOptions.durations.chunked(3)) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (minutes in row) {
                    // A chip counts as selected when its minutes equal the current duration, so at
                    // most one chip per value is highlighted. An unknown duration highlights none.
                    FilterChip(
                        selected = minutes == durationState.value,
                        onClick = remember(minutes) {
                            { durationState.value = minutes }
                        },
                        label = { DurationLabel(minutes) }
                    )
                }
            }
        }

        // The whole row is clickable and flips the flag, so tapping the label works as well as
        // tapping the box.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = remember {
                    { waitingRoomState.value = !waitingRoomState.value }
                })
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox sets the flag to the checked value it reports, rather than flipping it,
            // so the row click and box tap stay consistent.
            Checkbox(
                checked = waitingRoomState.value,
                onCheckedChange = remember {
                    { checked: Boolean -> waitingRoomState.value = checked }
                }
            )
            Text(AppContext.getString(R.string.mt_sala_espera), style = MaterialTheme.typography.bodyMedium)
        }

        // A static privacy note is shown under the options.
        Text(
            AppContext.getString(R.string.mt_privacidad),
            modifier = Modifier.padding(top = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
