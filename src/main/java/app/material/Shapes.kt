/*
 * Joins the theme's shapes as the decompiled screens read them: the local (ThemeShapesKey.local,
 * material3's LocalShapes, internal in the library) and its scheme (ShapeScheme, material3's Shapes).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.material

import androidx.compose.material3.LocalShapes
import androidx.compose.material3.Shapes
import androidx.compose.runtime.ProvidableCompositionLocal

typealias ShapeScheme = Shapes

object ThemeShapesKey {
    @JvmField
    val local: ProvidableCompositionLocal<Shapes> = LocalShapes
}
