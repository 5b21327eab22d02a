/* Joins a mixed list's row (app.call.ListRow) under the name b2.x_2 kind 14 (its key) reads it by. */
package s9

typealias f3_2 = app.call.ListRow
