/*
 * Stand-ins for the callbacks CallLogItemContent's call-log row (kind 0) and option tiles (kind 4)
 * hold: the call-log row's calls the entry's account back ([call]: the account and whether it was a
 * video call); nothing in the tree builds the option tiles, so theirs is never called.
 */
package callbacks

class CallAction(@JvmField val call: (String, Boolean) -> Any?)

class OptionAction
