/*
 * Joins the shrunk names of androidx.compose.ui.graphics.drawscope that R8 moved into this package:
 * `a4_2` is the DrawTransform of a DrawContext (its members are extensions in w2).
 */
package s9

typealias a4_2 = androidx.compose.ui.graphics.drawscope.DrawTransform
