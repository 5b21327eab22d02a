/*
 * A result holding a list of ids, printed as Ok(ids=...).
 */
package app.call

internal data class OkIds(val ids: List<String>) : ApiResult() {
    override fun toString(): String = "Ok(ids=$ids)"
}
