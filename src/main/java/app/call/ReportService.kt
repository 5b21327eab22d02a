/*
 * Describes a sellable package offer with its seat limits and its monthly and yearly prices in
 * cents, and computes the total for a given headcount. Equality and hashing cover all eight
 * fields, so two offers match only when every value agrees.
 */
package app.call

/** Oferta vendible (paquete). `perSeat` = se cobra por integrante real; si no, precio fijo del paquete. */
class ReportService(
    val offerId: String,
    val kind: String,
    val seats: Int,
    val perSeat: Boolean,
    val minSeats: Int,
    val maxSeats: Int,
    val monthlyCents: Long,
    val yearlyCents: Long,
) {
    /** Total en centavos para [n] integrantes reales en el período indicado. */
    fun priceFor(n: Int, yearly: Boolean): Long {
        // The yearly flag picks yearlyCents, otherwise monthlyCents; nothing is prorated between
        // the two periods.
        val unit = if (yearly) yearlyCents else monthlyCents
        // Per-seat offers multiply by n and flat offers ignore it: monthlyCents 500 with n 4 gives
        // 2000 when per-seat, 500 when flat.
        return if (perSeat) unit * n else unit
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportService) return false

        if (offerId != other.offerId) return false
        if (kind != other.kind) return false
        if (seats != other.seats) return false
        if (perSeat != other.perSeat) return false
        if (minSeats != other.minSeats) return false
        if (maxSeats != other.maxSeats) return false
        if (monthlyCents != other.monthlyCents) return false
        if (yearlyCents != other.yearlyCents) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination over the same fields equals compares, so equal
        // offers always hash alike.
        var result = offerId.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + seats
        result = 31 * result + perSeat.hashCode()
        result = 31 * result + minSeats
        result = 31 * result + maxSeats
        result = 31 * result + monthlyCents.hashCode()
        result = 31 * result + yearlyCents.hashCode()
        return result
    }

    override fun toString(): String {
        return "Offer(id=$offerId, kind=$kind, seats=$seats, perSeat=$perSeat, minSeats=$minSeats, maxSeats=$maxSeats, monthlyCents=$monthlyCents, yearlyCents=$yearlyCents)"
    }


}
