/*
 * Emoji group whose title is looked up by key; recientes uses a separate string key.
 */
package app.chat.ui3

import app.i18n.Localizer

class EmojiCategory(
    val key: String,
    val label: String,
    val emojis: List<String>
) {
    val localizedTitle: String
        get() = if (key == "recientes") Localizer.lookup("ms_recientes", arrayOf()) else Localizer.lookup("emoji_cat_$key", arrayOf())
}
