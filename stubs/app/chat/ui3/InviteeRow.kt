/* A meeting's invitee row, which BranchedLambda 2 names (see stubs/meeting/MeetingList.kt); it draws nothing. */
package app.chat.ui3

import androidx.compose.runtime.Composable
import meeting.Meeting

@Composable
@Suppress("UNUSED_PARAMETER")
fun InviteeRow(invitee: Any?, meeting: Meeting, enabled: Boolean) {
}
