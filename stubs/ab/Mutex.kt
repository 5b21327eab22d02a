/*
 * Stand-in for kotlinx.coroutines.sync's MutexImpl (`e_2`; its copy ab/g_2.kt and ab/h.kt stays out),
 * whose unlock (`f`) ab.c_2 kind 0 (a lock's cancellation handler, copied from the library) calls;
 * nothing in the app builds that kind.
 */
package ab

import kotlinx.coroutines.sync.Mutex

class e_2(@JvmField val mutex: Mutex) {
    fun f(owner: Any?) = mutex.unlock(owner)
}
