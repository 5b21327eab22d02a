/* Joins the shrunk names of androidx.compose.ui.graphics.vector: ImageVector (`g_2`). */
package a3

import androidx.compose.ui.graphics.vector.ImageVector

typealias g_2 = ImageVector
