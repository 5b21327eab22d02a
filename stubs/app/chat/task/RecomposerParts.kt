/*
 * Stand-ins for two library pieces ab.c_2's kinds 1 and 2 (copied from the runtime) call under their
 * app.chat.task names: a bound method (`e0_2.z`) and the Recomposer runner job's completion handler
 * (`j2_2`, RecomposerEvent kind 1, whose class stays out of the build: when it joins, `j2_2` is its
 * name); nothing in the app builds those kinds.
 */
package app.chat.task

class e0_2 {
    fun z(value: Any?) {}
}

class j2_2(@JvmField val kind: Int, @JvmField val recomposer: Any?, @JvmField val cause: Any?) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {}
}
