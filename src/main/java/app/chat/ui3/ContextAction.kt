package app.chat.ui3

import android.content.Context
import android.os.Build

/**
 * Context-bound action: mode 0 saves the default reactions, mode 1 opens the settings page
 * for full-screen intents, any other mode toggles the typing indicator ([TypingIndicatorPrefs]).
 */
class ContextAction(val context: Context, val mode: Int) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                ReactionStore.saveReactions(context, ReactionEmojis.DEFAULT_REACTIONS)
            }

            1 -> {
                // From API 34 the full-screen intent access has its own settings page;
                // below that the app details page is opened.
                try {
                    context.startActivity(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            android.content.Intent(
                                android.provider.Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                                android.net.Uri.parse("package:${context.packageName}"),
                            )
                        } else {
                            android.content.Intent(
                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                android.net.Uri.parse("package:${context.packageName}"),
                            )
                        },
                    )
                } catch (_: Exception) {
                }
            }

            else -> {
                val next = !(TypingIndicatorPrefs.typingIndicator.value as Boolean)
                TypingIndicatorPrefs.saveTypingIndicator(next, context)
            }
        }
    }
}
