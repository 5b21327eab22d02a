/*
 * The readable names one rewriter gave foundation's layout helpers (KidStartContent): the window
 * insets paddings, Spacer, spacedBy with its alignment, and PaddingValues.
 */
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import b2.runComposable

object LayoutExtras {
    @JvmStatic
    fun statusPadding(modifier: Modifier): Modifier = modifier.statusBarsPadding()

    @JvmStatic
    fun safePadding(modifier: Modifier): Modifier = modifier.safeDrawingPadding()

    @JvmStatic
    fun barsPadding(modifier: Modifier): Modifier = modifier.systemBarsPadding()

    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = runComposable(composer) { Spacer(modifier) }
}

/** An alignment as spacedBy places its children (the second argument is the compiled form's flags). */
@Suppress("UNUSED_PARAMETER")
fun AlignedPlacement(alignment: Alignment.Vertical, flags: Int): Alignment.Vertical = alignment

/** Arrangement.spacedBy([space] dp, [alignment]); [mirrored] is the layout direction flag of the compiled form. */
@Suppress("UNUSED_PARAMETER")
fun SpacedArrangement(space: Float, mirrored: Boolean, alignment: Alignment.Vertical): Arrangement.Vertical =
    Arrangement.spacedBy(space.dp, alignment)

fun PaddingSet(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
