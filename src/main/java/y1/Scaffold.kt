/*
 * Joins the scaffold the home calls (ScaffoldHost.show, in TabbedHomeContent) to material3's
 * Scaffold: its slots are composable lambdas, its colours packed Longs; an absent modifier, content
 * colour (0), FAB or insets take Scaffold's defaults (no caller passes a FAB, so its position is unused).
 */
package y1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import b2.colorOf
import b2.composableOf
import b2.runComposable

object ScaffoldHost {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(
        modifier: Modifier?,
        topBar: Any,
        bottomBar: Any,
        snackbarHost: Any,
        floatingActionButton: Any?,
        floatingActionButtonPosition: Int,
        containerColor: Long,
        contentColor: Long,
        contentWindowInsets: WindowInsets?,
        content: Any,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer) {
        val container = colorOf(containerColor)
        Scaffold(
            modifier = modifier ?: Modifier,
            topBar = composableOf(topBar),
            bottomBar = composableOf(bottomBar),
            snackbarHost = composableOf(snackbarHost),
            floatingActionButton = floatingActionButton?.let { composableOf(it) } ?: {},
            containerColor = container,
            contentColor = if (contentColor == 0L) contentColorFor(container) else colorOf(contentColor),
            contentWindowInsets = contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
            content = composableOf<@Composable (PaddingValues) -> Unit>(content),
        )
    }
}
