/* Stand-in for the kotlinx.coroutines internal (`y0_2`) whose `k` ServiceCallbackAdapter kind 17 (a bound reference copied from the library) hands a failure to; the library's own isn't reachable, and nothing builds that kind. */
package sa

class y0_2 {
    fun k(cause: Throwable) {}
}
