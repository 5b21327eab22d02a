/* Stand-in for ui-geometry's rectangle as foundation's copied code holds it, which ActionDispatcher kind 0 (copied from the library) reads; nothing in the app builds that kind. */
package geometry

class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)
