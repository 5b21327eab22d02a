package app.call

import java.util.Locale

/** Helpers de lectura y formateo de stats WebRTC. */
internal object CallStats {

    fun getDoubleStat(stat: StatEntry, key: String): Double? =
        (stat.members[key] as? Number)?.toDouble()

    fun getIntStat(stat: StatEntry, key: String): Int? =
        (stat.members[key] as? Number)?.toInt()

    fun getLongStat(stat: StatEntry, key: String): Long? =
        (stat.members[key] as? Number)?.toLong()

    fun isVideo(stat: StatEntry): Boolean = stat.members["kind"] == "video" || stat.members["mediaType"] == "video"

    fun getCodecMimeType(
        map: Map<String, StatEntry>,
        stat: StatEntry,
    ): String? {
        val codecId = stat.members["codecId"] as? String
        val codec = map[codecId]
        val mimeType = codec?.members?.get("mimeType") as? String ?: return null
        return mimeType.substringAfter('/')
    }

    /** kbps entre dos muestras de stats. null si falta algún dato o los bytes retroceden. */
    fun computeBitrateKbps(
        seconds: Double?,
        bytesSent: Long?,
        previousBytesSent: Long?,
    ): Int? {
        if (bytesSent == null || previousBytesSent == null) return null
        if (seconds == null || bytesSent < previousBytesSent) return null
        val diff = bytesSent - previousBytesSent
        return ((diff * 8) / seconds / 1000).toInt()
    }

    /** Detección de codificador hardware vs software por nombre de implementación. */
    private val hardwareCodecMarkers =
        listOf("mediacodec", "videotoolbox", "c2.", "omx.")
    private val softwareCodecMarkers =
        listOf(
            "libvpx",
            "openh264",
            "libaom",
            "dav1d",
            "ffmpeg",
            "simulcastencoderadapter",
        )

    /**
     * Línea compacta de diagnóstico de video: tamaño, frames/s, bitrate,
     * códec e implementación (con el rastro hardware/software).
     */
    fun describe(stats: VideoStats?): String {
        if (stats == null) return "sin video"
        val size = if (stats.width != null && stats.height != null) "${stats.width}x${stats.height}" else "?x?"
        val fps = if (stats.fps != null) "${Math.round(stats.fps)} cps" else "? cps"
        val kbps = if (stats.kbps != null) "${stats.kbps} kbps" else "? kbps"
        val codec = stats.codec
        val impl: String? =
            stats.implementation?.let {
                val lowercased = it.lowercase(Locale.ROOT)
                val hw = hardwareCodecMarkers.any { marker -> lowercased.contains(marker) }
                val sw =
                    softwareCodecMarkers.any { marker -> lowercased.contains(marker) }
                val tag = if (hw && !sw) " hw" else if (sw && !hw) " sw" else ""
                "${it.take(24).trim()}$tag"
            }
        return listOfNotNull(size, fps, kbps, codec, impl).joinToString(" ")
    }

    /** Etiquetas en español para las categorías de stats. */
    val labels =
        mapOf(
            "bandwidth" to "red",
            "cpu" to "cpu",
            "other" to "otro",
        )
}
