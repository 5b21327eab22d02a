/*
 * Stand-ins for the runtime's SnapshotStateObserver (`v`), its observed scope maps and StateObjectImpl
 * (`b0_2`, its isReadIn `f` and recordReadIn `g`), whose private state the kinds copied from the runtime
 * read: the pending change sets (`b`) merged by b2.x_2 9 and drained by `b()`, the executor of its
 * notifications (`a`), the lock (`g`) and current map (`i`) of ab.c_2 19's read observer, and the
 * notification pass of androidx.lifecycle.y0_2 12 (selection.SelectionCleanup there). Nothing in the app
 * builds those kinds.
 */
package l2

import java.util.concurrent.atomic.AtomicReference
import r0.f0_2
import r0.z_2

class v(@JvmField val a: (Function0<*>) -> Unit) {
    @JvmField
    val b = AtomicReference<Any?>(null)

    /** The observed scope maps, which are also the lock. */
    @JvmField
    val entries = ScopeMaps()

    @JvmField
    val g: Any = entries

    val lock: Any get() = entries

    @JvmField
    var isProcessing = false

    @JvmField
    var i: ObservedScopeMap? = null

    /** drainChanges: whether change sets were pending (they are taken). */
    fun b(): Boolean = b.getAndSet(null) != null

    fun hasPending(): Boolean = b()
}

/** The observed scope maps: [content], [size] of them in use. */
class ScopeMaps {
    @JvmField
    var content: Array<Any?> = arrayOfNulls(16)

    @JvmField
    var size = 0
}

/**
 * One scope map: its current scope (`b`), token (`d`) and reads (`c`), its reads by scope (`f`), the
 * values invalidated ([values]) and what hears of them ([onValue]).
 */
class ObservedScopeMap(@JvmField val onValue: (Any?) -> Unit) {
    @JvmField
    var b: Any? = null

    @JvmField
    var d: Int = -1

    @JvmField
    var c: z_2? = null

    @JvmField
    val f = ScopeReads()

    @JvmField
    val values = f0_2<Any?>()

    /** recordRead: [value] read by [scope] under [token], kept in [reads]. */
    fun c(value: Any?, token: Int, scope: Any, reads: z_2) {
        reads.put(value, token)
    }
}

/** Reads by scope: `m` sets a scope's. */
class ScopeReads {
    private val map = HashMap<Any?, Any?>()

    fun m(scope: Any?, reads: Any?) {
        map[scope] = reads
    }
}

/** A state object: whether it was read in a kind of observation (`f`), and the recording of one (`g`). */
open class b0_2 {
    private var readIn = 0

    fun f(kind: Int): Boolean = readIn and kind != 0

    fun g(kind: Int) {
        readIn = readIn or kind
    }
}
