/* Stand-in for a lazy grid's cells (GridCells) as ScreenLambda kind 2 (copied from foundation) asks it for the columns' sizes; nothing in the app builds that kind. */
package app.grid

import androidx.compose.ui.unit.Density

interface GridColumnSpec {
    fun cellSizes(density: Density, availableSize: Int, spacing: Int): List<*>
}
