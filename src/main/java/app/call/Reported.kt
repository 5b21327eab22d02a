/*
 * Link start result that carries the id of a report.
 */
package app.call

data class Reported(val reportId: String): LinkStartResult()
