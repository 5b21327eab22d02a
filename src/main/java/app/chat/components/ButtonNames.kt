/* The button helpers under the names ChatDialogContent and ChatActionItem call them by in this package. */
package app.chat.components

typealias IconButtons = controls.IconButtons

typealias ChatButtons = app.chat.common.ChatButtons
