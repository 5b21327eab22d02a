/*
 * Wraps LinkedHashMap so that a non-String key, or a value of the wrong type for the mode, answers
 * null, false or the default instead of reaching the map. Eviction relies on removeEldestEntry,
 * which LinkedHashMap checks after each insert. In mode 0, inserting an 81st entry makes the size
 * 81, so the eldest entry is dropped. With accessOrder true, get moves an entry to the end, so the
 * eldest is the least recently used.
 */
package app.chat.ui3

import androidx.compose.ui.graphics.ImageBitmap
import java.util.LinkedHashMap

// Mode 0 keeps byte arrays (up to 80 entries); any other mode keeps cached values (up to 160 entries).
internal class LruCache(capacity: Int,
	loadFactor: Float,
	accessOrder: Boolean,
	private val mode: Int
)
    : LinkedHashMap<Any?, Any?>(capacity, loadFactor, accessOrder) {

    override fun remove(key: Any?): Any? {
        if (mode == 0) return (if (key !is String) null else super.remove(key) as ByteArray?)
        val v: ImageBitmap? = ((if (key !is String) null else super.remove(key) as ImageBitmap?))
        return v
    }

    override fun remove(key: Any?, value: Any?): Boolean {
        if (mode == 0) return (key is String && value is ByteArray && super.remove(key, value))
        // Outside mode 0 a null value passes this check, so a key mapped to null can still be
        // removed.
        if (key !is String || (value != null && value !is ImageBitmap)) return false
        return super.remove(key, value)
    }

    override fun containsKey(key: Any?): Boolean {
        if (mode == 0) return (if (key !is String) false else super.containsKey(key))
        return (if (key !is String) false else super.containsKey(key))
    }

    override fun containsValue(value: Any?): Boolean {
        if (mode == 0) return (if (value !is ByteArray) false else super.containsValue(value))
        if (value != null && value !is ImageBitmap) return false
        return super.containsValue(value)
    }

    override fun get(key: Any?): Any? {
        if (mode == 0) return (if (key !is String) null else super.get(key) as ByteArray?)
        val v: ImageBitmap? = ((if (key !is String) null else super.get(key) as ImageBitmap?))
        return v
    }

    override fun getOrDefault(key: Any?, defaultValue: Any?): Any? {
        if (mode == 0) {
            return (if (key is String) super.getOrDefault(key,
		defaultValue as ByteArray?
) else defaultValue)
        }
        val v: Any? = (if (key is String) super.getOrDefault(key,
		defaultValue as ImageBitmap?
) else defaultValue)
        return v
    }

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean {
        if (mode == 0) return super.size > 80
        return super.size > 160
    }
}
