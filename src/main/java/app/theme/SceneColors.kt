/*
 * Derives a scene's colours from an EditionPalette and an optional colour r. Each mixed colour
 * passes base, a second colour and a fraction, which differs between dark and light palettes, to
 * j0_2.q. The getters at the end expose the same values under other names.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import u2.c
import u2.j0_2

class SceneColors(p: EditionPalette, r: Long?) {
    val dark = p.isDark

    val base = p.background

    val outline = j0_2.q(base, p.accent, if (dark) 0.10f else 0.07f)

    val shadow = j0_2.q(base, p.second, if (dark) 0.28f else 0.16f)

    /**
     * When r is not null it replaces p.second here and p.accentInk in tint.
     */
    val highlight = j0_2.q(base, r ?: p.second, if (dark) 0.12f else 0.08f)

    /**
     * Dark palettes use Color.c with a larger fraction, while light palettes use the accent.
     */
    val glow = if (dark) j0_2.q(base, Color.c, 0.45f) else j0_2.q(base, p.accent, 0.12f)

    val accent = p.accent

    val surface = p.second

    val tint = r ?: p.accentInk

    // The names the scene painter (SwitchLambda kind 7) reads them by.

    val skyTop get() = base

    val skyMid get() = highlight

    val farLayer get() = outline

    val nearLayer get() = shadow

    val accentPrimary get() = accent

    val accentSecondary get() = surface

    val accentTertiary get() = tint
}
