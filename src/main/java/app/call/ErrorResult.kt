/*
 * A result that carries nothing but a reason string.
 */
package app.call

internal class ErrorResult(val reason: String) : ApiResult()
