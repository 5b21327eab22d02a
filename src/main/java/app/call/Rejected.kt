package app.call

internal data class Rejected(val value: ErrorCode) : ApiResult()
