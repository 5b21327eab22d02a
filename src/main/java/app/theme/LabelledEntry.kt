package app.theme

import app.chat.ui3.CanvasState

/** A tab of the home's tab bar: its title, its glyph and the count its badge shows (none at 0). */
data class LabelledEntry(val label: String, val icon: CanvasState, val count: Int)
