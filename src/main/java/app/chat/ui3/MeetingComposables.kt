/*
 * Compose UI for meetings: a panel that opens create and join dialogs, the in-meeting screen with
 * its participant mosaic, and the info and options dialogs. Creating or joining goes through
 * requestAvPermissions. It runs the engine call at once when microphone and camera are already
 * granted; otherwise it parks the call in a shared pendingAction state until the permission
 * launcher answers. The meeting screen reads everything from a MeetingState and sends user actions
 * to a MeetingController. Each dialog's visibility is a remembered boolean that its own callbacks
 * reset.
 */
package app.chat.ui3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.call.CallPhase2 as CallPhase
import app.theme.AppTheme
import app.chat.theme.currentTheme
import com.lanledor.chat.kids.R

/** Diálogo para crear una reunión: duración en minutos y si empieza con vídeo. */
@Composable
fun CreateMeetingDialog(
    onDismiss: () -> Unit,
    onCreate: (Int, Boolean, Boolean) -> Unit,
) {
    // Defaults are 60 minutes, video on and waiting room on; these three holders are read only
    // when the confirm button is tapped.
    val minutes = remember { mutableStateOf(60) }
    val withVideo = remember { mutableStateOf(true) }
    val waitingRoom = remember { mutableStateOf(true) }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onCreate(minutes.value, withVideo.value, waitingRoom.value) }) {
                Text(AppText.getString(R.string.mt_crear))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(AppText.getString(R.string.mt_cancelar))
            }
        },
        title = { Text(AppText.getString(R.string.mt_nueva_reunion)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Text that does not parse as an Int is dropped, so clearing the field makes it
                // snap back to the last number, because the shown value is always
                // minutes.toString(). Any parseable Int is stored, including zero or negative
                // values.
                OutlinedTextField(
                    value = minutes.value.toString(),
                    onValueChange = { v -> v.toIntOrNull()?.let { minutes.value = it } },
                    label = { Text(AppText.getString(R.string.mt_duracion_min)) },
                    singleLine = true,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = withVideo.value, onCheckedChange = { withVideo.value = it })
                    Text(AppText.getString(R.string.mt_con_video))
                }
                // Receives the same minutes and waitingRoom holders, so onCreate sends whatever
                // they hold at tap time, including anything written there.
                MeetingSettingsScreen(minutes, waitingRoom)
            }
        },
    )
}

/** Diálogo para unirse a una reunión con su código. */
@Composable
fun JoinMeetingDialog(
    onJoin: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val code = remember { mutableStateOf("") }
    // Turns the field red only after a confirm with a blank code; the next keystroke clears it
    // again.
    val invalid = remember { mutableStateOf(false) }

    // The dialog never closes itself on join; onJoin gets the trimmed code and the caller decides
    // whether to hide it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                val c = code.value.trim()
                if (c.isEmpty()) invalid.value = true else onJoin(c)
            }) {
                Text(AppText.getString(R.string.mt_unirse))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(AppText.getString(R.string.mt_cancelar))
            }
        },
        title = { Text(AppText.getString(R.string.mt_unirse)) },
        text = {
            OutlinedTextField(
                value = code.value,
                onValueChange = {
                    code.value = it
                    invalid.value = false
                },
                label = { Text(AppText.getString(R.string.mt_codigo_reunion)) },
                isError = invalid.value,
                singleLine = true,
            )
        },
    )
}

/** Datos de la reunión en un diálogo a pantalla ancha; solo el anfitrión puede editarlos. */
@Composable
fun MeetingInfoDialog(state: MeetingState, meeting: MeetingController) {
    // Starts empty rather than holding the room's current name, so Save stays disabled until the
    // host types something non-blank.
    val note = remember { mutableStateOf("") }
    val room = state.room
    // With no room yet, the user is treated as a guest and both the field and the button are
    // disabled.
    val isHost = room != null && room.isHost

    Dialog(
        onDismissRequest = { meeting.closeInfo() },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(shape = RoundedCornerShape(12.dp)) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                OutlinedTextField(
                    value = note.value,
                    onValueChange = { note.value = it },
                    enabled = isHost,
                    singleLine = true,
                )
                TextButton(
                    onClick = { meeting.rename(note.value) },
                    enabled = isHost && note.value.isNotBlank(),
                ) {
                    Text(AppText.getString(R.string.mt_guardar))
                }
            }
        }
    }
}

/** Sección de reuniones: crear o unirse, pidiendo antes micrófono y cámara. */
@Composable
fun MeetingsPanel(
    accountId: String?,
    engine: ChatViewModel,
    onOpened: () -> Unit,
) {
    val showCreate = remember { mutableStateOf(false) }
    val showJoin = remember { mutableStateOf(false) }
    val permissionDenied = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Holds at most one action waiting for the permission answer; a second request before the
    // answer overwrites the first.
    val pendingAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    // The callback clears the pending action before running it, so a later answer cannot replay
    // it. It runs only if every requested permission came back granted. An empty result map also
    // counts as granted, because all over no entries is true.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { result ->
        val then = pendingAction.value
        pendingAction.value = null
        if (result.values.all { it }) then?.invoke() else permissionDenied.value = true
    }

    Text(
        text = AppText.getString(R.string.mt_reuniones),
        modifier = Modifier.padding(top = 10.dp),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleSmall,
    )
    Row(
        modifier = Modifier.padding(top = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Button(onClick = { showCreate.value = true }, shape = RoundedCornerShape(12.dp)) {
            Text(AppText.getString(R.string.mt_nueva_reunion))
        }
        Button(onClick = { showJoin.value = true }, shape = RoundedCornerShape(12.dp)) {
            Text(AppText.getString(R.string.mt_unirse))
        }
    }

    if (showCreate.value) {
        // The dialog is hidden first, then the start call waits behind the permission check and
        // onOpened runs only after startMeeting.
        CreateMeetingDialog(
            onDismiss = { showCreate.value = false },
            onCreate = { minutes, withVideo, waitingRoom ->
                showCreate.value = false
                requestAvPermissions(launcher, context, pendingAction) {
                    engine.startMeeting(accountId, minutes, withVideo, waitingRoom)
                    onOpened()
                }
            },
        )
    }
    if (showJoin.value) {
        @Suppress("UNCHECKED_CAST")
        JoinMeetingDialog(
            onJoin = app.ui.ContentLambda2(showJoin, onOpened, engine, launcher, context, pendingAction, 2) as (String) -> Unit,
            onDismiss = { showJoin.value = false },
        )
    }
    // Shown when the permission result contained any denial; the action that was waiting has
    // already been discarded.
    if (permissionDenied.value) {
        AlertDialog(
            onDismissRequest = { permissionDenied.value = false },
            confirmButton = {
                TextButton(onClick = { permissionDenied.value = false }) {
                    Text(AppText.getString(R.string.mt_aceptar))
                }
            },
            text = { Text(AppText.getString(R.string.mt_permisos_necesarios)) },
        )
    }
}

/** Pide lo que falte y, solo cuando todo está concedido, ejecuta `then`. */
fun requestAvPermissions(
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    context: Context,
    pending: MutableState<(() -> Unit)?>,
    then: () -> Unit,
) {
    // Both microphone and camera are required, even when a meeting is created with video off.
    val needed = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
    )
    val missing = needed.filter {
        context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
    }
    // Example: with audio granted and camera not, missing is just CAMERA and only that is
    // requested, and the launcher callback decides whether `then` runs.
    if (missing.isEmpty()) {
        then()
    } else {
        pending.value = then // se ejecuta cuando llega la respuesta del permiso
        launcher.launch(missing.toTypedArray())
    }
}

/** Mosaico de participantes: una celda por persona, en rejilla. */
@Composable
fun ParticipantGrid(state: MeetingState) {
    val room = state.room
    val host = parseMeetingLink(state.link)?.host
    // The local user is left out here and added back as a fixed last tile below.
    val remote = room?.participants.orEmpty().filter { !it.isSelf }

    val tiles = remote.map { t ->
        // Las pistas remotas no incluyen el slot propio: los slots
        // posteriores a él se corren una posición.
        val slot = t.slot
        // Maps a participant's slot to an index in remoteTracks. Example with localSlot 2: slot 1
        // stays 1, slot 2 gets no track, slot 4 becomes 3.
        val shown = when {
            // An unknown local slot (negative) or any slot outside 0..24 gives no track instead of
            // a wrong index.
            state.localSlot < 0 || slot !in 0 until 25 || state.localSlot !in 0 until 25 -> null
            slot == state.localSlot -> null
            slot > state.localSlot -> slot - 1
            else -> slot
        }
        ParticipantTile(
            name = t.name ?: AppText.getString(R.string.mt_invitado),
            track = shown?.let { state.remoteTracks[it] },
            isLocal = false,
            // Verificado si la prueba del participante casa con el anfitrión del enlace.
            verified = host != null && t.publicKey.isNotEmpty() &&
                state.verifiedPeers.contains(peerProofKey(host, t.publicKey)),
        )
    }
    // The local tile is always last and shows a track only while the camera is on, so ordered is
    // never empty.
    val ordered = buildList {
        addAll(tiles)
        add(
            ParticipantTile(
                name = AppText.getString(R.string.ms_text),
                track = if (state.cameraOn) state.localTrack else null,
                isLocal = true,
                verified = state.isSelfVerified(),
            ),
        )
    }

    // Quien comparte pantalla ocupa un bloque propio encima del mosaico.
    val sharer = room?.participants?.firstOrNull { it.sharingScreen && !it.isSelf }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The block needs both a sharer and a shared screen frame; the grid weight below only
        // checks the sharer.
        if (sharer != null && state.sharedScreen != null) {
            Surface(
                modifier = Modifier.weight(2f).fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surfaceVariant,
            ) {
                SharedScreenView(state = state, sharer = sharer)
            }
        }
        // Column count comes from meetingGrid for the total tile count, local tile included.
        val grid = meetingGrid(ordered.size)
        Column(
            modifier = Modifier.weight(if (sharer != null) 1f else 3f).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            val rows = if (ordered.isEmpty()) emptyList() else ordered.chunked(meetingGrid(ordered.size).columns)
            rows.forEach { row ->
                // Rellena la última fila con huecos vacíos para que las columnas
                // queden con el mismo ancho en todas las filas.
                Row(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    row.forEach { tile ->
                        Surface(
                            modifier = Modifier.weight(1f).fillMaxHeight(),
                            shape = RoundedCornerShape(12.dp),
                            color = MaterialTheme.colorScheme.surfaceVariant,
                        ) {
                            ParticipantVideo(tile = tile, state = state)
                        }
                    }
                    // Example: 5 tiles with 3 columns give rows of 3 and 2, and the last row gets
                    // one empty spacer, so every cell has the same width.
                    repeat(grid.columns - row.size) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/** Pantalla de la reunión en curso. */
@Composable
fun MeetingScreen(state: MeetingState, meeting: MeetingController) {
    val context = LocalContext.current
    val showOptions = remember { mutableStateOf(false) }
    val screenCapture = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        meeting.onScreenCaptureResult(result.resultCode, result.data)
    }

    // Back only leaves the meeting while the call is joined; in other phases the default back
    // handling applies.
    BackHandler(enabled = state.phase == CallPhase.JOINED) { meeting.leave() }

    AppTheme(currentTheme.value, isSystemInDarkTheme()) {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize().padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    ParticipantGrid(state)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The system capture consent screen is launched, and its result code and data
                    // go unchanged to meeting.onScreenCaptureResult.
                    Button(onClick = {
                        val projection = context.getSystemService(MediaProjectionManager::class.java)
                        screenCapture.launch(projection!!.createScreenCaptureIntent())
                    }) {
                        Text(AppText.getString(R.string.mt_compartir_pantalla))
                    }
                    Button(onClick = { showOptions.value = true }) {
                        Text(AppText.getString(R.string.mt_opciones))
                    }
                }
            }
            val room = state.room
            // The options dialog needs a room; while there is none, nothing is drawn even if the
            // flag is set.
            if (showOptions.value && room != null) {
                MeetingOptionsDialog(room, meeting) { showOptions.value = false }
            }
        }
    }
}

/** Opciones de la sala, con confirmación antes de finalizar la reunión. */
@Composable
fun MeetingOptionsDialog(room: MeetingRoom, meeting: MeetingController, onDismiss: () -> Unit) {
    val confirmEnd = remember { mutableStateOf(false) }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(AppText.getString(R.string.mt_cerrar))
            }
        },
        title = { Text(AppText.getString(R.string.mt_opciones)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Only the host sees the waiting guests and the end button; everyone else gets the
                // participant names and Close.
                if (room.isHost) WaitingGuests(room, meeting)
                // Participants without a name are shown with the guest label, and the user's own
                // entry is left out.
                room.participants.filter { !it.isSelf }.forEach { p ->
                    Text(p.name ?: AppText.getString(R.string.mt_invitado))
                }
                if (room.isHost) {
                    TextButton(onClick = { confirmEnd.value = true }) {
                        Text(AppText.getString(R.string.mt_finalizar))
                    }
                }
            }
        },
    )
    // Ending needs a second confirmation. Confirming clears the flag, calls end and then closes
    // the options dialog through onDismiss.
    if (confirmEnd.value) {
        AlertDialog(
            onDismissRequest = { confirmEnd.value = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmEnd.value = false
                    meeting.end()
                    onDismiss()
                }) {
                    Text(AppText.getString(R.string.mt_finalizar))
                }
            },
            dismissButton = {
                TextButton(onClick = { confirmEnd.value = false }) {
                    Text(AppText.getString(R.string.mt_cancelar))
                }
            },
            title = { Text(AppText.getString(R.string.mt_finalizar_reunion)) },
            text = { Text(AppText.getString(R.string.mt_finalizar_confirmar)) },
        )
    }
}
