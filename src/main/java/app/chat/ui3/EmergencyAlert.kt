/*
 * Wraps a FamilyEmergency as a FamilySignal. Equality and hashCode use only emergency, so alerts
 * for equal emergencies are equal.
 */
package app.chat.ui3

class EmergencyAlert(val emergency: FamilyEmergency) : FamilySignal() {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EmergencyAlert) return false
		if (emergency != other.emergency) return false
		return true
	}

	override fun hashCode(): Int {
		return emergency.hashCode()
	}

	override fun toString(): String {
		return "Alert(emergency=$emergency)"
	}
}
