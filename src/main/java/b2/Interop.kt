/*
 * What the join layer shares: running a library composable in the composer a decompiled body
 * passes (as Compose's own interop invokes a composable lambda), reading the default mask of a
 * compiled call, and unpacking the value classes that the shrunk code passes as raw numbers.
 */
package b2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Runs [content] in [composer]: the compiled form of a composable lambda takes (Composer, Int). */
@Suppress("UNCHECKED_CAST")
fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** The value [content] gives when it runs in [composer] (a remember, say). */
@Suppress("UNCHECKED_CAST")
fun <T> composeValue(composer: Composer, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(composer, 1)

/** Whether bit [index] of a compiled call's default mask asks for the parameter's default. */
fun isDefault(mask: Int, index: Int): Boolean = mask and (1 shl index) != 0

/** Color from its packed value. */
fun colorOf(packed: Long): Color = Color(packed.toULong())

/** TextUnit from its packed value: the unit type in bits 32-39, the float in the low 32 bits. */
fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** TextOverflow from its value: 1 Clip, 2 Ellipsis, 3 Visible, 4 StartEllipsis, 5 MiddleEllipsis. */
fun textOverflow(value: Int): TextOverflow = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    4 -> TextOverflow.StartEllipsis
    5 -> TextOverflow.MiddleEllipsis
    else -> TextOverflow.Clip
}

/**
 * [lambda] as the (composable) function type the call expects. An unchecked cast: Kotlin's checked
 * cast to a function type compares the arity of the first FunctionN the object implements, and a
 * composable lambda, or a class R8 merged from several lambdas, implements more than one.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableOf(lambda: Any): T = lambda as T
