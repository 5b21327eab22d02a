/*
 * Stand-ins for what PlansScreenLambda's other branches name and the tree holds no body for: the
 * alias dialog's buttons (branch 1: StepAction, DialogComposables), the list of branch 2
 * (ListActions, ThemeVariant, ListSettings), the new group's save (branch 3: SaveGroupAction) and
 * the labels of the event form and the group's button. Only branch 4 (the plans screen) is built,
 * by CallScaffold; nothing in the app builds these branches. Each does nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer

@Suppress("unused")
class StepAction(private val step: androidx.compose.runtime.MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}

object DialogComposables {
    @JvmField
    val backButtonContent: Function2<Composer, Int, Unit> = { _, _ -> }

    @JvmField
    val submitButtonContent: Function2<Composer, Int, Unit> = { _, _ -> }
}

class ListActions

class ListSettings

enum class ThemeVariant { DEFAULT }

@Suppress("unused")
class SaveGroupAction(vararg captured: Any?) : () -> Unit {
    override fun invoke() {
    }
}

val UiComposables.eventTitleLabel: Function2<Composer, Int, Unit> get() = { _, _ -> }

val UiComposables.createButtonContent: Function2<Composer, Int, Unit> get() = { _, _ -> }
