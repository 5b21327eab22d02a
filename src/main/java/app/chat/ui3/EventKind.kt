package app.chat.ui3

/** The kinds of family calendar events. */
enum class EventKind {
    BIRTHDAY,
    APPOINTMENT,
    EVENT,
}
