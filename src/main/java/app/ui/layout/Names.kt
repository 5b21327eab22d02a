package app.ui.layout

import androidx.compose.ui.Modifier

/** The empty Modifier, under the name app.chat.ui2.ComposeLambda starts its modifiers from. */
object FillSize {
    @JvmField
    val DEFAULT: Modifier = Modifier
}
