/*
 * Joins foundation's text context-menu data node, whose traversal DrawLambda kind 12 copies from
 * the library (its builder is the menu data the traversal hands on), and stands in for the node
 * that adds menu items built with the context (private in the library), copied by kind 10.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package menu

import android.content.Context
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode

internal typealias TextMenuDataNode = AddTextContextMenuDataComponentsNode

internal val AddTextContextMenuDataComponentsNode.menuData: (TextContextMenuBuilderScope) -> Unit get() = builder

/** Adds the menu items [onBuild] makes with the node's context. */
class MenuDataNode(var onBuild: (TextContextMenuBuilderScope, Context) -> Unit) :
    Modifier.Node(), CompositionLocalConsumerModifierNode
