/*
 * The pieces the group call's card (CallScreen2) names and the tree holds no body for, written from its
 * calls: the card (CallScreen2 0's content, restarted by CallScreen2 1), the joined call's participants
 * (each one the room lists, in a tile of its own, l1.u_2 7: without media no video is drawn, its avatar
 * shows) and the ended card's button.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.call.CallState
import app.call.RemoteVideo
import b2.runComposable
import com.lanledor.chat.kids.R

/** The group call's card over the screen: CallScreen2 0's content. */
fun GroupCallCard(state: CallState, groupName: String, actions: CallControls, onJoin: () -> Unit, composer: Composer, changed: Int) =
    runComposable(composer) {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            CallScreen2(state, groupName, actions, onJoin).invoke(currentComposer, changed)
        }
    }

/** The joined call's participants: each one's tile (its video, else its avatar, with its name), the tiles sharing the height. */
@Suppress("UNUSED_PARAMETER")
fun CallParticipants(state: CallState, composer: Composer, changed: Int) = runComposable(composer) {
    val participants = state.participants.filterIsInstance<RemoteVideo>()
    val grid = p6.l_2(participants.size)
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for (participant in participants) {
            Box(Modifier.weight(1f).fillMaxWidth()) { l1.u_2(participant, state, grid, 7).invoke(currentComposer, 0) }
        }
    }
}

/** The ended card's button, which closes it. */
object CallLambdas {
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ms_cerrar)) }
}
