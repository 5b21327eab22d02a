/*
 * Stand-in for material3's internal provider of a content colour (z1.r0_2.c: its content drawn with
 * the colour as LocalContentColor), which WrappedCallback kind 1 restarts; nothing in the app builds
 * that kind.
 */
package z1

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

object r0_2 {
    @JvmStatic
    @Composable
    fun c(color: Long, content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalContentColor provides Color(color.toULong()), content = content)
    }
}
