/*
 * Stand-ins for the caches of ui-text's typeface resolution (an LRU cache and the permanent map) and
 * for the emitter a merged kind hands a value to, which RecomposerEvent kinds 0, 2 and 3 (copied from
 * the libraries) call; nothing in the app builds those kinds.
 */
package app.flow

class CacheLookup {
    fun get(key: Any?): Any? = null
    fun put(key: Any?, value: Any?): Any? = null
    fun remove(key: Any?): Any? = null
}

class CacheStore {
    fun get(key: Any?): Any? = null
    fun set(key: Any?, value: Any?) {}
}

interface Emitter {
    fun emit(value: Any?)
}
