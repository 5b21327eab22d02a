/*
 * An ApiResult built with 12 that carries one string; equality and hash follow that string alone,
 * not the instance.
 */
package app.call

class VisibilitySuccess(val value: String) : ApiResult(12) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisibilitySuccess) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Found(value=$value)"
    }
}
