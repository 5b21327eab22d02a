package app.call

/** Which ICE candidates a call may use: relay only, or also direct (srflx/prflx) paths. */
enum class IceMode {
    DIRECT,
    RELAY,
}
