/*
 * Stand-in for the tile that draws an entry of the style catalogue (CallItemContent's ComposeBox.Tile), which
 * the tree holds under no name; the catalogue lists no entry and nothing builds that grid, so it draws nothing.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import app.items.ItemKind

object ComposeBox {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun Tile(item: ItemKind, size: Float, font: FontFamily, modifier: Modifier, composer: Composer, changed: Int) {
    }
}
