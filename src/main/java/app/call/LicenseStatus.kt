package app.call

internal data class LicenseStatus(
    val seats: Int, val included: Int, val extra: Int, val max: Int,
    val used: Int?, val sinceEpochSec: Long, val untilEpochSec: Long,
    val daysLeft: Int, val extraKind: String, val upgrade: String,
) {
    override fun toString() = "Status(seats=$seats, included=$included, extra=$extra, max=$max" +
        ", used=$used, sinceEpochSec=$sinceEpochSec, untilEpochSec=$untilEpochSec" +
        ", daysLeft=$daysLeft, extraKind=$extraKind, upgrade=$upgrade)"
}
