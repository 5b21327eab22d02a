/*
 * The element of Modifier.weight(weight, fill) under the name of foundation-layout's internal class, which the rows
 * that import it build (c1.LayoutWeightElement, through the public weight modifier).
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

@Suppress("FunctionName")
fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = c1.LayoutWeightElement(weight, fill)
