/*
 * The illustration an intro page (PagerPageContent) draws in place of its glyph's round wash: the tree holds
 * no illustration art, so no glyph has one and each page draws its glyph.
 */
package app.theme

import app.chat.ui3.CanvasState

@Suppress("UNUSED_PARAMETER")
internal fun illustrationFor(glyph: CanvasState): CanvasState? = null
