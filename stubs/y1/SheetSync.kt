/*
 * Stand-ins for material3's private sheet state holders that ActionLambda kind 19 (copied from the
 * library) syncs: a sheet value (`g7_2`), the holder of the current value `a`, its listeners `b` and
 * the recompose scope `c` whose owner (`a`) it invalidates (`s`), and the predicate `e7_2` by which
 * it drops the listeners of a value; nothing in the app builds that kind.
 */
package y1

class g7_2

class o3 {
    @JvmField
    var a: Any? = null

    @JvmField
    val b: MutableList<Any?> = mutableListOf()

    @JvmField
    var c: Scope? = null

    class Scope(@JvmField val a: Owner?)

    class Owner {
        fun s(scope: Any?, instance: Any?) {}
    }
}

class e7_2(private val kind: Int, private val value: Any?) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = false
}
