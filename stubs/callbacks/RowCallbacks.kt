/*
 * Stand-ins for the callbacks CallLogItemContent's call-log row (kind 0) and option tiles (kind 4)
 * hold: nothing in the tree builds those rows, so neither is ever called.
 */
package callbacks

class CallAction

class OptionAction
