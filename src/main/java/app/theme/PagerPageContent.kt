/*
 * Returns the per-page lambda for a pager. Each call looks up items[page], so the list must hold
 * an entry for every page index the pager requests. One animated value drives scale and opacity
 * together: the current page is shown at full size and opacity, while other pages settle at 80% of
 * both. The expanded layout shows an illustration or a haloed glyph, and the compact layout shows
 * the item's mascot. Both layouts end with the title and hint.
 */
package app.theme

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.ui3.AnimationLevel
import app.chat.ui3.DrawGlyph
import app.chat.ui3.GlyphFor

/** Pager page: a scaled and faded mascot or illustration above the page title and hint. */
internal fun PagerPageContent(
    items: ArrayList<PagerItem>,
    pagerState: PagerState,
    isExpanded: Boolean,
    iconPainter: AnimationLevel,
    colors: ColorScheme,
): @Composable PagerScope.(page: Int) -> Unit = { page ->
    val item = items[page]
    val selected = pagerState.currentPage == page
    val scale by animateFloatAsState(
        targetValue = if (selected) 1f else 0.8f,
        animationSpec = tween(durationMillis = if (isExpanded) 220 else 450),
        label = "mascot_scale",
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .scale(scaleX = scale, scaleY = scale)
            .alpha(scale),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // isExpanded also picks the scale tween: 220ms here versus 450ms in the compact layout.
        if (isExpanded) {
            // A null result for the item's glyph selects the haloed glyph fallback below.
            val glyph = illustrationFor(item.glyph)
            if (glyph != null) {
                GlyphFor(
                    kind = glyph,
                    painter = iconPainter,
                    tint = colors.primary,
                    sizeDp = 200f,
                )
            } else {
                // A 150dp circle with a radial fade from primary at 35% alpha, through secondary
                // at 12%, to transparent.
                Box(
                    modifier = Modifier
                        .size(150.dp)
                        .background(
                            brush = Brush.radialGradient(
                                listOf(
                                    colors.primary.copy(alpha = 0.35f),
                                    colors.secondary.copy(alpha = 0.12f),
                                    Color.Transparent,
                                ),
                            ),
                            shape = CircleShape,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The glyph is drawn at 64dp inside the 150dp halo, tinted onBackground with a
                    // 1.8dp stroke.
                    DrawGlyph(
                        item.glyph,
                        tint = colors.onBackground,
                        sizeDp = 64f,
                        strokeWidthDp = 1.8f,
                    )
                }
            }
        } else {
            // Mascot animation is always on, whether or not this page is the current one; only
            // scale and alpha mark selection.
            MascotFrame(
                pose = item.pose,
                sizeDp = 190f,
                animate = true,
            )
        }

        Spacer(modifier = Modifier.height(28.dp))
        // A null name becomes an empty string, so the text slot and the 28dp gap above it stay in
        // the layout.
        Text(
            text = item.name.orEmpty(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The hint follows the same null rule and is drawn in onSurfaceVariant after a 12dp gap.
        Text(
            text = item.hint.orEmpty(),
            color = colors.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
