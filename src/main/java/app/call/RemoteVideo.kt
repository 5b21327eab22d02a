package app.call

import org.webrtc.VideoTrack

internal class RemoteVideo(val name: String, val state: CallPhase, val videoTrack: VideoTrack?)
