/* Joins o1.g_2, foundation's text context-menu session (its close ends the menu). */
package o1

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession

typealias g_2 = TextContextMenuSession
