package app.chat.ui3

import com.lanledor.chat.kids.R

/** The chat bubble styles a user can pick (BubbleStyle); [key] is how the preferences store the choice, [label] its name. */
enum class ChatTheme(val key: String, val label: Int) {
    CLASSIC_GOLD("classic_gold", R.string.bubble_classic_gold),
    MINIMAL_DARK("minimal_dark", R.string.bubble_minimal_dark),
    ;

    companion object {
        val all: List<ChatTheme> get() = entries

        val defaultTheme: ChatTheme get() = CLASSIC_GOLD
    }
}
