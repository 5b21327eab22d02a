package app.chat.theme

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import app.chat.ui3.ReminderHelper
import app.theme.EditionTokens
import app.theme.KidsTheme

/** The edition the app draws in, as AppContent picks it from the profile, as the meeting screen reads it. */
val currentTheme: State<EditionTokens> = derivedStateOf {
    ReminderHelper.clientInstance?.uiState()?.let { KidsTheme.forProfile(it.accent, it.kidsStyle) } ?: KidsTheme.kidsTheme
}
