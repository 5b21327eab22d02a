/* A meeting's participant row, which BranchedLambda 2 names (see stubs/meeting/MeetingList.kt); it draws nothing. */
package chatlist

import androidx.compose.runtime.Composable
import meeting.MeetingState

@Composable
@Suppress("UNUSED_PARAMETER")
fun ChatListItem(state: MeetingState, index: Int) {
}
