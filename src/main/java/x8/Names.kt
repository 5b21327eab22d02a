package x8

import app.chat.ui3.AgeGroup
import catalog.StyleCatalog

/** The style catalogue under the name CallItemContent reads a kid's style's entries by (`l`: entriesFor). */
object d_2 {
    @JvmStatic
    fun l(style: AgeGroup): List<Any?> = StyleCatalog.entriesFor(style)
}
