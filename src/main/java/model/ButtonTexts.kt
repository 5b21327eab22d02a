package model

/** A button's text and the one it shows instead when its flag is set (ButtonContent's other kind). */
class ButtonTexts(val text: String, val alternateText: String)
