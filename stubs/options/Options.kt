/*
 * Stand-ins for a library table over two option sets, which androidx.lifecycle.y0_2 kind 23 (copied
 * from a library) checks holds an entry for every pair; nothing in the app builds that kind.
 */
package options

class FirstOption {
    companion object {
        @JvmField
        val ALL: List<FirstOption> = emptyList()
    }
}

class SecondOption {
    companion object {
        @JvmField
        val ALL: List<SecondOption> = emptyList()
    }
}

fun interface CombinationTable {
    fun lookup(first: FirstOption, second: SecondOption): Any?
}
