/*
 * Joins the shrunk names of material3's navigation items: NavigationBarItem (`u4.b`) and
 * NavigationRailItem (`z4_2.b`) in their compiled forms, their colour sets (`i4_2`, `w4_2`: the seven
 * colours packed, read back as `a` to `g` in constructor order) and the colour scheme's caches of
 * their defaults (`f0`, `g0`), internal in the library.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package y1

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import b2.colorOf
import b2.composableOf
import b2.runComposable

fun i4_2(a: Long, b: Long, c: Long, d: Long, e: Long, f: Long, g: Long): NavigationBarItemColors =
    NavigationBarItemColors(colorOf(a), colorOf(b), colorOf(c), colorOf(d), colorOf(e), colorOf(f), colorOf(g))

fun w4_2(a: Long, b: Long, c: Long, d: Long, e: Long, f: Long, g: Long): NavigationRailItemColors =
    NavigationRailItemColors(colorOf(a), colorOf(b), colorOf(c), colorOf(d), colorOf(e), colorOf(f), colorOf(g))

val NavigationBarItemColors.a: Long get() = selectedIconColor.value.toLong()
val NavigationBarItemColors.b: Long get() = selectedTextColor.value.toLong()
val NavigationBarItemColors.c: Long get() = selectedIndicatorColor.value.toLong()
val NavigationBarItemColors.d: Long get() = unselectedIconColor.value.toLong()
val NavigationBarItemColors.e: Long get() = unselectedTextColor.value.toLong()
val NavigationBarItemColors.f: Long get() = disabledIconColor.value.toLong()
val NavigationBarItemColors.g: Long get() = disabledTextColor.value.toLong()

val NavigationRailItemColors.a: Long get() = selectedIconColor.value.toLong()
val NavigationRailItemColors.b: Long get() = selectedTextColor.value.toLong()
val NavigationRailItemColors.c: Long get() = selectedIndicatorColor.value.toLong()
val NavigationRailItemColors.d: Long get() = unselectedIconColor.value.toLong()
val NavigationRailItemColors.e: Long get() = unselectedTextColor.value.toLong()
val NavigationRailItemColors.f: Long get() = disabledIconColor.value.toLong()
val NavigationRailItemColors.g: Long get() = disabledTextColor.value.toLong()

/** The scheme's cache of the navigation bar items' default colours. */
var ColorScheme.f0: NavigationBarItemColors?
    get() = defaultNavigationBarItemColorsCached
    set(value) {
        defaultNavigationBarItemColorsCached = value
    }

/** The scheme's cache of the navigation rail items' default colours. */
var ColorScheme.g0: NavigationRailItemColors?
    get() = defaultNavigationRailItemColorsCached
    set(value) {
        defaultNavigationRailItemColorsCached = value
    }

/**
 * NavigationBarItem in its compiled form. R8 dropped its default mask, the same at every call: the
 * modifier (null here), enabled, alwaysShowLabel and the interaction source take their defaults.
 */
object u4 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun b(
        scope: RowScope, selected: Boolean, onClick: kotlin.jvm.functions.Function0<Unit>, icon: Any, modifier: Modifier?, enabled: Boolean,
        label: Any?, alwaysShowLabel: Boolean, colors: NavigationBarItemColors, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        with(scope) {
            NavigationBarItem(
                selected, { onClick.invoke() }, composableOf<@Composable () -> Unit>(icon), modifier ?: Modifier,
                label = label?.let { composableOf<@Composable () -> Unit>(it) }, colors = colors,
            )
        }
    }
}

/**
 * NavigationRailItem in its compiled form. R8 dropped its default mask, the same at every call:
 * enabled, alwaysShowLabel and the interaction source take their defaults.
 */
object z4_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun b(
        selected: Boolean, onClick: kotlin.jvm.functions.Function0<Unit>, icon: Any, modifier: Modifier, enabled: Boolean, label: Any?,
        alwaysShowLabel: Boolean, colors: NavigationRailItemColors, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        NavigationRailItem(
            selected, { onClick.invoke() }, composableOf<@Composable () -> Unit>(icon), modifier,
            label = label?.let { composableOf<@Composable () -> Unit>(it) }, colors = colors,
        )
    }
}
