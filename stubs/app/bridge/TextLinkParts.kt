/*
 * Stand-ins for foundation's text internals that RecomposerEvent kinds 13, 15 and 16 (copied from the
 * library) read: the inline content's placeables, the link's interaction source and its registration,
 * the text holder's layout and visible range, and the clip shape of a path; nothing in the app builds
 * those kinds.
 */
package app.bridge

import androidx.compose.runtime.MutableState
import app.graphics.PathShape
import app.textlayout.TextLayoutState
import app.textlayout.TextMeasurer

object InlineLayout {
    @JvmStatic
    fun placeablesFor(nodes: List<*>, positions: Function0<*>): List<*>? = null
}

class SliderLayout(@JvmField val positions: Any?)

class DefaultPolicy(@JvmField val interactions: Interactions) {
    class Interactions {
        fun flags(): Int = 0
    }
}

class ScopeHolder(@JvmField val source: Source) {
    @JvmField var registration: Any? = null

    class Source {
        fun register(callback: Any?): Any? = null
    }
}

class HolderB(@JvmField val text: Any?, @JvmField val layoutState: MutableState<Any?>) {
    class Range(@JvmField val start: Int, @JvmField val end: Int)

    companion object {
        @JvmStatic
        fun visibleRange(measurer: TextMeasurer, layout: TextLayoutState): Range? = null
    }
}

class PathClipShape(@JvmField val path: PathShape)
