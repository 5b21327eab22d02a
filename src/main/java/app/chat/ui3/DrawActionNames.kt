package app.chat.ui3

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import app.theme.CorreState
import app.theme.ImageCache
import app.theme.KidsMascot
import app.theme.MascotSize

/* The mascot's images and tint under the names the mascot scene (DrawAction 1) reads them by. */

/** The sprite of [pose] at [size] (ImageCache.getBitmap). */
fun ImageCache.get(pose: CorreState, size: MascotSize): ImageBitmap? = getBitmap(pose, size)

/** The images' size for a scene [height] high. */
fun ImageCache.Companion.sizeFor(height: Float): MascotSize = sizeForWidth(height)

/** Lola's tint over Rocky's images, where her own are missing. */
val KidsMascot.Companion.lolaTint: ColorFilter get() = fallbackFilter
