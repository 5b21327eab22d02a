/*
 * Stand-ins for ui's private accessibility state controller (`z_2`: an accessibility state listener
 * with its touch exploration `N` and services `O` listeners), the API 33 outline that removes the
 * services listener (`w_2.b`, with its cast `b.o_2.i`), and the suspend lambda that shows a tooltip
 * (`g_2`), which ActionLambda kinds 20 and 21 (copied from ui and material3) use; nothing in the
 * app builds those kinds.
 */
package z1

import android.view.accessibility.AccessibilityManager

class z_2 : AccessibilityManager.AccessibilityStateChangeListener {
    @JvmField
    var N: AccessibilityManager.TouchExplorationStateChangeListener? = null

    @JvmField
    var O: Any? = null

    override fun onAccessibilityStateChanged(enabled: Boolean) {}
}

object w_2 {
    @JvmStatic
    fun b(manager: AccessibilityManager, listener: Any?) {}
}

class g_2(private val state: Any?, private val continuation: Any?, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}
