/*
 * Stand-ins for what BranchedLambda's last kind names: the target its Dismiss action dismisses, and that action
 * (foundation.ActionLambda 9). Nothing in the tree builds that kind.
 */
package dismiss

interface DismissTarget {
    fun dismiss()
}
