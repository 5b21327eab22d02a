package app.theme

import app.chat.ui3.CanvasState

/** A pose with the glyph a renderer should draw for it, plus an optional name and hint. */
internal class PoseGlyph(val name: String?, val hint: String?, val pose: EffectType, val glyph: CanvasState)
