package app.chat.ui3

/** How much the chat animates (the "effects" setting); [key] is how the preferences store it. */
enum class AnimationLevel(val key: String) {
    FULL("full"),
    REDUCED("reduced"),
    OFF("off"),
}
