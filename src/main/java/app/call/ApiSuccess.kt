package app.call

/** A response that parsed: [value] is what the caller's mapper made of it. */
data class ApiSuccess<T>(val value: T) : ApiResult()
