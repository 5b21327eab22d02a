/*
 * Builds the scrolling link screen. The code field is bound to `code`, and the `ui` headline and
 * message appear only when they are non-null. While not linked, it offers three actions: scan,
 * which only sets `showScanner`; add, which sends the typed code to `sessions.submitLinkCode`; and
 * a recovery section with its own field, which calls `recovery.start()`. The bottom GlassButton is
 * always shown and always calls `sessions.finishLinking()`. Its label reads done or skip depending
 * on `linked`. All input lives in MutableState objects owned by the caller, so their values
 * survive recomposition only as long as the caller keeps them.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanledor.chat.kids.R
import app.chat.task.RecoveryFlow
import app.ui.GlassButton

// Vinculación por código; una vez vinculado el campo queda de solo lectura
// y se ocultan las acciones de vinculación y recuperación.
@Composable
fun LinkSharingContent(
    linked: Boolean,
    code: MutableState<String>,
    ui: ChatDialogState,
    sessions: ChatSessionManager,
    recovery: RecoveryFlow,
    showScanner: MutableState<Boolean>,
    recoveryCode: MutableState<String>,
) {
    // The inset and padding modifiers come before verticalScroll, so they shrink the scrolling
    // viewport instead of scrolling away with the content. imePadding lets the lower fields scroll
    // into view above the keyboard.
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .imePadding()
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // This adds 16dp above the title, on top of the column padding and the 16dp item spacing.
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.link_title),
            style = MaterialTheme.typography.headlineLarge,
        )
        Text(
            text = stringResource(R.string.link_explain),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )
        // Once linked, the field is disabled but still shows `code.value`. ImeAction.Done only
        // sets the keyboard key. No keyboard action is attached, so a code is submitted only
        // through the add button.
        OutlinedTextField(
            value = code.value,
            onValueChange = { code.value = it },
            modifier = Modifier
                .fillMaxWidth(),
            enabled = !linked,
            label = { Text(text = stringResource(R.string.link_prompt_title)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            singleLine = true,
        )
        if (!linked) {
            // This only raises the `showScanner` flag; whoever observes that state decides what to
            // show.
            OutlinedButton(
                onClick = { showScanner.value = true },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 54.dp),
                shape = RoundedCornerShape(16.dp),
            ) {
                Text(text = stringResource(R.string.link_scan))
            }
        }
        // Copying into a local value lets the null check smart-cast the property.
        val headline = ui.headline
        if (headline != null) {
            Text(
                text = headline,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
        val message = ui.message
        if (message != null) {
            Text(
                text = message,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        if (!linked) {
            // Enabled only for non-blank input. The code is sent exactly as typed: " 123 " would
            // be submitted with its spaces.
            Button(
                onClick = { sessions.submitLinkCode(code.value) },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 54.dp),
                enabled = code.value.isNotBlank(),
                shape = RoundedCornerShape(16.dp),
            ) {
                Text(text = stringResource(R.string.link_add))
            }
        }
        // The recovery section, like scan and add, is hidden once linked.
        if (!linked) {
            HorizontalDivider()
            Text(
                text = stringResource(R.string.link_lost),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Unlike the link code field, this one is not single-line, so long input wraps.
            OutlinedTextField(
                value = recoveryCode.value,
                onValueChange = { recoveryCode.value = it },
                modifier = Modifier
                    .fillMaxWidth(),
                label = { Text(text = stringResource(R.string.link_recovery_code)) },
            )
            // `recovery.start()` takes no arguments; the typed recovery code only decides whether
            // this button is enabled.
            OutlinedButton(
                onClick = { recovery.start() },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 54.dp),
                enabled = recoveryCode.value.isNotBlank(),
                shape = RoundedCornerShape(16.dp),
            ) {
                Text(text = stringResource(R.string.link_recover))
            }
        }
        // Shown in both states, so the user can leave the screen with or without linking.
        GlassButton(
            onClick = { sessions.finishLinking() },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = stringResource(if (linked) R.string.link_done else R.string.link_skip),
            )
        }
    }
}
