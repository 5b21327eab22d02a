package app.call

/** The draw transform (the compiled draw scope's `drawContext.transform`), under its shrunk name. */
typealias a4_2 = androidx.compose.ui.graphics.drawscope.DrawTransform
