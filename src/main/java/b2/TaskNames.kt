/*
 * b2.p_2, the merged class of three captured values and a kind, is app.chat.task.ChatTask under the name its
 * other callers give it: a conference's invitation to its group (6), a call's signal to its peer (7), a
 * photo picked (10), a message menu's forward (25) and copy (26), a name (11) and an organization (17) asked for.
 */
package b2

typealias p_2 = app.chat.task.ChatTask

/** app.chat.ui3.DeferredAction, under the name the plans' refresh (StateUpdateAction 3: its kinds 15 and 16) builds it by. */
typealias k2_2 = app.chat.ui3.DeferredAction
