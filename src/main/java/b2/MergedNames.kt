/* The shrunk names the first commit's screens build two merged classes of app.chat.task by. */
package b2

/** RecomposerEvent (23: a contact picker's rows, as the new group's and the add-people pickers fill their list). */
typealias j2_2 = app.chat.task.RecomposerEvent

/** ScreenLambda (17: the banner of a kid's celebration, as the home's content raises it). */
typealias y_2 = app.chat.task.ScreenLambda
