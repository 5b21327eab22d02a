package app.call

internal data class PlanSummary(
    val plan: String,
    val status: LicenseStatus?,
    val kids: LicenseStatus?,
) {
    override fun toString() = "Mine(plan=$plan, status=$status, kids=$kids)"
}
