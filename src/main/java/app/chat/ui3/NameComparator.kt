/*
 * Orders Member objects by the display name CallHelpers resolves, lower-cased with Locale.ROOT so
 * letter case does not affect the order.
 */
package app.chat.ui3

import app.call.Member
import java.util.Comparator
import java.util.LinkedHashMap
import java.util.Locale

class NameComparator(val names: LinkedHashMap<Any?, Any?>) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val nameA = CallHelpers.resolveDisplayName(a as Member, names).lowercase(Locale.ROOT)
        val nameB = CallHelpers.resolveDisplayName(b as Member, names).lowercase(Locale.ROOT)
        // This is a plain character-code comparison, not locale collation. Arguments that are not
        // Members throw ClassCastException at the casts.
        return compareValues(nameA, nameB)
    }
}
