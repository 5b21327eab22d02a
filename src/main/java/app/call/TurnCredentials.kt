package app.call

class TurnCredentials(val username: String, val credential: String, val servers: ArrayList<String>)
