/*
 * Emits one selectable entry per element of items and picks one of two layouts by kind. Kind 0
 * treats p1 as c1.e1_2 and calls u4.b for each item. Any other kind treats p1 as c1.c0_2, places
 * an element built with 12f first, and calls z4_2.b. Both branches do the same for each item: a
 * remembered NavItemClick bound to its index, two slot lambdas from NavItemSlot, and a
 * seven-colour set. Unspecified colours fall back to defaults cached lazily on the colour scheme.
 * p3 carries the composer's change bits, which decide whether the body runs at all.
 */
package app.theme

import u2.*
import y1.*
import b2.*
import app.chat.task.l3_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import y1.i4_2
import y1.u4
import y1.w4_2
import y1.z4_2

class NavItemContent(
    @JvmField val items: ArrayList<NavItem>,
    @JvmField val selectedIndex: Int,
    @JvmField val onItemClick: Function1<Int, Unit>,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch ends in returning Unit; the Any? types only satisfy Function3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.kind) {
            0 -> {
                val rowScope = p1 as c1.e1_2
                val composer = p2 as b2.o_2
                val changedFlags = (p3 as Int)
                // If the bits under mask 6 are empty, the composer is asked about rowScope: 4 is
                // set when it changed and 2 when it did not. Bits that are already set are kept as
                // received.
                val changed = if ((changedFlags and 6) == 0) changedFlags or (if ((composer as b2.v).f(rowScope)) 4 else 2) else changedFlags
                val composerImpl = composer as b2.v
                // The body runs only when S returns true; with changed = 18 (unchanged scope 2
                // plus bit 16) its second argument is false. Otherwise V() is called and nothing
                // is emitted.
                if (composerImpl.S(changed and 1, (changed and 0x13) != 18)) {
                    val iterator = items.iterator()
                    // index is counted alongside the iterator and compared with selectedIndex, so
                    // a selectedIndex outside 0 until items.size leaves every item unselected.
                    var index = 0
                    while (iterator.hasNext()) {
                        val nextIndex = index + 1
                        val item = iterator.next()

                        val isSelected = index == selectedIndex
                        val onClick = onItemClick
                        // `or` does not short-circuit, so both f and d are always called and the
                        // composer sees the same calls on every pass. If either returns true, or
                        // P() yields the marker b2.n_2.a, a new NavItemClick for this index is
                        // stored with m0. Otherwise the stored one is reused.
                        val invalid = composerImpl.f(onClick) or composerImpl.d(index)
                        var clickable = composerImpl.P()
                        if (invalid || clickable === b2.n_2.a) {
                            clickable = NavItemClick(index, 0, onClick)
                            composerImpl.m0(clickable)
                        }
                        // Kind 0 uses NavItemSlot modes 1 and 2, and j2.k_2.e wraps each with its
                        // own constant.
                        val iconContent = j2.k_2.e(883691775, NavItemSlot(item, isSelected, 1), composerImpl)
                        val labelContent = j2.k_2.e(-1863051518, NavItemSlot(item, isSelected, 2), composerImpl)
                        var selectedIconColor = NavItemColors.itemColor(isSelected, composerImpl)
                        val unselectedIconColor = NavItemColors.itemColor(isSelected, composerImpl)
                        // The text colours come from fields d and s of the theme object provided
                        // through y1.h1_2.a.
                        val colorSchemeLocal: l3_2 = y1.h1_2.a
                        var selectedTextColor = (composerImpl.j(colorSchemeLocal) as y1.g1_2).d
                        val unselectedTextColor = (composerImpl.j(colorSchemeLocal) as y1.g1_2).s
                        val indicatorColor = NavItemColors.indicatorColor(composerImpl)
                        // Kind 0 uses the constant u2.r_2.g for both disabled colours, so
                        // defaults.f and defaults.g apply only when that constant is 16L.
                        val disabledColor = u2.r_2.g
                        val colorScheme = composerImpl.j(colorSchemeLocal) as y1.g1_2
                        // f0 holds the defaults on the scheme object. The first item computes them
                        // from the a2.t_2 tokens, and later items and passes reuse them. The
                        // disabled defaults are the unselected icon and text colours at alpha
                        // 0.38.
                        var defaults = colorScheme.f0
                        if (defaults == null) {
                            val unselectedIconToken = a2.t_2.e
                            val unselectedTextToken = a2.t_2.f
                            defaults = i4_2(
                                y1.h1_2.c(colorScheme, a2.t_2.a), y1.h1_2.c(colorScheme, a2.t_2.d),
                                y1.h1_2.c(colorScheme, a2.t_2.b), y1.h1_2.c(colorScheme, unselectedIconToken),
                                y1.h1_2.c(colorScheme, unselectedTextToken),
                                u2.r_2.b(y1.h1_2.c(colorScheme, unselectedIconToken), 0.38f),
                                u2.r_2.b(y1.h1_2.c(colorScheme, unselectedTextToken), 0.38f),
                            )
                            colorScheme.f0 = defaults
                        }
                        // 16L marks an unspecified color: fall back to the theme defaults
                        if (selectedIconColor == 16L) {
                            selectedIconColor = defaults.a
                        }
                        if (selectedTextColor == 16L) {
                            selectedTextColor = defaults.b
                        }
                        // For example, if indicatorColor is 16L the indicator takes defaults.c;
                        // any other value is used as given.
                        val finalIndicatorColor = if (indicatorColor != 16L) indicatorColor else defaults.c
                        val finalUnselectedIconColor = if (unselectedIconColor != 16L) unselectedIconColor else defaults.d
                        val finalUnselectedTextColor = if (unselectedTextColor != 16L) unselectedTextColor else defaults.e
                        val disabledIconColor = if (disabledColor != 16L) disabledColor else defaults.f
                        val disabledTextColor = if (disabledColor != 16L) disabledColor else defaults.g
                        // Passes the bits of changed under mask 0xe, which include the scope bits
                        // derived above, together with the fixed flags 0x180c00.
                        u4.b(
                            rowScope, isSelected, clickable as Function0<Unit>, iconContent, null, false, labelContent, false,
                            i4_2(
                                selectedIconColor, selectedTextColor, finalIndicatorColor, finalUnselectedIconColor,
                                finalUnselectedTextColor, disabledIconColor, disabledTextColor,
                            ),
                            composerImpl, (changed and 0xe) or 0x180c00,
                        )
                        // index advances only after the item is emitted, so it matches the value
                        // captured by NavItemClick.
                        index = nextIndex
                    }
                } else {
                    composerImpl.V()
                }
            }
            else -> {
                val columnScope = p1 as c1.c0_2
                val composer = p2 as b2.o_2
                val changedFlags = (p3 as Int)
                val composerImpl = composer as b2.v
                // Same gating as kind 0, but the change bits are used as received, testing mask
                // 0x11 against 16.
                if (composerImpl.S(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val modifier = n2.p_2.a
                    // Emitted once before the loop, not once per item.
                    c1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 12f))

                    val iterator = items.iterator()
                    var index = 0
                    while (iterator.hasNext()) {
                        val nextIndex = index + 1
                        val item = iterator.next()

                        val isSelected = index == selectedIndex
                        // Every item gets a modifier built from the same base with 0f and 4f,
                        // whatever its index.
                        val itemModifier = androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 4f, 1)
                        var selectedIconColor = NavItemColors.itemColor(isSelected, composerImpl)
                        var unselectedIconColor = NavItemColors.itemColor(isSelected, composerImpl)
                        val colorSchemeLocal: l3_2 = y1.h1_2.a
                        var selectedTextColor = (composerImpl.j(colorSchemeLocal) as y1.g1_2).d
                        val unselectedTextColor = (composerImpl.j(colorSchemeLocal) as y1.g1_2).s
                        val indicatorColor = NavItemColors.indicatorColor(composerImpl)
                        // Here the disabled colours come from the unselected colours at alpha
                        // 0.38. They are derived before the 16L fallback runs, so they start from
                        // the unresolved values.
                        val disabledIconColor = u2.r_2.b(unselectedIconColor, 0.38f)
                        val disabledTextColor = u2.r_2.b(unselectedTextColor, 0.38f)
                        val colorScheme = composerImpl.j(colorSchemeLocal) as y1.g1_2
                        // g0 is a cache separate from f0 and is filled from the a2.x_2 tokens on
                        // first use.
                        var defaults = colorScheme.g0
                        if (defaults == null) {
                            val unselectedIconToken = a2.x_2.d
                            val unselectedTextToken = a2.x_2.e
                            defaults = w4_2(
                                y1.h1_2.c(colorScheme, a2.x_2.a), y1.h1_2.c(colorScheme, a2.x_2.c),
                                y1.h1_2.c(colorScheme, a2.x_2.b), y1.h1_2.c(colorScheme, unselectedIconToken),
                                y1.h1_2.c(colorScheme, unselectedTextToken),
                                u2.r_2.b(y1.h1_2.c(colorScheme, unselectedIconToken), 0.38f),
                                u2.r_2.b(y1.h1_2.c(colorScheme, unselectedTextToken), 0.38f),
                            )
                            colorScheme.g0 = defaults
                        }
                        // 16L marks an unspecified color: fall back to the theme defaults
                        if (selectedIconColor == 16L) {
                            selectedIconColor = defaults.a
                        }
                        if (selectedTextColor == 16L) {
                            selectedTextColor = defaults.b
                        }
                        val finalIndicatorColor = if (indicatorColor != 16L) indicatorColor else defaults.c
                        // Unlike kind 0, the unselected icon colour is resolved in place.
                        if (unselectedIconColor == 16L) {
                            unselectedIconColor = defaults.d
                        }
                        val finalUnselectedTextColor = if (unselectedTextColor != 16L) unselectedTextColor else defaults.e
                        val finalDisabledIconColor = if (disabledIconColor != 16L) disabledIconColor else defaults.f
                        val finalDisabledTextColor = if (disabledTextColor != 16L) disabledTextColor else defaults.g
                        val colors = w4_2(
                            selectedIconColor, selectedTextColor, finalIndicatorColor, unselectedIconColor,
                            finalUnselectedTextColor, finalDisabledIconColor, finalDisabledTextColor,
                        )
                        val onClick = onItemClick
                        // Here the click lambda is remembered after the colour lookups, so the
                        // composer calls come in a different order than in kind 0; NavItemClick
                        // gets mode 1.
                        val invalid = composerImpl.f(onClick) or composerImpl.d(index)
                        var clickable = composerImpl.P()
                        if (invalid || clickable === b2.n_2.a) {
                            clickable = NavItemClick(index, 1, onClick)
                            composerImpl.m0(clickable)
                        }
                        // The slot lambdas use NavItemSlot modes 3 and 4, and the flag argument is
                        // the fixed 200064 rather than a value taken from changed.
                        z4_2.b(
                            isSelected, clickable as Function0<Unit>,
                            j2.k_2.e(-521342810, NavItemSlot(item, isSelected, 3), composerImpl), itemModifier, false,
                            j2.k_2.e(-347395991, NavItemSlot(item, isSelected, 4), composerImpl), false, colors,
                            composerImpl, 200064,
                        )
                        index = nextIndex
                    }
                } else {
                    composerImpl.V()
                }
            }
        }
        return Unit
    }
}
