/*
 * Stand-in for foundation's private text context-menu node that adds menu items built with the
 * node's context, which DrawLambda kind 10 copies from the library.
 */
package menu

import android.content.Context
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode

/** Adds the menu items [onBuild] makes with the node's context. */
class MenuDataNode(var onBuild: (TextContextMenuBuilderScope, Context) -> Unit) :
    Modifier.Node(), CompositionLocalConsumerModifierNode
