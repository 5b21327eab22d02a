/*
 * The names another rewriter gave, in package `components`, the pieces l1.u_2 draws with and the tree
 * holds under other names: the app's buttons, the mascot and its poses.
 */
package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.EffectType
import app.theme.KidsMascot
import app.theme.MascotFrame
import b2.isDefault
import b2.runComposable

typealias AppButtons = app.ui.AppButtons

/** The mascot's pose. */
typealias MascotPose = EffectType

/** A dialog's or a form's button, under the name u_2 calls: the app's button (its compiled form). */
@Suppress("FunctionName")
fun AppButtons.ActionButton(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, contentPadding: PaddingValues?, content: Any,
    composer: Composer, changed: Int, default: Int,
) = secondaryButton(onClick, modifier, enabled, contentPadding, content, composer, changed, default)

object Mascots {
    /** The mascot in [pose], [size] dp (MascotFrame) in its compiled form; bit i of [default] asks for parameter i's default. */
    @JvmStatic
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    fun Mascot(pose: EffectType, size: Float, modifier: Modifier?, animate: Boolean, character: KidsMascot?, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            MascotFrame(
                pose, size,
                if (isDefault(default, 2)) Modifier else modifier ?: Modifier,
                isDefault(default, 3) || animate,
                if (isDefault(default, 4)) KidsMascot.defaultMascot() else character ?: KidsMascot.defaultMascot(),
            )
        }
}
