/* Compose's Modifier and its materialization under the names ScreenLambda calls. */
package app.modifier

import androidx.compose.runtime.Composer

typealias Modifier = androidx.compose.ui.Modifier
typealias UiModifier = androidx.compose.ui.Modifier

object Ranges {
    @JvmStatic
    fun materializeModifier(composer: Composer, modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = n2.a_2.materialize(composer, modifier)
}

/** Compose's alignments (n2.c_2). */
typealias Alignment = n2.c_2
