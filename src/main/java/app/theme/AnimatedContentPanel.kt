/*
 * Builds the body of an animated panel rather than drawing it. The function returns a composable
 * lambda that captures every argument when it is created, and that lambda reads those values each
 * time it recomposes. A null text is shown as an empty string. A full-size box painted in the
 * scheme's background color holds the content at the bottom center. In both branches, only taps on
 * the bubble surface reach onClick; taps on the background do not.
 */
package app.theme

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui3.AgeGroup

/**
 * Content of an [androidx.compose.animation.AnimatedVisibility] panel.
 *
 * Teens get a clickable message bubble with a gradient border; everyone else
 * sees the mascot next to a speech bubble with the message.
 */
internal fun AnimatedContentPanel(
    text: String?,
    colors: ColorScheme,
    ageGroup: AgeGroup,
    onClick: () -> Unit,
    content: MascotMood,
    isVisible: Boolean,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val msg = text ?: ""
    Box(
        modifier = Modifier.fillMaxSize().background(colors.background, RectangleShape),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Only the TEEN value selects the bordered bubble; any other age group falls through to
        // the mascot row.
        if (ageGroup == AgeGroup.TEEN) {
            Box(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Width is capped at 420dp, so longer text wraps inside the bubble. No line limit
                // is set, so the bubble grows taller with the message. The border gradient runs
                // left to right from primary to secondary.
                Surface(
                    modifier = Modifier
                        .widthIn(max = 420.dp)
                        .clickable(onClick = onClick),
                    shape = MaterialTheme.shapes.medium,
                    color = colors.surface,
                    border = BorderStroke(
                        1.5.dp,
                        Brush.horizontalGradient(listOf(colors.primary, colors.secondary)),
                    ),
                ) {
                    Text(
                        text = msg,
                        modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                        fontSize = 16.sp,
                    )
                }
            }
        } else {
            // The row fills the panel's height, so the mascot, tail and bubble sit centered
            // vertically instead of at the bottom.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The animate flag is the isVisible argument captured with the lambda, not a value
                // read from the visibility scope.
                MascotFrame(
                    pose = content,
                    sizeDp = 52f,
                    animate = isVisible,
                )
                // Tail of the speech bubble, pointing at the mascot.
                Canvas(modifier = Modifier.size(10.dp, 16.dp)) {
                    // The triangle's points are the top-right corner, the middle of the left edge
                    // and the bottom-right corner. On the 10x16dp canvas, that puts the apex 8dp
                    // down on the left and a 16dp base on the right, against the bubble.
                    val tail = Path().apply {
                        moveTo(size.width, 0f)
                        lineTo(0f, size.height / 2)
                        lineTo(size.width, size.height)
                        close()
                    }
                    // The tail is filled with primary, the same color as the bubble's 2dp border,
                    // so tail and outline read as one shape.
                    drawPath(tail, colors.primary)
                }
                Surface(
                    modifier = Modifier
                        .widthIn(max = 300.dp)
                        .clickable(onClick = onClick),
                    shape = MaterialTheme.shapes.large,
                    color = colors.surface,
                    border = BorderStroke(2.dp, colors.primary),
                ) {
                    // Unlike the teen bubble, this text is limited to two lines and ends in an
                    // ellipsis, within a 300dp maximum width.
                    Text(
                        text = msg,
                        modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                        color = colors.onSurface,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        fontSize = 15.sp,
                    )
                }
            }
        }
    }
}
