/*
 * Stand-in for kotlinx.coroutines' SafeCollector (internal there): the context it collects in (`L`, its
 * element of a key read as `l`). Its context check (b2.x_2 kind 26, the flow invariant, copied from the
 * library) folds over an emission's context; nothing in the app builds that kind.
 */
package wa

import kotlin.coroutines.CoroutineContext

class o_2(context: CoroutineContext) {
    class Context(private val context: CoroutineContext) {
        fun l(key: CoroutineContext.Key<*>): CoroutineContext.Element? = context[key]
    }

    @JvmField
    val L = Context(context)
}
