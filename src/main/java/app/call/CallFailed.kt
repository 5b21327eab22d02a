/*
 * A call state that holds an ErrorCode; equality compares only that code.
 */
package app.call

data class Failed(val value: ErrorCode) : MediaResult()
