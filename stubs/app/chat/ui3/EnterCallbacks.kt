/*
 * A bubble's end of entrance (ChatItemLambda 0's EnterCallbacks 3): the body of DeferredActionRunner
 * kind 3, repeated here because that class stays out (its other kinds call the calls' and rooms'
 * pieces the tree doesn't hold): the message's key joins the chat's entered ones.
 */
package app.chat.ui3

class EnterCallbacks(private val kind: Int, private val tracker: SelectionTracker, private val key: String) : () -> Unit {
    override fun invoke() {
        tracker.entered.add(key)
    }
}
