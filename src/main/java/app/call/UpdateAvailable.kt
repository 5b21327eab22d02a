package app.call

data class UpdateAvailable(
    val update: ServerRegistry.AvailableVersion,
) : CallEvent(11)
