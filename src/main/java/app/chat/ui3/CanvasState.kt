package app.chat.ui3

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.vector.PathParser

/** The glyphs under the name the call screens draw them by. */
typealias CallIcon = CanvasState

/**
 * The line glyphs the app draws itself (see DrawGlyph): stroked paths on a 24-unit grid, turned by
 * [rotation] degrees about the centre.
 */
enum class CanvasState(val rotation: Float = 0f) {
    PHONE,
    HANG_UP(135f),
    VIDEO,
    VIDEO_OFF,
    MIC,
    MIC_OFF,
    SPEAKER,
    SPEAKER_OFF,
    CAMERA,
    FLIP_CAMERA,
    SEND,
    CHATS,
    CONTACTS,
    LOCK,
    SHIELD,
    CHEVRON_DOWN,
    PAPERCLIP,
    BUILDING,
    SEARCH,
    CLOSE,
    MORE,
}

/** The tree holds no path data for the glyphs: each is a plain placeholder, one round shape on the 24-unit grid. */
private const val PLACEHOLDER = "M12 4a8 8 0 1 0 0 16a8 8 0 1 0 0-16z"

/** Each glyph's paths on the 24-unit grid. */
fun createGlyphPaths(): Map<CanvasState, List<Path>> =
    CanvasState.entries.associateWith { listOf(PathParser().parsePathString(PLACEHOLDER).toPath()) }
