/*
 * Stand-ins for foundation's text link scope (the annotated text's link styles per interaction, the
 * text layout and its visible range), which RecomposerEvent kinds 15 and 16 (copied from the library)
 * read; nothing in the app builds those kinds.
 */
package app.textlayout

import app.graphics.PathShape

class TextMeasurer(@JvmField val annotation: Any?)

class TextMeasureNode {
    fun styles(): LinkStyles? = null

    class LinkStyles(
        @JvmField val style: TextStyleSpec?,
        @JvmField val focusedStyle: TextStyleSpec?,
        @JvmField val hoveredStyle: TextStyleSpec?,
        @JvmField val pressedStyle: TextStyleSpec?,
    )
}

class TextStyleSpec {
    fun merge(other: TextStyleSpec?): TextStyleSpec = other ?: this
}

class TextLayoutState(@JvmField val input: Input, @JvmField val paragraphs: Paragraphs) {
    class Input(@JvmField val text: Any?)

    class Paragraphs {
        fun getLineForOffset(offset: Int): Int = 0
    }

    class Box(@JvmField val left: Float, @JvmField val top: Float)

    fun getPathForRange(start: Int, end: Int): PathShape = PathShape()

    fun getBoundingBox(offset: Int): Box = Box(0f, 0f)
}
