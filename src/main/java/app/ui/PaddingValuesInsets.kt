/*
 * Adapts a paddingValues object to the j1_2 interface. Each of the four overrides reads one side
 * from paddingValues and converts it with Q() inside the given density scope.
 */
package app.ui

import j4.c_2
import j4.f_2
import j4.m_2

/**
 * Exposes a [v0_2] as a [j1_2].
 */
class PaddingValuesInsets(
    val paddingValues: v0_2
) : j1_2 {

    override fun a(density: c_2, layoutDirection: m_2) =
        with(density) { paddingValues.c(layoutDirection).Q() }

    override fun b(density: c_2) =
        with(density) { paddingValues.b().Q() }

    override fun c(density: c_2) =
        with(density) { paddingValues.d().Q() }

    /**
     * Only a and d take layoutDirection, and they pass it on; b and c read sides that take no
     * direction.
     */
    override fun d(density: c_2, layoutDirection: m_2) =
        with(density) { paddingValues.a(layoutDirection).Q() }

    /**
     * Equality and hashCode depend only on paddingValues, so two wrappers around equal values
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaddingValuesInsets) return false

        return other.paddingValues == paddingValues
    }

    override fun hashCode(): Int {
        return paddingValues.hashCode()
    }

    /**
     * Always formats with m_2.Ltr, so the text ignores any direction later passed to a or d.
     */
    override fun toString(): String {
        return "PaddingValues(" +
            "${f_2.b(paddingValues.c(m_2.Ltr))}, " +
            "${f_2.b(paddingValues.d())}, " +
            "${f_2.b(paddingValues.a(m_2.Ltr))}, " +
            "${f_2.b(paddingValues.b())}" +
            ")"
    }
}
