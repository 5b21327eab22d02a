package app.chat.ui3

/** What a row of the contact list stands for: a contact, or a contact request either way. */
enum class PeerKind {
    CONTACT,

    /** Someone asked to become a contact. */
    REQUEST_IN,

    /** This account asked and waits for an answer. */
    REQUEST_OUT,
}
