/* Compose ui's semantics under the names RecomposerEvent 24 calls: the receiver, a custom action and the custom actions' key. */
package app.semantics

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

typealias SemanticsScope = SemanticsPropertyReceiver
typealias CustomAction = CustomAccessibilityAction

object SemanticsProperties {
    @JvmField
    val customActions = CustomActionsKey(SemanticsActions.CustomActions)

    /** A semantics key set as its delegate's setValue is called, without the property. */
    class CustomActionsKey(private val key: SemanticsPropertyKey<List<CustomAccessibilityAction>>) {
        fun setValue(scope: SemanticsPropertyReceiver, actions: List<CustomAccessibilityAction>) = scope.set(key, actions)
    }
}
