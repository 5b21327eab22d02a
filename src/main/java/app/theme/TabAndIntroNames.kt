/*
 * The names BadgedIconContent, PagerPageContent, SceneContent and OffsetMapper take the theme's pieces by.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** A tab's glyph holder (BadgedIconContent): the home's tab entry, its glyph the entry's icon. */
typealias GlyphIconHolder = LabelledEntry

val LabelledEntry.glyph: app.chat.ui3.CanvasState get() = icon

/** The chrome a tab's glyph is drawn in (BadgedIconContent): an edition's tokens, whose style is its chrome. */
typealias ChromeStyle = EditionTokens

val EditionTokens.style: ChromeTokens get() = chrome

/** The nav icon's edge in dp and its line weight, as BadgedIconContent reads them. */
val ChromeTokens.size: Float get() = iconSize.value
val ChromeTokens.strokeWidth: Float get() = iconStroke

/** An intro page (PagerPageContent): its title, text, the mascot's pose and the page's glyph. */
internal typealias PagerItem = PoseGlyph

/** Where the mascot of a bird frame stands (OffsetMapper): across, and its lift above the ground. */
val SceneFrame.centerX: Float get() = x
val SceneFrame.centerY: Float get() = lift

/** The neon line's middle hue when the chrome names no third one (SceneContent). */
val DefaultNeonColor: Color = Color(0xFFFF2BD6)
