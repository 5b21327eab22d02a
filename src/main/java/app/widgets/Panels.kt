package app.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import b2.composableOf
import b2.runComposable

/** The panels the tabs are made of. */
object Panels {
    /**
     * A tab's header (the chats panel's): its [title], with the header's [actions] (a row's content)
     * at its end. Every caller leaves the flag at its default (bit 1 of [default]).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun TabsPanel(title: String, flag: Boolean, actions: Any, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            Row(
                Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                composableOf<@Composable RowScope.() -> Unit>(actions)()
            }
        }

    /** A tab's empty state: [text] above its [content] (what to do about it). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun PillPanel(text: String, content: Any, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            Column(
                Modifier.fillMaxWidth().padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
                composableOf<@Composable () -> Unit>(content)()
            }
        }
}

/** The illustration a banner shows: the mascot's pose (ReactionLambda restarts a banner with an EffectType). */
typealias Illustration = app.theme.EffectType
