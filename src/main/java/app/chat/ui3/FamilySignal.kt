package app.chat.ui3

/** A location or emergency message of the family group, as it is read. */
abstract class FamilySignal
