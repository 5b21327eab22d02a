/*
 * Stand-ins for the saveable state registry and holder the lazy layouts' holder wraps, and for the
 * callback foundation's link styles register on their interaction source, which RecomposerEvent kinds
 * 10 and 15 (copied from the libraries) pass on; nothing in the app builds those kinds.
 */
package app.ui3

class PredicateHolder

class PredicateWrapper

class ScopeCallback(@JvmField val ref: Any?, @JvmField val measurer: Any?, @JvmField val style: Any?, @JvmField val kind: Int)
