package app.call

/** One WebRTC stats record as CallSession.updateStats copies it out of an RTCStatsReport. */
data class StatEntry(val id: String, val type: String, val members: Map<String, Any?>)
