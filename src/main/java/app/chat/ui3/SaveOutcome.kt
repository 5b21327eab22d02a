package app.chat.ui3

/** Where saving an attachment to the phone ended: in the gallery, in Documents, nowhere, or with the user to pick a place. */
enum class SaveOutcome {
    GALLERY,
    DOCUMENTS,
    FAILED,
    NEEDS_PICKER,
}
