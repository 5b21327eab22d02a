package app.chat.intro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui3.AgeGroup
import app.chat.ui3.AnimationLevel
import app.chat.ui3.CanvasState
import app.theme.EffectType
import app.theme.IntroTexts
import app.theme.PagerPageContent
import app.theme.PoseGlyph
import kotlinx.coroutines.launch

/** How the intro pages move: [animate] is false when the phone asks for reduced motion. */
class IntroStyle(val animate: Boolean)

/** The mascot's pose and the glyph of each intro page: greeting, the family (or the contacts), help at hand. */
private val introPoses = listOf(EffectType.SALUDO, EffectType.ABRAZO, EffectType.CELEBRAR)
private val introGlyphs = listOf(CanvasState.CHATS, CanvasState.CONTACTS, CanvasState.HAND)

/**
 * The kids' first pages: one page each (the theme's PagerPageContent: a child's mascot in its pose, a teen's
 * glyph, over the page's title and text), with Skip and Next, and Start on the last page; Skip and Start call
 * [onDone]. The pages slide unless [style] asks for no motion.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun IntroScreen(ageGroup: AgeGroup, texts: IntroTexts, onDone: () -> Unit, compact: Boolean, style: IntroStyle) {
    val count = minOf(texts.titles.size, texts.texts.size)
    val pages = remember(texts) {
        ArrayList((0 until count).map { PoseGlyph(texts.titles[it], texts.texts[it], introPoses[it % introPoses.size], introGlyphs[it % introGlyphs.size]) })
    }
    val pagerState = rememberPagerState { count }
    val scope = rememberCoroutineScope()
    val colors = MaterialTheme.colorScheme
    Surface(modifier = Modifier.fillMaxSize(), color = colors.background) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalPager(
                pagerState,
                Modifier.weight(1f),
                pageContent = PagerPageContent(pages, pagerState, ageGroup == AgeGroup.TEEN, if (style.animate) AnimationLevel.FULL else AnimationLevel.OFF, colors),
            )
            val index = pagerState.currentPage
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                if (index < count - 1) {
                    TextButton(onClick = onDone) { Text(texts.skip) }
                    Button(onClick = {
                        scope.launch { if (style.animate) pagerState.animateScrollToPage(index + 1) else pagerState.scrollToPage(index + 1) }
                    }) { Text(texts.next) }
                } else {
                    Button(onClick = onDone) { Text(texts.start) }
                }
            }
        }
    }
}
