/* Stand-in for a library item androidx.lifecycle.y0_2 kind 14 (copied from foundation's selection) takes a snapshot of; nothing in the app builds that kind. */
package items

fun interface SelectionItem {
    fun snapshot(): Any?
}
