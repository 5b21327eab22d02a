/* Stand-in for foundation's private drag scope, which SwitchLambda kind 22 (a draggable node's drag, copied from the library) drags by a delta. */
package y1

/** A drag target: `a.a(delta)` drags it by a delta. */
class b7(@JvmField val a: DragTarget) {
    fun interface DragTarget {
        fun a(delta: Float)
    }
}
