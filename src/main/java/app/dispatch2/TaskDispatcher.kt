package app.dispatch2

import app.call.CallSession
import app.call.CallSession2
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * WebRTC callbacks of the call engines; [kind] picks the one: 17 takes a 1:1 call's statistics
 * report to its CallSession and asks for the next one through [next] (the poll that asked for
 * this one, androidx.lifecycle.b0_2's last kind) two seconds later while the call is open; 24 is
 * the media hub's sink of local frames.
 */
class TaskDispatcher(private val kind: Int, private val owner: Any, private val next: Runnable? = null) :
    RTCStatsCollectorCallback, VideoSink {

    override fun onStatsDelivered(report: RTCStatsReport) {
        val session = owner as CallSession
        CallSession.updateStats(session, report)
        session.statsCount++
        if (!session.closing && next != null) {
            session.handler.postDelayed(next, 2000L)
        }
    }

    override fun onFrame(frame: VideoFrame) {
        (owner as CallSession2).onLocalFrame(frame)
    }

    /** An activity result for this callback (DelayedTask 0, the activity registry's); none of the kinds above takes one. */
    @Suppress("UNUSED_PARAMETER")
    fun onResult(result: Any?) {
    }
}
