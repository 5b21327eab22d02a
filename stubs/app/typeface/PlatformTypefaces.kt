/*
 * Stand-in for ui-text's platform typeface creation (the lock the font caches share, and the typeface
 * of a generic family at a weight and style), which RecomposerEvent kinds 2 and 3 (copied from the
 * library) call; nothing in the app builds those kinds.
 */
package app.typeface

import app.text.FontWeightValue

class PlatformTypefaces {
    companion object {
        @JvmStatic
        fun create(name: String?, weight: FontWeightValue, style: Int): Any? = null
    }
}
