package app.chat.ui3

/** The kinds of Rocky's notes, in the order the catalog lists them. */
enum class ReminderCategory {
    TIME,
    LOVE,
    CARE,
    CHEER,
    VALUES,
    HABITS,
    LEARN,
}
