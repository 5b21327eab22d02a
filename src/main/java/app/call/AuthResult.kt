package app.call

/** A parsed answer of the plan endpoints: [Success] with the value, or [Rejected] with the code. */
sealed interface AuthResult<out T> {
    data class Success<T>(val value: T) : AuthResult<T>
}
