/*
 * A RequestOutcome carrying a single ErrorCode, compared by value.
 */
package app.call

data class RejectedResult3(
    val value: ErrorCode,
) : RequestOutcome()
