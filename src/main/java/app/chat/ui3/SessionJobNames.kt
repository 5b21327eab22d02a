package app.chat.ui3

/*
 * The engine's jobs under the names PinActionLambda builds them by: the PIN check of a kid's phone and
 * the link code (ChatAction 6 and 5), the kid's request to be wiped with the parents' PIN (ActionRunner's
 * last kind, no contact) and the engine's small tasks (FamilyActionTask, as ChatEngineTask's launchers
 * submit them: 17 the link code dropped, as the devices panel's cancel, ChatEngineTask 15, does).
 */

typealias SessionTextAction = ChatAction

typealias SessionTextJob = ActionRunner

typealias SessionCommand = FamilyActionTask
