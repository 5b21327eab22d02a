/*
 * What RemovableEntriesSection (SafetyNumberScreen.kt) names and the tree holds no body for: an entry's label and
 * its click. Nothing calls RemovableEntriesSection; the label shows the entry, the click does nothing.
 */
package app.chat.ui3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ChatUtils2Label(mailbox: String) = Text(mailbox)

@Suppress("UNUSED_PARAMETER")
fun ChatSessionScreen(accountId: String, mailbox: String, verifiedState: MutableState<Boolean?>, matchState: MutableState<Boolean>) {}
