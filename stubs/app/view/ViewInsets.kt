/*
 * Stand-in for foundation's window insets listener (insets, attach state and insets animation in one
 * object), and the names one rewriter gave androidx.core's ViewCompat calls that install it, which
 * RecomposerEvent kind 6 (copied from the library) calls; and androidx.core's cached reflective field of
 * a list view, which androidx.lifecycle.b0_2 kind 7 reads and drops. Nothing in the app builds those kinds.
 */
package app.view

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

abstract class InsetsListener : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), OnApplyWindowInsetsListener,
    View.OnAttachStateChangeListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
    override fun onViewAttachedToWindow(view: View) {}
    override fun onViewDetachedFromWindow(view: View) {}
}

object ViewInsets {
    @JvmStatic
    fun setInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) = ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}

object ViewReflection {
    @JvmField
    val cachedField: java.lang.reflect.Field? = null

    @JvmStatic
    fun setAnimationCallback(view: View, callback: WindowInsetsAnimationCompat.Callback?) = ViewCompat.setWindowInsetsAnimationCallback(view, callback)
}
