/*
 * Stand-ins for two modifier nodes' private cached values, which androidx.lifecycle.y0_2 kinds 28 and
 * the last (copied from Compose) clear before invalidating the node; nothing in the app builds them.
 */
package nodes

class CachedNode {
    @JvmField
    var cachedValue: Any? = null
}

class CachedLayoutNode {
    @JvmField
    var cachedValue: Any? = null
}
