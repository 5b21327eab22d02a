package app.chat.ui3

/** A note a guardian wrote in their own words; its label is derived from the text (see [Identifier.getLabel]). */
data class GuardianNote(val text: String) : Identifier()
