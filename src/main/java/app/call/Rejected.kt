/*
 * Wraps an ErrorCode and serves as both an ApiResult and an AuthResult.
 */
package app.call

data class Rejected(val value: ErrorCode) : ApiResult(), AuthResult<Nothing>
