/*
 * The call debug log's scheduled action as androidx.lifecycle.y0_2 kind 20 runs it: whether it is
 * [enabled] and what it does ([callback]); each run is counted in CallDebugLog. Nothing in the tree
 * schedules one, so nothing builds that kind.
 */
package calls

class ScheduledAction(@JvmField val enabled: Boolean, @JvmField val callback: () -> Unit)
