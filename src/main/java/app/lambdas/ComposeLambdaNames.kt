/*
 * The names ComposeLambda reads in its own package: Kotlin's Pair (Size2), the edition palette's colours
 * under the names its cards and texts read, the time picker's hour and minute as calls, and the
 * Constraints, Dp and Density statics its copied layout kinds call, on the served classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.lambdas

import androidx.compose.material3.TimePickerState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.theme.EditionPalette

typealias Size2<A, B> = Pair<A, B>

/** A card's colour (AppTheme's surfaceVariant). */
val EditionPalette.cardColor: Long get() = surfaceHigh

val EditionPalette.primaryColor: Long get() = accent

val EditionPalette.mutedColor: Long get() = textMuted

fun TimePickerState.hour(): Int = hour

fun TimePickerState.minute(): Int = minute

fun Constraints.Companion.minWidth(value: Long): Int = Constraints(value).minWidth

fun Constraints.Companion.maxWidth(value: Long): Int = Constraints(value).maxWidth

fun Constraints.Companion.minHeight(value: Long): Int = Constraints(value).minHeight

fun Constraints.Companion.maxHeight(value: Long): Int = Constraints(value).maxHeight

/** Constraints.copy in its compiled default form: bit i of [mask] keeps the i-th bound of [value]. */
fun Constraints.Companion.copy(value: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Constraints {
    val from = Constraints(value)
    return from.copy(
        if (mask and 1 != 0) from.minWidth else minWidth,
        if (mask and 2 != 0) from.maxWidth else maxWidth,
        if (mask and 4 != 0) from.minHeight else minHeight,
        if (mask and 8 != 0) from.maxHeight else maxHeight,
    )
}

fun Measurable.measure(value: Long): Placeable = measure(Constraints(value))

/** Two lengths in dp alike (Dp.equals on their values). */
fun Dp.Companion.areEqual(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

/** A length in dp, in whole pixels. */
fun Density.roundToPx(dp: Float): Int = Dp(dp).roundToPx()
