/*
 * Stand-ins for two library helpers as androidx.lifecycle.y0_2's copied kinds call them: an empty
 * Bundle (core-ktx's bundleOf, kind 7) and a modifier node's read of a composition local (kind 21,
 * currentValueOf). Nothing in the app builds those kinds.
 */
package extensions

import android.os.Bundle
import tree.TreeNode

object Extensions {
    @JvmStatic
    fun bundleOf(): Bundle = Bundle()

    @JvmStatic
    fun readFromNode(node: TreeNode): Any? = node.localValue
}
