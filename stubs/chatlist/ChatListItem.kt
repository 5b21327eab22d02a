/* A line of the meeting's chat at [index] (BranchedLambda 2's list). Written from its caller. */
package chatlist

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import meeting.MeetingState

@Composable
fun ChatListItem(state: MeetingState, index: Int) {
    Text(state.chat.lines[index])
}
