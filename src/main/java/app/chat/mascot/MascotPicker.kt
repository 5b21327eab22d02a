package app.chat.mascot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.EffectType
import app.theme.KidsMascot
import app.theme.MascotFrame
import app.theme.MascotPickerTexts

/** Asks a child which mascot keeps them company, each drawn greeting: Rocky for the boy's answer, Lola for the girl's. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun MascotPicker(texts: MascotPickerTexts, onPick: (KidsMascot) -> Any?, compact: Boolean) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(texts.question, style = MaterialTheme.typography.headlineSmall)
            Text(texts.text, style = MaterialTheme.typography.bodyLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                for ((mascot, answer) in listOf(KidsMascot.ROCKY to texts.boy, KidsMascot.LOLA to texts.girl)) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Each mascot greets (MascotRenderer: Rocky's animations, Lola's images, else the drawn pose).
                        MascotFrame(EffectType.SALUDO, 120f, character = mascot)
                        Button(onClick = { onPick(mascot) }) { Text(answer) }
                    }
                }
            }
        }
    }
}
