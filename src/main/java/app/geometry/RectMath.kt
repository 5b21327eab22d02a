/* Compose's Rect from a packed offset and size, under the name CoroutineHandler 2 calls. */
package app.geometry

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

object RectMath {
    @JvmStatic
    fun fromOffsetAndSize(offset: Long, size: Long): Rect = Rect(Offset(offset), Size(size))
}
