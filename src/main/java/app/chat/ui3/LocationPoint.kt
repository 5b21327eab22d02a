package app.chat.ui3

/**
 * A shared location shown as a point.
 */
internal data class LocationPoint(
    val location: SharedLocation,
) : FamilySignal() {

    override fun toString(): String = "Point(location=$location)"
}
