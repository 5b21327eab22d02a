/*
 * Stand-ins for ui-text's private font resolution (FontListFontFamilyTypefaceAdapter, its async
 * typeface cache and the typeface request it resolves), which RecomposerEvent kind 2 (the weight
 * matching and the cached load, copied from the library) and kind 3 (the result cache's write) read;
 * nothing in the app builds those kinds.
 */
package app.text

/** The resolver the kind captures: the font list adapter, the platform loader and the default typeface. */
class FontResolver(
    @JvmField val listAdapter: FontListAdapter,
    @JvmField val fontLoader: FontLoader,
    @JvmField val createDefaultTypeface: Function1<Any?, Any?>,
)

class FontListAdapter(@JvmField val asyncCache: AsyncTypefaceCache, @JvmField val scope: Any?)

/** The async typeface cache: its lock, its recent (LRU) and its permanent entries. */
class AsyncTypefaceCache(@JvmField val lock: Any?, @JvmField val recent: Any?, @JvmField val permanent: Any?)

interface FontLoader {
    fun load(font: FontEntry): Any?
}

/** A typeface request: family, weight, style and synthesis. */
class LayoutCacheKey(
    @JvmField val fontFamily: Any?,
    @JvmField val fontWeight: FontWeightValue,
    @JvmField val fontStyle: Int,
    @JvmField val fontSynthesis: Int,
)

class FontListFamily(@JvmField val fonts: List<*>)

class FontEntry(@JvmField val weight: FontWeightValue, @JvmField val style: Int = 0)

class FontWeightValue(@JvmField val weight: Int) : Comparable<FontWeightValue> {
    override fun compareTo(other: FontWeightValue): Int = weight.compareTo(other.weight)

    companion object {
        @JvmField val NORMAL = FontWeightValue(400)
        @JvmField val MEDIUM = FontWeightValue(500)
    }
}

class FontCacheKey(@JvmField val font: FontEntry)

class CachedTypeface(@JvmField val value: Any?)

interface TypefaceResult {
    fun isCacheable(): Boolean
}

class TypefaceLoaded(@JvmField val value: Any?, @JvmField val cacheable: Boolean) : TypefaceResult {
    override fun isCacheable(): Boolean = cacheable
}

class TypefacePending(@JvmField val load: AsyncFontLoad) : TypefaceResult {
    override fun isCacheable(): Boolean = false
}

/** The load of the fonts still pending, started after the first typeface was handed. */
class AsyncFontLoad(
    @JvmField val pending: List<*>,
    @JvmField val initial: Any?,
    @JvmField val request: LayoutCacheKey,
    @JvmField val cache: AsyncTypefaceCache,
    @JvmField val onCompletion: Function1<Any?, Any?>,
    @JvmField val loader: FontLoader,
)

class AsyncFontLoadTask(@JvmField val load: AsyncFontLoad, @JvmField val continuation: Any?, @JvmField val label: Int)

object DefaultFamily

class GenericFamily(@JvmField val name: String)
