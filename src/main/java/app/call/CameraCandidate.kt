package app.call

/**
 * Una cámara disponible, con la [api] que la describe.
 */
data class CameraCandidate(
    val api: CameraApi,
    val name: String,
    val front: Boolean,
) {
    override fun toString(): String = "Candidate(api=$api, name=$name, front=$front)"
}
