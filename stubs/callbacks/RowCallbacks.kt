/*
 * Stand-in for the callback CallLogItemContent's call-log row (kind 0) holds: it calls the entry's
 * account back ([call]: the account and whether it was a video call).
 */
package callbacks

class CallAction(@JvmField val call: (String, Boolean) -> Any?)
