package app.util

/** The string lookups, under the name some chat files import from here. */
typealias AppContext = app.chat.ui3.AppText
