package app.chat.ui3

/*
 * Other names under which the files of this package call classes that stand here once.
 */

/** The string lookups. */
typealias AppContext = AppText
typealias AppStrings = AppText
typealias Strings = AppText
typealias LanguagePack = AppText
typealias AndroidResolver = AppText

/** The facade of chat helpers. */
typealias ChatUtils2 = ChatMemberLoader

/** A message of the chat history. */
typealias ChatEntry = app.call.HistoryEntry

/** A family reminder, and the change that sets one. */
typealias EventRecord = FamilyReminder
typealias ReminderSet = EventWrapper
