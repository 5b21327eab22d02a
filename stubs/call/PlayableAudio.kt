/* Stand-in for what the composable CallViewCallback kind 2 restarts takes (its "day"); nothing builds that kind. */
package call

class PlayableAudio
