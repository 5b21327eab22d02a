/*
 * Stand-ins for pieces of the plans screen (PlansScreenLambda 4) that the tree names and holds no
 * body for: the illustration above the plans (Illustrations, IllustrationStyle), the intro above the
 * offers and the footer below them (PlansComponents.PlansIntro, PlansFooter), and the engine's info
 * card with its content (infoCard, InfoCardContent). The illustration, intro and footer draw nothing;
 * the engine has no info card, so the screen shows its web-purchase button in the card's place.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("unused", "UNUSED_PARAMETER")
fun PlansComponents.PlansIntro(composer: Composer, changed: Int) {
}

@Suppress("unused", "UNUSED_PARAMETER")
fun PlansComponents.PlansFooter(composer: Composer, changed: Int) {
}

/** The engine's info card for the plans screen: none. */
@Suppress("unused")
fun ChatSessionManager.infoCard(): Any? = null

@Suppress("unused")
class InfoCardContent(private val kind: Int, private val card: Any?, private val dialog: androidx.compose.runtime.MutableState<*>) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
    }
}

enum class IllustrationStyle { CARD }

object Illustrations {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun currentVariant(composer: Composer): Int = 0

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Illustration(style: IllustrationStyle, variant: Int, color: Long, size: Float, modifier: Modifier, composer: Composer, changed: Int, default: Int) {
    }
}
