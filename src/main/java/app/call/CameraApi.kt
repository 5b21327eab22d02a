package app.call

/** Which Android camera API a CameraCandidate is opened through (WebRTC's Camera2 or Camera1 enumerator). */
enum class CameraApi {
    CAMERA2,
    CAMERA1,
}
