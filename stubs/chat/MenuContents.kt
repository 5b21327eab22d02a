/*
 * The item texts of two peer menus (app.bridge.ComposeLambda 1: a request's, whose first item ignores it;
 * 2: a message's), which the tree holds under no name; nothing builds those kinds, so they draw nothing.
 */
package chat

import androidx.compose.runtime.Composable

object MenuContents {
    @JvmField
    val optionsFirstItem: @Composable () -> Unit = {}

    @JvmField
    val optionsSecondItem: @Composable () -> Unit = {}

    @JvmField
    val messageFirstItem: @Composable () -> Unit = {}

    @JvmField
    val messageSecondItem: @Composable () -> Unit = {}
}
