/*
 * Renders a preview card for a chat style. A 148dp rounded scene shows a backdrop layer, a top
 * bar, an optional neon line and three bubble swatches. Below the scene, a label row shows an
 * optional coloured dot.
 */
package app.theme

import app.util.StyleSwatch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import b0.SceneFrameLayer
import app.chat.ui3.ChatMemberLoader
import app.chat.ui3.ChatTheme
import b2.colorOf

/**
 * The colors argument supplies every palette colour. The state argument supplies the scene, the
 * chrome and the bubble styling.
 */
@Composable
fun SceneContent(
    colors: EditionPalette,
    state: EditionTokens,
    enabled: Boolean,
    showHint: Boolean,
    borderColor: Color,
    label: String,
) {
    val chrome = state.chrome
    Column(modifier = Modifier.padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Clipping comes before background, so both the background and every child are cut to the
        // 13dp rounded corners.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(148.dp)
            .clip(RoundedCornerShape(13.dp))
            .background(colorOf(colors.background)),
            contentAlignment = Alignment.Center) {
            // The layer is drawn first so the column below paints over it. matchParentSize sizes
            // it to the box without affecting how the box is measured.
            SceneFrameLayer(state.scene, colors, chrome.third, Modifier.matchParentSize())
            Column(modifier = Modifier.matchParentSize()) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp)
                    .background(colorOf(colors.surface)))
                // The line is shown only when chrome.neon is set. Its middle stop is chrome.third,
                // or DefaultNeonColor when that is null.
                if (chrome.neon) Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(Brush.horizontalGradient(listOf(colorOf(colors.accent),
                        chrome.third ?: DefaultNeonColor,
                        colorOf(colors.second)))))
                // Pushes the bubble previews to the bottom of the scene
                Spacer(modifier = Modifier.weight(1f))
                // Three swatches follow. The first passes false and is start-aligned, while the
                // other two pass true and are end-aligned, with the fractions 0.62, 0.5 and 0.7.
                StyleSwatch(ChatMemberLoader.createBubbleStyle(ChatTheme.CLASSIC_GOLD,
                    false,
                    enabled,
                    state),
                    0.62f,
                    Alignment.Start)
                StyleSwatch(ChatMemberLoader.createBubbleStyle(ChatTheme.MINIMAL_DARK,
                    true,
                    enabled,
                    state),
                    0.5f,
                    Alignment.End)
                StyleSwatch(ChatMemberLoader.createBubbleStyle(ChatTheme.CLASSIC_GOLD,
                    true,
                    enabled,
                    state),
                    0.7f,
                    Alignment.End)
                // This gap keeps the last swatch off the clipped bottom edge.
                Spacer(modifier = Modifier.height(6.dp))
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 8dp dot and its 4dp gap appear only with showHint, which shifts the label right
            // by 12dp.
            if (showHint) {
                Box(modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(borderColor))
                Spacer(modifier = Modifier.width(4.dp))
            }
            // Long labels are cut to one ellipsized line instead of wrapping.
            Text(text = label,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge)
        }
    }
}
