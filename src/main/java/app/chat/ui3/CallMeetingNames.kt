package app.chat.ui3

/*
 * The names CallScreenContent's Content (CallActivity's) reads the engine's state by.
 */

/** The engine's state, as CallActivity's content reads it. */
fun ChatSessionManager.engineState(): UiState = uiState()

/** The profile's accent, its age group and its large text, the theme CallActivity's content draws in. */
val UiState.localUser: Int? get() = accent
val UiState.partner: AgeGroup? get() = kidsStyle
val UiState.mascotOverride: Boolean get() = largeText
