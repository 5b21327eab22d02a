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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui3.AgeGroup
import app.theme.IntroTexts

/** How the intro pages move: [animate] is false when the phone asks for reduced motion. */
class IntroStyle(val animate: Boolean)

/**
 * The kids' first pages: one title and text a page, with Skip and Next, and Start on the last page;
 * Skip and Start call [onDone].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun IntroScreen(ageGroup: AgeGroup, texts: IntroTexts, onDone: () -> Unit, compact: Boolean, style: IntroStyle) {
    val page = rememberSaveable { mutableIntStateOf(0) }
    val count = minOf(texts.titles.size, texts.texts.size)
    val index = page.intValue.coerceIn(0, maxOf(count - 1, 0))
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (count > 0) {
                Text(texts.titles[index], style = MaterialTheme.typography.headlineMedium)
                Text(texts.texts[index], style = MaterialTheme.typography.bodyLarge)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                if (index < count - 1) {
                    TextButton(onClick = onDone) { Text(texts.skip) }
                    Button(onClick = { page.intValue = index + 1 }) { Text(texts.next) }
                } else {
                    Button(onClick = onDone) { Text(texts.start) }
                }
            }
        }
    }
}
