/*
 * Stand-ins for the chat screen's effects that ChatAnimations names and the tree holds no body for: a
 * chat row's entrance (chatEntrance, with its EntranceInfo), the composer's glow (composerGlow) and a
 * pulsing glow (animatedGlow), and a contact request row's highlight when it first shows
 * (entranceHighlight, which ChatListItemContent applies). Each leaves the modifier as it is.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** What a chat row's entrance plays. */
class EntranceInfo

@Suppress("unused")
class ChatEntranceEffect(
    private val level: AnimationLevel,
    private val entry: EntranceInfo,
    private val onPlayed: () -> Unit,
    private val index: Int,
    private val accent: Long,
    private val startedAt: Long,
    private val reversed: Boolean,
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier
}

@Suppress("unused")
class ComposerGlowEffect(private val keyId: Boolean, private val level: AnimationLevel, private val accent: Long) :
    Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier
}

@Suppress("unused")
class PulseGlowEffect(private val index: Int, private val accent: Long) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = modifier
}

@Suppress("unused", "UNUSED_PARAMETER")
fun Modifier.entranceHighlight(highlighted: Boolean, level: AnimationLevel, color: androidx.compose.ui.graphics.Color): Modifier = this
