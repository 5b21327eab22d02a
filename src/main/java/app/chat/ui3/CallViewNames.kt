/*
 * What CallViewCallback reads in this package under names the tree gives otherwise: the shop's order
 * (its reference is the transfer's, the order's code), the palette's text colour, a column's start
 * alignment, the composer's locals, a packed point's value and sum, and the labels of its buttons.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import app.theme.EditionPalette

/** The order waiting for its transfer (the engine's info). */
typealias ShopOrder = app.call.Order

/** The reference the transfer carries: the order's code. */
val app.call.Order.reference: String get() = code

val EditionPalette.textColor: Long get() = text

/** A column's horizontal alignment: its start. */
val n2.c_2.horizontal: Alignment.Horizontal get() = Alignment.Start

fun Composer.compositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

val Offset.packed: Long get() = packedValue

/** Two packed points added. */
fun Offset.Companion.combine(first: Long, second: Long): Long = (Offset(first) + Offset(second)).packedValue

/** A pick of [value] ([kind] 1): [onPick] is told it. */
class PendingCall(private val onPick: Function1<Any?, Any?>, private val value: Any?, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {
        onPick(value)
    }
}

/** The pending order's button label: "Retomar" (ButtonLambdaFactory 12). */
val ComposableLambdas.buttonContent: Function3<RowScope, Composer, Int, Unit> get() = @Suppress("UNCHECKED_CAST") (ButtonLambdaFactory(12) as Function3<RowScope, Composer, Int, Unit>)
