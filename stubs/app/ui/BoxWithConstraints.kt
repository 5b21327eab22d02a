/*
 * Stand-ins for foundation's BoxWithConstraints scope and its content lambda, and the horizontal
 * arrangement a lazy grid spaces its columns by, which ScreenLambda kinds 1 and 2 (copied from the
 * library) build and call; nothing in the app builds those kinds.
 */
package app.ui

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.layout.SubcomposeScope

class BoxConstraintsScope(@JvmField val scope: SubcomposeScope, val constraints: Constraints)

class BoxContentLambda(@JvmField val kind: Int, @JvmField val content: Any?, @JvmField val scope: BoxConstraintsScope)

interface HorizontalArrangement {
    val spacing: Float

    fun arrange(density: Density, totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray)
}
