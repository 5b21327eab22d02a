package app.chat.groups

/** This account's contacts and groups, under the name the kid's contacts view (app.chat.ui2.ComposeLambda 4) takes them by. */
typealias GroupStore = app.chat.ui3.Book
