package app.util

/** Two values handed back together; [kind] is the number some callers pass, and nothing reads it. */
data class ValuePair<out A, out B>(val first: A, val second: B) {
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int, first: A, second: B) : this(first, second)
}
