package app.chat.components

/** How a call's round button ([Controls.actionButton]) is coloured: on, off, plain, hang up or refuse, accept. */
enum class ButtonStyle { ON, OFF, PLAIN, DANGER, ACCEPT }
