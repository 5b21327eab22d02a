/* Stand-in for the actions of foundation's text field context menu (CallViewCallback kind 8, copied from the library); nothing builds that kind. */
package controls

@Suppress("unused")
class MenuActions(private val model: Any?, private val scope: Any?, private val context: Any?, private val kind: Int)
