/*
 * Joins the shrunk names of the Kotlin standard library's u9 package: Unit (its INSTANCE read as
 * `q_2.a`), Pair (its first read as `s`, its second as `L`) and Triple (`l_2`).
 */
package u9

object q_2 {
    @JvmField
    val a: Unit = Unit

    // Unit under the names the readable rewrites read it by (UnitValue, VoidResult).

    @JvmField
    val INSTANCE: Unit = Unit

    @JvmField
    val instance: Unit = Unit
}

typealias g_2<A, B> = Pair<A, B>
typealias l_2 = Triple<*, *, *>

/** A function, as l1.u_2's five-argument constructor types its third capture. */
typealias c_2 = Function<*>

val <A> Pair<A, *>.s: A get() = first

val <B> Pair<*, B>.L: B get() = second
