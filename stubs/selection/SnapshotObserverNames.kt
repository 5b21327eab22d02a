/*
 * The runtime's SnapshotStateObserver stand-in (stubs/l2/SnapshotObserver.kt) and its scope map under
 * the names androidx.lifecycle.y0_2 kind 12 (its notification pass, copied from the runtime) reads them by.
 */
package selection

typealias SelectionCleanup = l2.v
typealias SnapshotCacheEntry = l2.ObservedScopeMap
