/*
 * Joins the shrunk class R8 left in foundation's own package: `a_2`, where it merged BackgroundKt and
 * ClickableKt. Colours come as their packed Long; a mask bit i leaves parameter i at its default.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import b2.colorOf
import b2.composableOf
import b2.isDefault

object a_2 {
    /** background(brush, shape, alpha) in its default form. */
    @JvmStatic
    fun a(modifier: Modifier, brush: Brush, shape: Shape?, mask: Int): Modifier =
        modifier.background(brush, if (isDefault(mask, 1)) RectangleShape else shape!!)

    /** background(color, shape). */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(colorOf(color), shape)

    /**
     * clickable(interactionSource, indication, enabled, onClickLabel, role, onClick) in its default
     * form; R8 dropped role, which every caller leaves at its default.
     */
    @JvmStatic
    fun d(
        modifier: Modifier,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        onClick: Function0<*>,
        mask: Int,
    ): Modifier = modifier.clickable(
        interactionSource,
        indication,
        isDefault(mask, 2) || enabled,
        if (isDefault(mask, 3)) null else onClickLabel,
        null,
        composableOf<() -> Unit>(onClick),
    )

    /**
     * clickable(enabled, onClickLabel, role, interactionSource, onClick) in its default form; R8
     * dropped role and interactionSource, which every caller leaves at their defaults.
     */
    @JvmStatic
    fun e(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, mask: Int): Modifier =
        modifier.clickable(
            enabled = isDefault(mask, 0) || enabled,
            onClickLabel = if (isDefault(mask, 1)) null else onClickLabel,
            onClick = composableOf<() -> Unit>(onClick),
        )
}
