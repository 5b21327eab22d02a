package app.theme

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Content for a BoxWithConstraints that shows [text] on one line.
 *
 * Shrinks the font from 10.sp down to 8.sp in 0.5 steps until the measured
 * width fits within the available width minus 4dp.
 */
fun AutoSizeTextContent(
    text: String,
    textStyle: TextStyle,
    colors: ColorScheme,
    measurer: TextMeasurer,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val maxWidth = constraints.maxWidth - with(LocalDensity.current) { 4.dp.roundToPx() }
    val fitSize = remember(text, maxWidth, textStyle) {
        var candidate = 10f
        while (candidate > 8f) {
            val ts = textStyle.copy(fontSize = candidate.sp)
            val r = measurer.measure(text, ts, softWrap = false, maxLines = 1)
            if (r.size.width <= maxWidth) break
            candidate -= 0.5f
        }
        candidate
    }
    val scaledStyle = textStyle.copy(fontSize = fitSize.sp)
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = colors.onSurfaceVariant,
        softWrap = false,
        maxLines = 1,
        style = scaledStyle,
    )
}
