/*
 * Holds a named video track with an optional label and a local flag.
 */
package app.chat.ui3

import org.webrtc.VideoTrack

class TrackInfo(
    val name: String,
    val label: String?,
    val videoTrack: VideoTrack?,
    val isLocal: Boolean,
)
