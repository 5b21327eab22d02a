/*
 * Stand-ins for foundation's lazy grid internals (its lines, spans, measured items and slots), which
 * RecomposerEvent kinds 7 and 8 (copied from the library) read, and the grid's scope as kind 22 calls
 * its items; nothing in the app builds those kinds.
 */
package app.ui2

class ItemSpan(@JvmField val value: Long)

class LazyGridItems(@JvmField val spanProvider: SpanProvider) {
    fun childConstraints(offset: Int, span: Int): Long = 0L

    class SpanProvider {
        fun spanOf(index: Int): Int = 1
    }
}

class LazyGridMeasure(@JvmField val defaultSpacing: Int) {
    fun measureItem(index: Int, offset: Int, span: Int, constraints: Long, spacing: Int): Any? = null
}

class LazyGridScrollState {
    fun lineAt(index: Int): Line = Line(0, emptyList<Any?>())

    class Line(@JvmField val firstIndex: Int, @JvmField val spans: Any?)
}

interface LazyGridScope {
    companion object {
        /** items(count, key, content) in its compiled form, with the default mask. */
        @JvmStatic
        fun items(scope: LazyGridScope, count: Int, key: Any?, content: Any?, mask: Int) {}
    }
}
