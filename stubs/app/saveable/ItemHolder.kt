/*
 * Stand-in for the lazy layouts' saveable state holder (the registry it wraps, the values restored,
 * the holder it hands on, and the keys now composed), which RecomposerEvent kinds 9 and 10 (copied
 * from foundation) build and write; nothing in the app builds those kinds.
 */
package app.saveable

class ItemHolder(@JvmField val registry: Any?, @JvmField val restored: Map<*, *>?, @JvmField val holder: Any?) {
    @JvmField val activeKeys: MutableSet<Any?> = HashSet()
}
