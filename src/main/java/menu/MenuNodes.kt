/*
 * Joins foundation's text context-menu data node, whose traversal DrawLambda kind 12 copies from
 * the library (its builder is the menu data the traversal hands on); the node that adds menu items
 * built with the context (private in the library), copied by kind 10, stands in stubs/menu/MenuDataNode.kt.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package menu

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsNode

internal typealias TextMenuDataNode = AddTextContextMenuDataComponentsNode

internal val AddTextContextMenuDataComponentsNode.menuData: (TextContextMenuBuilderScope) -> Unit get() = builder
