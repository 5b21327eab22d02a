/*
 * Stand-ins for the private state of foundation's modifier nodes that RecomposerEvent's library kinds
 * read: the offset nodes (kinds 4 and 5: their offsets and rtl flag), the window insets holder with its
 * listener (kind 6) and the disposers those kinds and the saveable state holder's (kinds 9, 14) hand
 * back; nothing in the app builds those kinds.
 */
package app.layout

import androidx.compose.runtime.DisposableEffectResult

class TextLayoutHolder(@JvmField val offset: Function1<Any?, Any?>, @JvmField val rtlAware: Boolean)

class DrawHolder(@JvmField val offsetX: Float, @JvmField val offsetY: Float, @JvmField val rtlAware: Boolean)

class ViewAttachHolder(@JvmField val insetsListener: app.view.InsetsListener) {
    @JvmField var attachCount = 0
}

class EffectDisposer(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : DisposableEffectResult {
    override fun dispose() {}
}

