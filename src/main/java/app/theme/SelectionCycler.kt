/*
 * Runs one of two suspend jobs, chosen by the private kind tag that each secondary constructor
 * fixes. The three untyped slots are cast back in each branch, so their order must match the
 * constructor that filled them. Kind 0 waits on a snapshot state and then swaps random BirdState
 * frames forever. Kind 1 computes a range on the loader's context, maps both ends through the
 * mapping and writes the result into the manager.
 */
package app.theme

import u0.*
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.chat.ui3.StateReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.random.Random

@Suppress("UNCHECKED_CAST")
class SelectionCycler private constructor(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val loader: w1.n_2?,
    private val sourceText: String?,
    private val range: Long,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Sets kind 0. The loader, text and range slots stay null or 0 because the cycle never reads
     * them.
     */
    constructor(
        animatable: u0.c_2,
        stageState: MutableState<*>,
        frameState: MutableState<BirdState?>,
    ) : this(0, animatable, stageState, frameState, null, null, 0L)

    /**
     * Sets kind 1 and stores previous, manager and mapping in the first, second and third slots,
     * which is the order applyMappedRange casts them back in.
     */
    constructor(
        loader: w1.n_2,
        sourceText: String,
        range: Long,
        previous: x3.m0_2,
        manager: w1.x0_2,
        mapping: c4.q_2,
    ) : this(1, previous, manager, mapping, loader, sourceText, range)

    /**
     * The scope argument is ignored. Any kind other than 0 takes the mapped-range path.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> cycle()
            else -> applyMappedRange()
        }
    }

    // Waits once, then keeps showing a random frame that differs from the previous one.
    private suspend fun cycle(): Nothing {
        val animatable = firstArg as u0.c_2
        val stageState = secondArg as MutableState<*>
        val frameState = thirdArg as MutableState<BirdState?>
        var current: BirdState? = null

        delay(1500L)
        // Suspends until the first value of the snapshot flow satisfies the condition. The flow
        // re-emits whenever the state read through StateReader changes.
        snapshotFlow(StateReader(stageState, 3))
            .first(CyclerCondition(2, null, 0) as suspend (Any?) -> Boolean)

        while (true) {
            BirdAnimations.correFrames
            // On the first pass current is null, so every entry is a candidate. Later passes need
            // at least two entries, or the candidate list is empty and nextInt(0) throws.
            val candidates = BirdState.entries.filter { it !== current }
            val next = candidates[Random.nextInt(candidates.size)]

            current = next
            animatable.e(0f)
            frameState.value = next
            // coroutineScope returns only after every child started inside it has finished, so the
            // frame is cleared only after that work completes.
            coroutineScope(
                androidx.lifecycle.o0_2(animatable, next, stageState, null, 4) as suspend CoroutineScope.() -> Unit,
            )
            frameState.value = null

            // The loop waits 240000 ms, which is four minutes, before it waits on the stage state
            // again.
            delay(240000L)
            snapshotFlow(StateReader(stageState, 3))
                .first(CyclerCondition(2, null, 0) as suspend (Any?) -> Boolean)
        }
    }

    private suspend fun applyMappedRange() {
        val mapping = thirdArg as c4.q_2
        val text = sourceText as String
        val manager = secondArg as w1.x0_2
        val source = loader as w1.n_2
        // No work is done when the text is empty or when x3.m0_2.c accepts the range. Otherwise
        // the computation runs on source.a.
        val mapped: x3.m0_2? = if (text.length == 0 || x3.m0_2.c(range)) {
            null
        } else {
            withContext(
                source.a,
                androidx.lifecycle.m0_2(source, w1.m_2(range, text, source, null), null)
                    as suspend CoroutineScope.() -> x3.m0_2?,
            )
        }
        if (mapped != null) {
            // The packed value holds two 32-bit ints, and each is mapped separately. For example,
            // 0x0000000300000007 yields l(3) for the high half and l(7) for the low half.
            val packed = mapped.a
            val transformed = x3.d0_2.b(
                mapping.l((packed shr 32).toInt()),
                mapping.l((packed and 0xffffffffL).toInt()),
            )
            // Only applies the range while the text and the mapping are still the current ones.
            if (!x3.m0_2.a(transformed, firstArg as x3.m0_2) &&
                manager.m().a.L == text &&
                mapping === manager.b
            ) {
                // The manager's callback receives the new value before w records the transformed
                // range.
                manager.c.invoke(w1.x0_2.e(manager.m().a, transformed))
                manager.w = x3.m0_2(transformed)
            }
        }
    }
}
