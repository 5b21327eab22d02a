package app.chat.ui3

/** The home's nested-scroll connection (ChatScreenContent): a user's scroll of the tab's list clears the focus, closing the keyboard. */
typealias ScrollHolder = DragListener
