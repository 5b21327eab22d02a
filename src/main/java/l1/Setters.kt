/*
 * Joins the shrunk name of the state-setting callbacks R8 merged into one class (`m_2`, a kind
 * switch over a captured MutableState) to the tree's class that holds them, app.bridge.StateSetter:
 * its kinds match the callers' (8 the video view factory, 11/14/17/18/21/23 the length-capped
 * texts, 12 a flag, 15 a result, 24/25 the home tab picked by its index).
 */
package l1

typealias m_2 = app.bridge.StateSetter
