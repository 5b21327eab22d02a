/*
 * Joins the shrunk names of material3 (1.4) that the decompiled classes use: ColorScheme and
 * Typography (their fields were renamed a, b, c... in declaration order and are read here as
 * extension properties; colours as the packed Long of Color), Text and ProvideTextStyle (`g8_2`),
 * ButtonDefaults' colours (`y_2`). The theme locals, internal in the library, are the Java classes h1_2 and l9_2.
 */
package y1

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.foundation.layout.ColumnScope
import b2.composableOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import b2.runComposable
import b2.composeValue
import b2.colorOf
import b2.isDefault
import b2.textOverflow
import b2.textUnit

typealias g1_2 = ColorScheme
typealias k9_2 = Typography

/** A snackbar's message, action and duration (SnackbarData). */
typealias j7_2 = androidx.compose.material3.SnackbarData
val ColorScheme.a: Long get() = primary.value.toLong()
val ColorScheme.b: Long get() = onPrimary.value.toLong()
val ColorScheme.c: Long get() = primaryContainer.value.toLong()
val ColorScheme.d: Long get() = onPrimaryContainer.value.toLong()
val ColorScheme.e: Long get() = inversePrimary.value.toLong()
val ColorScheme.f: Long get() = secondary.value.toLong()
val ColorScheme.g: Long get() = onSecondary.value.toLong()
val ColorScheme.h: Long get() = secondaryContainer.value.toLong()
val ColorScheme.i: Long get() = onSecondaryContainer.value.toLong()
val ColorScheme.j: Long get() = tertiary.value.toLong()
val ColorScheme.k: Long get() = onTertiary.value.toLong()
val ColorScheme.l: Long get() = tertiaryContainer.value.toLong()
val ColorScheme.m: Long get() = onTertiaryContainer.value.toLong()
val ColorScheme.n: Long get() = background.value.toLong()
val ColorScheme.o: Long get() = onBackground.value.toLong()
val ColorScheme.p: Long get() = surface.value.toLong()
val ColorScheme.q: Long get() = onSurface.value.toLong()
val ColorScheme.r: Long get() = surfaceVariant.value.toLong()
val ColorScheme.s: Long get() = onSurfaceVariant.value.toLong()
val ColorScheme.t: Long get() = surfaceTint.value.toLong()
val ColorScheme.u: Long get() = inverseSurface.value.toLong()
val ColorScheme.v: Long get() = inverseOnSurface.value.toLong()
val ColorScheme.w: Long get() = error.value.toLong()
val ColorScheme.x: Long get() = onError.value.toLong()
val ColorScheme.y: Long get() = errorContainer.value.toLong()
val ColorScheme.z: Long get() = onErrorContainer.value.toLong()
@get:JvmName("getAUpper")
val ColorScheme.A: Long get() = outline.value.toLong()
@get:JvmName("getBUpper")
val ColorScheme.B: Long get() = outlineVariant.value.toLong()
@get:JvmName("getCUpper")
val ColorScheme.C: Long get() = scrim.value.toLong()
@get:JvmName("getDUpper")
val ColorScheme.D: Long get() = surfaceBright.value.toLong()
@get:JvmName("getEUpper")
val ColorScheme.E: Long get() = surfaceDim.value.toLong()
@get:JvmName("getFUpper")
val ColorScheme.F: Long get() = surfaceContainer.value.toLong()
@get:JvmName("getGUpper")
val ColorScheme.G: Long get() = surfaceContainerHigh.value.toLong()
@get:JvmName("getHUpper")
val ColorScheme.H: Long get() = surfaceContainerHighest.value.toLong()
@get:JvmName("getIUpper")
val ColorScheme.I: Long get() = surfaceContainerLow.value.toLong()
@get:JvmName("getJUpper")
val ColorScheme.J: Long get() = surfaceContainerLowest.value.toLong()
@get:JvmName("getKUpper")
val ColorScheme.K: Long get() = primaryFixed.value.toLong()
@get:JvmName("getLUpper")
val ColorScheme.L: Long get() = primaryFixedDim.value.toLong()
@get:JvmName("getMUpper")
val ColorScheme.M: Long get() = onPrimaryFixed.value.toLong()
@get:JvmName("getNUpper")
val ColorScheme.N: Long get() = onPrimaryFixedVariant.value.toLong()
@get:JvmName("getOUpper")
val ColorScheme.O: Long get() = secondaryFixed.value.toLong()
@get:JvmName("getPUpper")
val ColorScheme.P: Long get() = secondaryFixedDim.value.toLong()
@get:JvmName("getQUpper")
val ColorScheme.Q: Long get() = onSecondaryFixed.value.toLong()
@get:JvmName("getRUpper")
val ColorScheme.R: Long get() = onSecondaryFixedVariant.value.toLong()
@get:JvmName("getSUpper")
val ColorScheme.S: Long get() = tertiaryFixed.value.toLong()
@get:JvmName("getTUpper")
val ColorScheme.T: Long get() = tertiaryFixedDim.value.toLong()
@get:JvmName("getUUpper")
val ColorScheme.U: Long get() = onTertiaryFixed.value.toLong()
@get:JvmName("getVUpper")
val ColorScheme.V: Long get() = onTertiaryFixedVariant.value.toLong()

val Typography.a: TextStyle get() = displayLarge
val Typography.b: TextStyle get() = displayMedium
val Typography.c: TextStyle get() = displaySmall
val Typography.d: TextStyle get() = headlineLarge
val Typography.e: TextStyle get() = headlineMedium
val Typography.f: TextStyle get() = headlineSmall
val Typography.g: TextStyle get() = titleLarge
val Typography.h: TextStyle get() = titleMedium
val Typography.i: TextStyle get() = titleSmall
val Typography.j: TextStyle get() = bodyLarge
val Typography.k: TextStyle get() = bodyMedium
val Typography.l: TextStyle get() = bodySmall
val Typography.m: TextStyle get() = labelLarge
val Typography.n: TextStyle get() = labelMedium
val Typography.o: TextStyle get() = labelSmall

// Typography's styles under the names the readable rewrites read them by.
// Styles and a colour as calls, under the names PaymentContent's shrink reads them by.
fun Typography.a(): TextStyle = bodyMedium
fun Typography.b(): TextStyle = bodySmall
fun Typography.e(): TextStyle = titleMedium
fun Typography.d(): TextStyle = labelSmall
fun ColorScheme.d(): Long = primary.value.toLong()

val Typography.labelStyle: TextStyle get() = labelLarge
val Typography.smallLabel: TextStyle get() = labelSmall
val Typography.statusStyle: TextStyle get() = labelMedium
val Typography.bodyStyle: TextStyle get() = bodyMedium
val Typography.smallStyle: TextStyle get() = bodySmall
val Typography.titleStyle: TextStyle get() = titleMedium
val Typography.headingStyle: TextStyle get() = titleMedium
val Typography.sectionStyle: TextStyle get() = titleSmall
val Typography.sectionTitle: TextStyle get() = titleSmall

/** VerticalDivider(color = color), the modifier and thickness at their defaults. */
fun verticalDivider(color: Long, composer: Composer) = runComposable(composer) {
    VerticalDivider(color = colorOf(color))
}

/** Snackbar(snackbarData, modifier), the other arguments at their defaults. */
fun snackbar(data: androidx.compose.material3.SnackbarData, modifier: Modifier?, composer: Composer) = runComposable(composer) {
    androidx.compose.material3.Snackbar(data, modifier ?: Modifier)
}

/** HorizontalDivider(modifier, thickness, color) in its compiled default form (thickness in dp). */
fun horizontalDivider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, mask: Int) = runComposable(composer) {
    HorizontalDivider(
        if (isDefault(mask, 0)) Modifier else modifier!!,
        if (isDefault(mask, 1)) DividerDefaults.Thickness else thickness.dp,
        if (isDefault(mask, 2)) DividerDefaults.color else colorOf(color),
    )
}

/** DropdownMenu(expanded, onDismissRequest, content = content), the rest at their defaults. */
fun dropdownMenu(expanded: Boolean, onDismissRequest: () -> Unit, content: Any, composer: Composer) = runComposable(composer) {
    DropdownMenu(expanded, onDismissRequest, content = composableOf<@Composable ColumnScope.() -> Unit>(content))
}

/** material3 TextKt. */
object g8_2 {
    /**
     * Text(String, ...) in its compiled form; R8 dropped autoSize, fontStyle, textDecoration and
     * onTextLayout, which every caller left at their defaults. Bit i of [default] stands for
     * parameter i of the library's 18.
     */
    @JvmStatic
    @JvmName("b")
    fun b(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ): Unit = runComposable(composer) {
        Text(
            text,
            if (isDefault(default, 1)) Modifier else modifier!!,
            if (isDefault(default, 2)) Color.Unspecified else colorOf(color),
            fontSize = textUnit(if (isDefault(default, 4)) 0L else fontSize),
            fontWeight = if (isDefault(default, 6)) null else fontWeight,
            fontFamily = if (isDefault(default, 7)) null else fontFamily,
            letterSpacing = textUnit(if (isDefault(default, 8)) 0L else letterSpacing),
            textAlign = if (isDefault(default, 10)) null else textAlign,
            lineHeight = textUnit(if (isDefault(default, 11)) 0L else lineHeight),
            overflow = textOverflow(if (isDefault(default, 12)) 1 else overflow),
            softWrap = isDefault(default, 13) || softWrap,
            maxLines = if (isDefault(default, 14)) Int.MAX_VALUE else maxLines,
            minLines = if (isDefault(default, 15)) 1 else minLines,
            style = if (isDefault(default, 17)) LocalTextStyle.current else style!!,
        )
    }

    // The same Text under the names the readable rewrites call on their holders, imported as g8_2.

    @JvmField
    val Text = ::b

    @JvmField
    val text = ::b

    @JvmField
    val render = ::b

    /** ProvideTextStyle(style, content). */
    @JvmStatic
    fun a(style: TextStyle, content: Any, composer: Composer, changed: Int) = runComposable(composer) {
        @Suppress("UNCHECKED_CAST")
        ProvideTextStyle(style, content as @Composable () -> Unit)
    }
}

/** material3 ButtonDefaults. */
object y_2 {
    /** buttonColors(containerColor, contentColor), the disabled colours at their defaults. */
    @JvmStatic
    fun a(containerColor: Long, contentColor: Long, composer: Composer): ButtonColors =
        composeValue(composer) { ButtonDefaults.buttonColors(colorOf(containerColor), colorOf(contentColor)) }
}

/** material3 SurfaceKt. */
object w7_2 {
    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content). */
    @JvmStatic
    fun a(
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        tonalElevation: Number,
        shadowElevation: Number,
        border: BorderStroke?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = runComposable(composer) {
        val surfaceColor = if (isDefault(default, 2)) MaterialTheme.colorScheme.surface else colorOf(color)
        @Suppress("UNCHECKED_CAST")
        Surface(
            if (isDefault(default, 0)) Modifier else modifier!!,
            if (isDefault(default, 1)) RectangleShape else shape!!,
            surfaceColor,
            if (isDefault(default, 3)) contentColorFor(surfaceColor) else colorOf(contentColor),
            if (isDefault(default, 4)) 0.dp else tonalElevation.toFloat().dp,
            if (isDefault(default, 5)) 0.dp else shadowElevation.toFloat().dp,
            if (isDefault(default, 6)) null else border,
            content as @Composable () -> Unit,
        )
    }

    /** a, under the name the readable rewrites call on their Surfaces holder. */
    @JvmStatic
    fun surface(
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        tonalElevation: Number,
        shadowElevation: Number,
        border: BorderStroke?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, default)

    /**
     * The clickable Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation,
     * shadowElevation, border, interactionSource, content); R8 dropped shadowElevation, which every
     * caller leaves at its default.
     */
    @JvmStatic
    fun c(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        tonalElevation: Float,
        border: BorderStroke?,
        interactionSource: MutableInteractionSource?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = runComposable(composer) {
        val surfaceColor = if (isDefault(default, 4)) MaterialTheme.colorScheme.surface else colorOf(color)
        @Suppress("UNCHECKED_CAST")
        Surface(
            onClick,
            if (isDefault(default, 1)) Modifier else modifier!!,
            isDefault(default, 2) || enabled,
            if (isDefault(default, 3)) RectangleShape else shape!!,
            surfaceColor,
            if (isDefault(default, 5)) contentColorFor(surfaceColor) else colorOf(contentColor),
            if (isDefault(default, 6)) 0.dp else tonalElevation.dp,
            0.dp,
            if (isDefault(default, 8)) null else border,
            if (isDefault(default, 9)) null else interactionSource,
            content as @Composable () -> Unit,
        )
    }
}
