/*
 * What MessageCodecRest's lookups name and the tree holds nothing of: the codes of a reason (reasonCodeOf)
 * and the entries of an option group, sorted (buildOptionEntries). Nothing calls those two functions; the
 * tree holds no reason codes, option groups or their entries, so these are empty.
 */
package app.call

enum class ReasonCode(val code: Int)

enum class OptionGroup

class OptionEntry(@JvmField val group: OptionGroup, @JvmField val label: String, @JvmField val checked: Boolean)

/** By group, then label. */
class OptionEntryComparator : Comparator<OptionEntry> {
    override fun compare(a: OptionEntry, b: OptionEntry): Int =
        compareValuesBy(a, b, { it.group.ordinal }, { it.label })
}
