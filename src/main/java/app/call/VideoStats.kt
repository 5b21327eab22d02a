/*
 * Holds one video stats sample with nullable fields, as formatted by CallStats.describe; toString
 * lists every field by name.
 */
package app.call

data class VideoStats(
    val width: Int?,
    val height: Int?,
    val fps: Double?,
    val kbps: Int?,
    val codec: String?,
    val implementation: String?,
) {
    override fun toString(): String =
        "Video(width=$width, height=$height, fps=$fps, kbps=$kbps, codec=$codec, implementation=$implementation)"
}
