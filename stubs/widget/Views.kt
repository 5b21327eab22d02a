/*
 * Stand-ins for appcompat's private view state, as androidx.lifecycle.b0_2's copied kinds read it: a
 * list that auto-scrolls and replays hover (`ScrollableView`: its pending hover runnable and its
 * drawable state refresh, made public here), and a Toolbar's menu view (`s`) with its presenter (`f0`,
 * which shows the overflow menu). Nothing in the app builds those kinds (7 to 9).
 */
package widget

import android.content.Context
import android.view.View

open class ScrollableView(context: Context) : View(context) {
    @JvmField
    var hoverRunnable: Runnable? = null

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
    }
}

fun interface MenuPresenter {
    fun showOverflow(): Boolean
}

class ActionMenuView(@JvmField var f0: MenuPresenter?)

class Toolbar(@JvmField var s: ActionMenuView?)
