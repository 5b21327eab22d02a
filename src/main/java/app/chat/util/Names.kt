package app.chat.util

/** foundation-layout's throwIllegalArgumentException under the name ChatItemContent calls. */
typealias Preconditions = app.ui.util.Preconditions
