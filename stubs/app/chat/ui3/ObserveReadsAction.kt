/* Stand-in for the lambda (`ObserveReadsAction` 16) FocusableNode runs under observeReads to read its pinnable container, which CallRefAdapter kind 2 (copied from foundation) passes; the library's own isn't reachable, and nothing builds that kind. It reads nothing. */
package app.chat.ui3

class ObserveReadsAction(private val kind: Int, private val result: Any?, private val node: Any?) : () -> Unit {
    override fun invoke() {}
}
