/*
 * Stand-ins for the Compose runtime's internals that ChatTask kinds 0 to 2 copy (the library keeps them
 * private): the composer (`v`, ComposerImpl) with its slot writer (`M`) and the fields kind 0 saves and
 * restores around a movable content's insertion, the slot writer (`z2_2`) and an anchor in it (`a_2`),
 * the composition context and movable content state the insertion takes (`v2_2`, `j1_2`), the trace of a
 * group the writer builds (`e3.c_2.g`), and a derived state (`n0_2`) kind 2 reads. Nothing in the app
 * builds those kinds.
 */
package app.chat.task

/** ComposerImpl: its slot writer [M] and the fields kind 0 saves and restores. */
class v(@JvmField var M: z2_2) {
    @JvmField
    var G: Any? = null

    @JvmField
    var o: Any? = null

    @JvmField
    var v: Any? = null
}

/** SlotWriter: its anchor [b], its collecting flag [e], its current group [t]. */
class z2_2 {
    @JvmField
    var b: Any? = null

    @JvmField
    var e: Boolean = false

    @JvmField
    var t: Int = 0

    /** Moves the current group by [amount]. */
    fun a(amount: Int) {
        t += amount
    }

    /** The group [anchor] marks. */
    fun c(anchor: a_2): Int = anchor.a
}

/** An anchor in the slot table: the group it marks. */
class a_2(@JvmField val a: Int)

/** A composition context. */
class v2_2

/** A movable content's state. */
class j1_2

/** A derived state's value. */
class n0_2(private val value: Any?) {
    fun getValue(): Any? = value
}

/** The trace of the writer's group [group]: its frames, innermost first. */
@Suppress("UNUSED_PARAMETER")
fun e3.c_2.g(writer: z2_2, context: Any?, group: Int, extra: Any?): List<Any?> = emptyList()
