/* The meeting chat's list content (ChatBody's ChatListItems: the hands up, then the chat's lines) is BranchedLambda 2. */
package app.chat.lists

typealias ChatListItems = app.ui.dynamic.BranchedLambda
