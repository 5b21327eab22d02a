package ui

/** ui's Modifier, under the name a readable rewrite (app.bridge.ComposeLambda) takes it by. */
typealias Modifier = androidx.compose.ui.Modifier

/** The alignment the navigation item's box (app.bridge.ComposeLambda's last kind) lays its content out by. */
object Alignment {
    @JvmField
    val boxAlignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center
}
