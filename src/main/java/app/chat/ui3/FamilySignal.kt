package app.chat.ui3

/** A location or emergency message of the family group, as it is read: an alert, its end, a shared point, or none. */
abstract class FamilySignal
