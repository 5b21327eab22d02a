package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

class SceneColors(p: EditionPalette, r: Color?) {
    val dark = p.isDark

    val base = p.background

    val outline = lerp(base, p.accent, if (dark) 0.10f else 0.07f)

    val shadow = lerp(base, p.second, if (dark) 0.28f else 0.16f)

    val highlight = lerp(base, r ?: p.second, if (dark) 0.12f else 0.08f)

    val glow = if (dark) lerp(base, Color.White, 0.45f) else lerp(base, p.accent, 0.12f)

    val accent = p.accent

    val surface = p.second

    val tint = r ?: p.accentInk
}
