/*
 * Joins the shrunk classes that R8 left in foundation-layout's own package: PaddingKt (`a_2`) and
 * SizeKt (`c_2`). Sizes come in dp as a number (the compiled Float, or an Int where a rewriter wrote
 * one); a mask bit i leaves parameter i at its default.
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
    fun k(modifier: Modifier, all: Number): Modifier = modifier.padding(all.toFloat().dp)

    /** padding(horizontal, vertical). */
    @JvmStatic
    fun l(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = modifier.padding(horizontal.toFloat().dp, vertical.toFloat().dp)

    /** padding(horizontal, vertical) in its default form. */
    @JvmStatic
    fun m(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): Modifier = modifier.padding(
        if (isDefault(mask, 0)) 0.dp else horizontal.toFloat().dp,
        if (isDefault(mask, 1)) 0.dp else vertical.toFloat().dp,
    )

    /** m, under the name a readable rewrite calls on PaddingKt. */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): Modifier = m(modifier, horizontal, vertical, mask)

    /** padding(start, top, end, bottom). */
    @JvmStatic
    fun n(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number): Modifier =
        modifier.padding(start.toFloat().dp, top.toFloat().dp, end.toFloat().dp, bottom.toFloat().dp)

    /** padding(start, top, end, bottom) in its default form. */
    @JvmStatic
    fun o(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier = modifier.padding(
        if (isDefault(mask, 0)) 0.dp else start.toFloat().dp,
        if (isDefault(mask, 1)) 0.dp else top.toFloat().dp,
        if (isDefault(mask, 2)) 0.dp else end.toFloat().dp,
        if (isDefault(mask, 3)) 0.dp else bottom.toFloat().dp,
    )

    // The same under the name the readable rewrites call on PaddingKt.

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = l(modifier, horizontal, vertical)

    @JvmStatic
    fun padding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier =
        o(modifier, start, top, end, bottom, mask)
}

/** SizeKt. */
object c_2 {
    /** fillMaxWidth(), the whole width. */
    @JvmStatic
    fun e(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** fillMaxHeight(). */
    @JvmField
    val b: Modifier = Modifier.fillMaxHeight()

    /** fillMaxSize(). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** defaultMinSize(minWidth, minHeight). */
    @JvmStatic
    fun a(modifier: Modifier, minWidth: Number, minHeight: Number): Modifier = modifier.defaultMinSize(minWidth.toFloat().dp, minHeight.toFloat().dp)

    /** fillMaxWidth(fraction). */
    @JvmStatic
    fun d(modifier: Modifier, fraction: Number): Modifier = modifier.fillMaxWidth(fraction.toFloat())

    /** d, under the name the readable rewrites call on SizeKt. */
    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Number): Modifier = d(modifier, fraction)

    /** height(height). */
    @JvmStatic
    fun f(modifier: Modifier, height: Number): Modifier = modifier.height(height.toFloat().dp)

    /** heightIn(min, max) in its default form. */
    @JvmStatic
    fun h(modifier: Modifier, min: Number, max: Number, mask: Int): Modifier = modifier.heightIn(
        if (isDefault(mask, 0)) Dp.Unspecified else min.toFloat().dp,
        if (isDefault(mask, 1)) Dp.Unspecified else max.toFloat().dp,
    )

    /** size(size). */
    @JvmStatic
    fun n(modifier: Modifier, size: Number): Modifier = modifier.size(size.toFloat().dp)

    /** size(width, height). */
    @JvmStatic
    fun o(modifier: Modifier, width: Number, height: Number): Modifier = modifier.size(width.toFloat().dp, height.toFloat().dp)

    /** width(width). */
    @JvmStatic
    fun r(modifier: Modifier, width: Number): Modifier = modifier.width(width.toFloat().dp)
}

/** PaddingKt under its own name, as a readable rewrite (app.chat.ui2.ComposeLambda) calls it from Kotlin. */
typealias PaddingKt = a_2
