package app.call

/** A meeting the server created: its id and when it ends (an ISO-8601 UTC time). */
data class CreatedRecord(val meetingId: String, val endsAt: String)
