/* Stand-in for a family panel ScreenLambda 13 restarts (its content under a modifier), which the tree holds no body for; nothing builds that kind. */
package app.family

import androidx.compose.runtime.Composer

class FamilyPanel {
    @Suppress("UNUSED_PARAMETER", "FunctionName")
    fun Content(modifier: androidx.compose.ui.Modifier, composer: Composer, changed: Int) {}
}
