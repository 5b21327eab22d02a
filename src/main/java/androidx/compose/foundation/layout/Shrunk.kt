/*
 * Joins the shrunk classes that R8 left in foundation-layout's own package: PaddingKt (`a_2`) and
 * SizeKt (`c_2`). Sizes come in dp as Float; a mask bit i leaves parameter i at its default.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import b2.isDefault

/** PaddingKt. */
object a_2 {
    /** padding(paddingValues). */
    @JvmStatic
    fun j(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    /** padding(all). */
    @JvmStatic
    fun k(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(horizontal, vertical). */
    @JvmStatic
    fun l(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** padding(horizontal, vertical) in its default form. */
    @JvmStatic
    fun m(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = modifier.padding(
        if (isDefault(mask, 0)) 0.dp else horizontal.dp,
        if (isDefault(mask, 1)) 0.dp else vertical.dp,
    )

    /** padding(start, top, end, bottom). */
    @JvmStatic
    fun n(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** padding(start, top, end, bottom) in its default form. */
    @JvmStatic
    fun o(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = modifier.padding(
        if (isDefault(mask, 0)) 0.dp else start.dp,
        if (isDefault(mask, 1)) 0.dp else top.dp,
        if (isDefault(mask, 2)) 0.dp else end.dp,
        if (isDefault(mask, 3)) 0.dp else bottom.dp,
    )
}

/** SizeKt. */
object c_2 {
    /** fillMaxSize(). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** defaultMinSize(minWidth, minHeight). */
    @JvmStatic
    fun a(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier = modifier.defaultMinSize(minWidth.dp, minHeight.dp)

    /** fillMaxWidth(fraction). */
    @JvmStatic
    fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** height(height). */
    @JvmStatic
    fun f(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** heightIn(min, max) in its default form. */
    @JvmStatic
    fun h(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier = modifier.heightIn(
        if (isDefault(mask, 0)) Dp.Unspecified else min.dp,
        if (isDefault(mask, 1)) Dp.Unspecified else max.dp,
    )

    /** size(size). */
    @JvmStatic
    fun n(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** width(width). */
    @JvmStatic
    fun r(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
}
