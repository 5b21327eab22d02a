package app.call

/** A child's guardians as the server lists them, with the [primary] one, always among [guardians]. */
data class PrimaryGuardian(val primary: String, val guardians: List<String>)
