package app.chat.meeting

import app.call.ConferenceIds

/** What a new meeting's settings offer: its lengths, in minutes (ConferenceIds' plan durations). */
object MeetingOptions {
    val durations: List<Int> get() = ConferenceIds.planDurations
}
