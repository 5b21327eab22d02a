/*
 * Stand-ins for the private state of a foundation interaction node (`f_2`: its map of interactions in
 * progress `n0` with its packed metadata words `a` and values `c`, its interaction source `a0`, its
 * scope and its emit and reset steps) and the suspend lambda that ends one interaction (`d_2`), which
 * ServiceCallbackAdapter's last kind (copied from the library) walks; the library's real internal
 * state isn't reachable, and nothing in the app builds that kind. The lambda ends at once.
 */
package w0

import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

class f_2 : Modifier.Node() {
    @JvmField
    val n0 = Entries()

    @JvmField
    var a0: Any? = null

    fun H0(): CoroutineScope = coroutineScope

    fun b1() {}

    fun c1() {}

    /** The map's metadata words (`a`, none while empty) and values (`c`); `a()` clears it. */
    class Entries {
        @JvmField
        val a = LongArray(0)

        @JvmField
        val c = arrayOfNulls<Any?>(0)

        fun a() {}
    }
}

class d_2(private val node: Any?, private val interaction: Any?, private val completion: Any?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
