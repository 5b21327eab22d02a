/*
 * Provides Compose screens for checking a contact's safety number and for listing the contact's
 * entries. Both take two caller-owned states. verifiedState is a three-way result where null shows
 * no verdict, true shows a match and false shows a mismatch. matchState is set by the verify
 * button. The safety screen shows the number, an optional share card for a verify link and the
 * verdict. When there is no number yet, it shows only a waiting message.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chat.components.StrokeButton
import com.lanledor.chat.kids.R

/**
 * Lists one button per contact entry, headed by a note about removing only one's own entries.
 */
@Composable
fun RemovableEntriesSection(
    contact: SafetyContact,
    verifiedState: MutableState<Boolean?>,
    matchState: MutableState<Boolean>
) {
    Column {
        Text(
            AppContext.getString(R.string.ms_solo_puedes_quitar_propios),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        for ((accountId, mailbox) in contact.entries) {
            // The click lambda is remembered per account and mailbox pair, and on click passes the
            // entry together with both states to ChatSessionScreen.
            StrokeButton(onClick = remember(accountId, mailbox) {
                { ChatSessionScreen(accountId, mailbox, verifiedState, matchState) }
            }) {
                ChatUtils2Label(mailbox)
            }
        }
    }
}

@Composable
fun SafetyNumberScreen(
    contact: SafetyContact,
    verifiedState: MutableState<Boolean?>,
    matchState: MutableState<Boolean>
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            AppContext.getString(
                R.string.ms_mensajes_x_estan_cifrados,
                contact.account
            )
        )

        // Copying the value into a local lets the null check smart-cast it for the code below.
        val safetyNumber: String? = contact.safetyNumber
        if (safetyNumber != null) {
            Text(
                AppContext.getString(
                    R.string.ms_compara_este_numero_ve,
                    contact.account
                )
            )

            Surface(
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surfaceVariant
            ) {
                SafetyNumberDigits(contact)
            }
            val code = safetyNumber.verifyLink
            // The share card appears only when the verify code fully matches codePattern. Any
            // other code shows no card, and the rest of the screen is unchanged.
            val link = if (VerifyLinks.codePattern.matches(code)) code else null
            if (link != null) {
                ShareCodeCard(
                    "chatoperia://verify/$link",
                    Modifier.size(180.dp).align(Alignment.CenterHorizontally)
                )
            }

            // Clearing verifiedState hides any earlier verdict until a new result is written. The
            // button also sets matchState to true.
            StrokeButton(onClick = remember {
                {
                    verifiedState.value = null
                    matchState.value = true
                }
            }) {
                VerifyButtonLabel(contact)
            }

            // No verdict text is composed while the result is null.
            val match = verifiedState.value
            if (match != null) {
                val verifyString: String = if (match) {
                    AppContext.getString(
                        R.string.ms_coincide_nadie_interpone_este
                    )
                } else {
                    AppContext.getString(
                        R.string.ms_no_coincide_no_confies, contact.account
                    )
                }

                Text(
                    verifyString,
                    modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                    color = if (match) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.SemiBold
                )
            }
        } else {
            // This is shown when the contact has no safety number; no digits, card or verify
            // button appear then.
            Text(
                AppContext.getString(
                    R.string.ms_numero_seguridad_aparecera_cuando
                )
            )
        }
    }
}
