/*
 * Stand-in for LiveData's private state (`d0_2`): its data lock (`a`), the value posted and not yet
 * set (`f`, the "not set" mark `k`) and its setValue (`h`). androidx.lifecycle.b0_2 kind 0 (LiveData's
 * postValue runnable, copied from the library) hands the posted value on; nothing in the app builds
 * that kind.
 */
package androidx.lifecycle

open class d0_2 {
    @JvmField
    val a = Any()

    @JvmField
    @Volatile
    var f: Any? = k

    open fun h(value: Any?) {}

    companion object {
        @JvmField
        val k = Any()
    }
}
