package app.bridge

import kotlin.jvm.functions.Function0

/** Los casos 0 y 1 delegan en el caso 2 cuando hay titular; sin él devuelven false. */
class LazyFlagSupplier(
    @JvmField val lazy: FlagHolder?,
    @JvmField val opcode: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (opcode) {
            0 -> {
                if (lazy != null) LazyFlagSupplier(lazy, 2).invoke() as Boolean else false
            }
            1 -> {
                if (lazy != null) LazyFlagSupplier(lazy, 2).invoke() as Boolean else false
            }
            else -> {
                val holder = lazy!!
                holder.key == holder.observed.value?.entry?.key
            }
        }
    }
}
