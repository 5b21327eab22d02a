/*
 * Builds composable lambdas for a chat info screen and for a row of selectable chips, so callers
 * receive a ready `@Composable () -> Unit` to place in a slot. The info screen is one scrollable
 * column with a back button, a haloed avatar and the title, then optional lines for member count
 * and supervision, then cards for settings, sending a message, creating a poll and, for groups
 * with members, the member list. Every user action leaves through the callback parameters. The
 * only state kept here is the scroll state remembered inside the lambda. The chip row passes each
 * chip's index and layout coordinates, along with its clicks, back to the caller.
 */
package app.chat.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.widgets.PlainIconButton
import com.lanledor.chat.kids.R

/**
 * The returned lambda reads the properties of `chatViewState` each time it composes, not when this
 * function is called, so the caller decides when a new state object is captured.
 */
internal fun groupContentSlot(
    accentColor: Color,
    animationLevel: AnimationLevel,
    chatViewState: ChatViewState,
    onSendMessage: () -> Unit,
    onCreatePoll: () -> Unit,
    onBack: () -> Unit,
    onSettingChange: (Boolean) -> Unit,
): @Composable () -> Unit =
    {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(listOf(accentColor.copy(alpha = 0.16f), Color.Transparent)))
                    .verticalScroll(rememberScrollState(), enabled = true)
                    .padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A full-width row lets the back button sit at the start edge while the column centres
            // everything else.
            Row(modifier = Modifier.fillMaxWidth()) {
                // The button has a fixed 44dp size with all padding removed, so the icon alone
                // fills that touch area.
                PlainIconButton(
                    onClick = onBack,
                    modifier = Modifier.size(44.dp).semantics { role = Role.Button },
                    contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp),
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }

            AccentHalo(animationLevel, accentColor, 240) {
                ChatAvatar(chatViewState)
            }

            Text(
                text = chatViewState.title,
                modifier = Modifier.padding(top = 4.dp),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
            if (chatViewState.isGroup) {
                // The count is `members.size + 1`, so three members show 4. The same number both
                // selects the plural form and fills its format argument.
                Text(
                    text = quantityString(R.plurals.ms_n_miembros, chatViewState.members.size + 1, chatViewState.members.size + 1),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // This line is independent of `isGroup`, so a one-to-one chat can still show the
            // supervision note.
            if (chatViewState.isSupervised) {
                Text(
                    text = AppStrings.get(R.string.ms_cuenta_infantil_supervisada),
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            Spacer(Modifier.height(18.dp))

            InfoCard {
                ChatSettingsRows(chatViewState, onSettingChange, accentColor)
            }

            Spacer(Modifier.height(10.dp))

            // The modifier makes the whole card the click target for sending, not just the row
            // inside it.
            InfoCard(modifier = Modifier.clickable(onClick = onSendMessage)) {
                SendMessageRow(accentColor)
            }

            Spacer(Modifier.height(10.dp))

            InfoCard(modifier = Modifier.clickable(onClick = onCreatePoll)) {
                CreatePollRow()
            }

            // The spacer sits inside the condition, so no extra gap is left when the member card
            // is hidden.
            if (chatViewState.isGroup && chatViewState.members.isNotEmpty()) {
                Spacer(Modifier.height(10.dp))
                InfoCard {
                    MemberList(accentColor, chatViewState)
                }
            }

            Spacer(Modifier.height(24.dp))
        }
    }

internal fun chipRowContent(
    items: List<String>,
    selectedItem: String?,
    animationLevel: AnimationLevel,
    accentColor: Color,
    onChipPositioned: (Int, LayoutCoordinates) -> Unit,
    onChipClick: (Int, String) -> Unit,
    onAdd: (() -> Unit)?,
): @Composable () -> Unit =
    {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Selection compares strings by equality, so a null `selectedItem` selects nothing and
            // duplicate strings would all show as selected. Under FULL animation the delay grows
            // by 35 ms per index, so the third chip waits 70 ms.
            items.forEachIndexed { index, item ->
                AnimatedChip(
                    text = item,
                    selected = item == selectedItem,
                    animationLevel = animationLevel,
                    accentColor = accentColor,
                    // Stagger each chip's entry animation when the full animation level is on.
                    delayMillis = if (animationLevel == AnimationLevel.FULL) index * 35 else 0,
                    modifier = Modifier.onGloballyPositioned { onChipPositioned(index, it) },
                    isAddButton = false,
                    onClick = { onChipClick(index, item) },
                )
            }
            // The add chip appears only when `onAdd` is given. Its delay continues the stagger
            // after the last item, so with four items it waits 140 ms. It is not reported through
            // `onChipPositioned`, so positions cover only the items.
            if (onAdd != null) {
                AnimatedChip(
                    text = "+",
                    selected = false,
                    animationLevel = animationLevel,
                    accentColor = accentColor,
                    delayMillis = if (animationLevel == AnimationLevel.FULL) items.size * 35 else 0,
                    isAddButton = true,
                    onClick = onAdd,
                )
            }
        }
    }
