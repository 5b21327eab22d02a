/*
 * The icons of the icon buttons that ComposeContent's kinds (PayloadCodec.signatureSpec…, ComponentRegistry's
 * handlers), ComposeLambda 1, CallbackLambda 4, ToggleLambda, ValueStateAction and ServiceActionLambda (MenuItemKeys' toggle
 * and meeting icons) draw: the tree holds neither their art nor a word for them, and nothing builds
 * those kinds; each draws nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer

object ActionIcons {
    @JvmField
    val none: Function2<Composer, Int, Unit> = { _, _ -> }
}
