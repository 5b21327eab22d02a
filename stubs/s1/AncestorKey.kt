/* Stand-ins for the traverse key (`g_2.a`) and the ancestor node (`f_2`) that ServiceCallbackAdapter kind 12 (copied from foundation) looks up; the library's own aren't reachable, and nothing builds that kind. */
package s1

object g_2 {
    @JvmField
    val a = Any()
}

class f_2
