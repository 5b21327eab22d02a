/*
 * Stand-ins for what two joined restart lambdas name and the tree holds no body for:
 * TextContentLambda's text theme (the colour of a preview's sample messages) and
 * ScreenContentLambda2's panel for a call that went wrong (`CallPanels.wrongCallPanel`).
 * The wallpaper previews build TextContentLambda; nothing builds ScreenContentLambda2, and the panel
 * draws nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import app.call.CallSession2

class TextTheme(@JvmField val color: Long)

@Suppress("unused", "UNUSED_PARAMETER")
object CallPanels {
    @JvmStatic fun wrongCallPanel(session: CallSession2?, onClose: Function0<*>?, composer: Composer, changed: Int) {}
}
