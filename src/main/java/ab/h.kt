/*
 * Provides another reference to createSegment on j_2, with the same invoke: the first argument
 * becomes a Long, and the second, which may be null, goes into a new k_2 with 0.
 */
package ab

import kotlin.jvm.internal.FunctionReferenceImpl

class h(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Any?, Any?, k_2> {

    override fun invoke(p1: Any?, p2: Any?): k_2 {
        return k_2(
            (p1 as Number).toLong(), p2 as k_2?, 0,
        )
    }
    companion object {
        @JvmField
        val s = h(
            2, j_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
