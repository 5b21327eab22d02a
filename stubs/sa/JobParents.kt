/*
 * Stand-ins for kotlinx.coroutines' job internals the flow invariant (b2.x_2 kind 26, copied from the
 * library) reads: a job's parent handle (`c1_2.L.get`, an atomic field of JobSupport) and the handle's
 * parent (`k_2.parent`, ChildHandle, an internal API); nothing in the app builds that kind.
 */
package sa

import kotlinx.coroutines.Job

interface k_2 {
    val parent: Job?
}

object c1_2 {
    class ParentHandles {
        fun get(job: Any?): Any? = null
    }

    @JvmField
    val L = ParentHandles()
}
