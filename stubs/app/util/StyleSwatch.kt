/*
 * A bubble's swatch in a theme's preview card (app.theme.SceneContent): a bar [widthFraction] of the card wide
 * in the bubble's colour (or brush) and border, at [alignment]'s side, as a message of that look would stand.
 */
package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui3.BubbleAppearance

@Composable
fun ColumnScope.StyleSwatch(style: BubbleAppearance, widthFraction: Float, alignment: Alignment.Horizontal) {
    val shape = RoundedCornerShape(8.dp)
    val fill = style.backgroundBrush?.let { Modifier.background(it, shape) } ?: Modifier.background(style.containerColor, shape)
    val edge = style.borderColor?.let { Modifier.border(1.dp, it, shape) } ?: Modifier
    Box(Modifier.align(alignment).padding(horizontal = 8.dp, vertical = 2.dp).fillMaxWidth(widthFraction).height(16.dp).then(fill).then(edge))
}
