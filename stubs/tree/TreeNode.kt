/* Stand-in for a modifier node as androidx.lifecycle.y0_2 kind 21 (copied from Compose ui) reads it: whether it is attached, and the composition local value it would read. */
package tree

interface TreeNode {
    val isAttached: Boolean

    val localValue: Any?
}
