/* Joins the names under which a readable rewrite (app.chat.ui2.ComposeLambda) calls material3: its Button, Badge and date picker state. */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import b2.colorOf
import b2.composableOf
import b2.isDefault
import b2.runComposable

/** A date picker's state, whose picked day the date button's label reads. */
typealias TimestampState = androidx.compose.material3.DatePickerState

/**
 * Button in its compiled form; R8 dropped contentPadding and interactionSource, which the caller leaves at
 * their defaults (bits 7 and 8 of [mask]): y1.x5_2.b.
 */
fun AppButton(
    onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
    elevation: ButtonElevation?, border: BorderStroke?, content: Any, composer: Composer, changed: Int, mask: Int,
) = y1.x5_2.b(onClick, modifier, enabled, shape, colors, elevation, border, null, content, composer, changed, mask)

/** Badge(modifier, containerColor, contentColor, content) in its compiled form, the colours packed; a null modifier is the default. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun Badge(modifier: Modifier?, containerColor: Long, contentColor: Long, content: Any?, composer: Composer, changed: Int) =
    runComposable(composer) {
        androidx.compose.material3.Badge(modifier ?: Modifier, colorOf(containerColor), colorOf(contentColor), content?.let { composableOf<@Composable RowScope.() -> Unit>(it) })
    }
