/*
 * The button contents that the kid's contacts view (app.chat.ui2.ComposeLambda 4) names and the tree
 * holds no body for, written from it: its button's "Aprobar"; and the icons of ComposeContent's buttons.
 */
package app.chat.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource
import b2.runComposable
import com.lanledor.chat.kids.R

object ComponentRegistry {
    @JvmField
    val approveContent: ComposableLambda = j2.k_2.b(-1447390133, ApproveLabel())

    // The icons of ComposeContent's icon buttons (see ActionIcons): none is drawn.

    @JvmField
    val scaffoldHandler: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val settingsHandler: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val familyHandler: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val alertHandler: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val primaryHandler: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val statusHandler: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val menuHandler: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val sheetHandler: Function2<Composer, Int, Unit> = ActionIcons.none

    @JvmField
    val mainHandler: Function2<Composer, Int, Unit> = ActionIcons.none

    /** ValueStateAction 0's icon. */
    @JvmField
    val iconContent: Function2<Composer, Int, Unit> = ActionIcons.none

    class ApproveLabel : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(scope: RowScope, composer: Composer, changed: Int) = runComposable(composer) {
            Text(stringResource(R.string.ms_aprobar))
        }
    }
}

/** The screens a form can go back to, which the dialog's dismiss label (app.chat.ui2.ComposeLambda 3) reads; the tree keeps none. */
val UiState.backStack: List<Any?> get() = emptyList()
