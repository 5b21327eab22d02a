package app.chat.ui3

/** A change to the family reminders that the engine sends to the family group. */
abstract class ReminderChange
