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
import app.theme.KidsMascot
import app.theme.MascotPickerTexts

/** Asks a child which mascot keeps them company: Rocky for the boy's answer, Lola for the girl's. */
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
                Button(onClick = { onPick(KidsMascot.ROCKY) }) { Text(texts.boy) }
                Button(onClick = { onPick(KidsMascot.LOLA) }) { Text(texts.girl) }
            }
        }
    }
}
