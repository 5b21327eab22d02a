/* The Dismiss action BranchedLambda's last kind gives its node (kind 9: the target dismissed); see stubs/dismiss/DismissTarget.kt. */
package foundation

import dismiss.DismissTarget

class ActionLambda(@Suppress("unused") private val kind: Int, private val target: DismissTarget) : () -> Boolean {
    override fun invoke(): Boolean {
        target.dismiss()
        return true
    }
}
