/*
 * The shrunk names of material3 ColorScheme's fields (see y1) as the Color values themselves, for the
 * readable rewrites that read them from the real MaterialTheme.colorScheme and hand them to real
 * composables; the decompiled bodies in y1 read the same fields packed as Long.
 */
package y1.values

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

val ColorScheme.n: Color get() = background
val ColorScheme.o: Color get() = onBackground
val ColorScheme.s: Color get() = onSurfaceVariant
val ColorScheme.w: Color get() = error
