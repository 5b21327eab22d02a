package app.call

internal class TurnCredentials(val username: String, val credential: String, val servers: ArrayList<Any>)
