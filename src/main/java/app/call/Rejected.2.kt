package app.call

data class Rejected(val value: ErrorCode) : AuthResult<Nothing>()
