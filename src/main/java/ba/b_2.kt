/*
 * Exposes an array of enum constants as a read-only list. contains, indexOf and lastIndexOf treat
 * an element's ordinal as its array slot and check only that slot, so each lookup is constant time
 * and matches only when that slot holds the same instance.
 */
package ba

import app.util.Helpers
import java.io.Serializable
import v9.e_2

class b_2(@JvmField val entries: kotlin.Array<Enum<*>?>) :
    e_2(0),
    a_2,
    Serializable {
    override fun a(): Int {
        return entries.size
    }

    override fun contains(element: Any?): Boolean {
        if (element is Enum<*>) {
            val ordinal = element.ordinal
            // An enum whose ordinal is 5, tested against a three-element array, makes getOrNull
            // return null, so the result is false rather than an exception.
            return entries.getOrNull(ordinal) === element
        }
        return false
    }

    override fun get(index: Int): Any? {
        val length: Int = entries.size
        if (index in 0..<length) {
            return entries.get(index)
        }
        // Indices outside 0 until size throw, with a message built from the index and the size.
        throw IndexOutOfBoundsException(Helpers.formatPair(index, length, "index: ", ", size: "))
    }

    override fun indexOf(element: Any?): Int {
        if (element !is Enum<*>) {
            return -1
        }
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: Any?): Int {
        if (element !is Enum<*>) {
            return -1
        }
        val ordinal = element.ordinal
        // Because only the ordinal slot is checked, this always returns the same result as
        // indexOf.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }
}
