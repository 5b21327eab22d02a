package app.chat.ui3

/** The hours of the day, [from] to [to], in which a Rocky note fits. */
data class HourRange(val from: Int, val to: Int)
