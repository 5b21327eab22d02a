/*
 * Stand-ins for the private state of foundation's legacy TextFieldSelectionManager (`x0_2`: its
 * offset mapping `b`, field state `d`, dragged handle `r`, editable flag `m`, visual transformation
 * `f`, clipboard entry `x`, drag position `i()`, transformed text `l()` and value `m()`), its switch
 * map over the handles (`z0_2`), the suspend actions of its text toolbar (`q0_2`: 1 cut, 2 copy,
 * 3 paste) and its plain actions (`a1_2`: 0 select all, 1 close the toolbar, 2 autofill), which
 * ActionLambda kind 18 (the magnifier's centre) and SelectionTask kind 3 (the toolbar's items), both
 * copied from the library, read (l1.u_2 kind 0, copied from CoreTextField, hands it on); and a selection gesture's handler (`j_2`: `c` takes a drag to a
 * position), which SelectionTask kind 2 calls. Nothing in the app builds those kinds.
 */
package w1

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.text.input.VisualTransformation

class x0_2 {
    @JvmField
    val b = Mapping()

    @JvmField
    var d: l1.y0_2? = null

    @JvmField
    val r: MutableState<l1.m0_2?> = mutableStateOf(null)

    @JvmField
    val m: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    var f: VisualTransformation = VisualTransformation.None

    @JvmField
    val x: MutableState<ClipEntry?> = mutableStateOf(null)

    fun i(): Offset? = null

    fun l(): Text? = null

    fun m(): Value = Value(Text(""), 0L)

    /** onValueChange. */
    @JvmField
    var c: (Value) -> Unit = {}

    /** The range last suggested for the selection (SelectionCycler kind 1). */
    @JvmField
    var w: x3.m0_2? = null

    /** The offset mapping: `m` originalToTransformed. */
    class Mapping {
        fun m(offset: Int): Int = offset

        /** transformedToOriginal. */
        fun l(offset: Int): Int = offset
    }

    /** A text: its string `L`. */
    class Text(@JvmField val L: String)

    /** The field's value: its text `a` and packed selection `b`. */
    class Value(@JvmField val a: Text, @JvmField val b: Long)

    companion object {
        /** A value of [text] with the selection [range]. */
        @JvmStatic
        fun e(text: Text, range: Long): Value = Value(text, range)
    }
}

object z0_2 {
    @JvmField
    val `$SwitchMap$l1$m0_2` = intArrayOf(1, 2, 3)
}

class q0_2(private val manager: x0_2, private val continuation: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(completion: Any?): Any? = Unit
}

class a1_2(private val manager: x0_2, private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

fun interface j_2 {
    fun c(position: Long, config: app.chat.ui3.GestureConfig): Boolean
}

/*
 * Stand-ins for foundation's internal smart selection (PlatformSelectionBehaviors: `n_2`, its context `a`;
 * `m_2`, its suggestion for a selected range of a text), which SelectionCycler kind 1 (copied from the
 * legacy text field's selection manager) asks once a word is selected. No text classifier runs here: it
 * suggests nothing. Nothing in the app builds that kind.
 */
class n_2(@JvmField val a: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext)

class m_2(
    private val range: Long,
    private val text: String,
    private val source: n_2,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend () -> x3.m0_2? {
    override suspend fun invoke(): x3.m0_2? = null
}
