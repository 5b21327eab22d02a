/* Joins the chat history's message (app.call.ListRow, HistoryEntry) under the name b2.x_2 kind 14 (its key) reads it by. */
package s9

typealias f3_2 = app.call.ListRow
