package app.ui.actions

/** The action that raises (or, kind 29, lowers) a flag, under the name app.chat.ui2.ComposeLambda builds it by. */
typealias StateAction = actions.StateAction
