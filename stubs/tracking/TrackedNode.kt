/* Stand-in for the modifier node androidx.lifecycle.y0_2 kind 21 (copied from Compose ui) reads a composition local through; nothing in the app builds that kind. */
package tracking

import tree.TreeNode

class TrackedNode(override val isAttached: Boolean, override val localValue: Any?) : TreeNode
