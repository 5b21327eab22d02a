package b2

import app.chat.ui3.Effects3dSettings

/**
 * Default values of composition locals (R8 merged their factories into one class); [kind] picks the
 * value. 16 is the chat animations' level (LocalChatAnimations) where nothing provides one: the level
 * the effects setting holds.
 */
class i0_2(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Effects3dSettings.level.value
}
