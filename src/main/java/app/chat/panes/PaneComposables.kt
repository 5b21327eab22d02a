package app.chat.panes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRail
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.NavItem
import app.theme.NavItemContent
import b2.isDefault
import b2.runComposable

/** The panes of the home's wide (tablet) layout, ChatScreenContent's. */
object PaneComposables {
    /** The tabs down the side (the phone layout's tab bar, Controls.modeSelector, as a rail: NavItemContent 1). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun TabRail(tabs: List<*>, selected: Int, onSelect: Function1<*, *>, composer: Composer, changed: Int) =
        runComposable(composer) {
            val items = ArrayList(tabs as List<NavItem>)
            NavigationRail(content = NavItemContent(items, selected, onSelect as kotlin.jvm.functions.Function1<Int, Unit>, 1)
                as @Composable ColumnScope.() -> Unit)
        }

    /** The detail pane while no chat is open: [text] in its middle. */
    @JvmStatic
    fun EmptyPane(text: String, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            Box(if (isDefault(default, 1)) Modifier.fillMaxSize() else modifier!!, contentAlignment = Alignment.Center) {
                Text(
                    text,
                    Modifier.padding(24.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
            }
        }
}
