package app.chat.ui3

/** The chat bubble styles a user can pick (BubbleStyle); [key] is how the preferences store the choice. */
enum class ChatTheme(val key: String) {
    CLASSIC_GOLD("classic_gold"),
    MINIMAL_DARK("minimal_dark"),
    ;

    companion object {
        val all: List<ChatTheme> get() = entries

        val defaultTheme: ChatTheme get() = CLASSIC_GOLD
    }
}
