/*
 * Success variant of LinkStartResult wrapping one possibly null value; equality and hash follow
 * that value, with null hashing to 0.
 */
package app.call

class OkResult<T>(val value: T) : LinkStartResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OkResult<*>) return false
        return value == other.value
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "Ok(value=$value)"
}
