/*
 * Provides a reference to createSegment on j_2 whose invoke builds a k_2 from a Long id, an
 * optional k_2 and 0. The shared instance is kept in s.
 */
package ab

import kotlin.jvm.internal.FunctionReferenceImpl

class g_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Any?, Any?, k_2> {

    /**
     * The first argument must be a Number and is widened to Long; the second may be null.
     */
    override fun invoke(arg1: Any?, arg2: Any?): k_2 {
        return k_2(
            (arg1 as Number).toLong(), arg2 as k_2?, 0,
        )
    }

    companion object {
        @JvmField
        val s = g_2(
            2, j_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
