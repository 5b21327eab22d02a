package app.call

import kotlin.math.abs

/**
 * Una cámara disponible, con la [api] que la describe.
 */
data class CameraCandidate(
    val api: CameraApi,
    val name: String,
    val front: Boolean,
) {
    override fun toString(): String = "Candidate(api=$api, name=$name, front=$front)"

    companion object {
        /** The cameras [api] lists (name, faces front), front ones first. */
        fun toCandidates(api: CameraApi, cameras: List<Pair<String, Boolean>>): List<CameraCandidate> =
            cameras.map { CameraCandidate(api, it.first, it.second) }.sortedWith(CameraCandidateOrder())

        /** Picks the size whose width and height lie nearest to 1280x720 in sum. */
        fun findClosestSize(sizes: List<Pair<Int, Int>>): Pair<Int, Int>? =
            sizes.minByOrNull { abs(it.first - 1280) + abs(it.second - 720) }
    }
}
