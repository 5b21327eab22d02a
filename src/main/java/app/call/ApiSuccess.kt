package app.call

/** A response that parsed: [value] is what the caller's mapper made of it. */
data class ApiSuccess<T>(val value: T) : ApiResult() {
    /** [value], under the name the meeting state's dispatch (DispatchRunnable 2) reads it by. */
    val data: T get() = value
}
