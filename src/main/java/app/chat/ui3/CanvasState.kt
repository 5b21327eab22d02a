package app.chat.ui3

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.vector.PathParser

/** The glyphs under the name the call screens draw them by. */
typealias CallIcon = CanvasState

/**
 * The glyphs the app draws itself (see DrawGlyph) on a 24-unit grid, turned by [rotation] degrees about
 * the centre. The tree holds no path data for them: each is a plain placeholder, one solid shape in its
 * own colour ([fill], ARGB), so that glyphs and a control's states (on and off, call and hang up) are told apart.
 */
enum class CanvasState(val fill: Long, val rotation: Float = 0f) {
    PHONE(0xFF81C784),
    HANG_UP(0xFFFFCDD2, 135f),
    VIDEO(0xFF1565C0),
    VIDEO_OFF(0xFF78909C),
    MIC(0xFF00897B),
    MIC_OFF(0xFF6D4C41),
    SPEAKER(0xFFF9A825),
    SPEAKER_OFF(0xFF616161),
    CAMERA(0xFF6A1B9A),
    FLIP_CAMERA(0xFFAD1457),
    SEND(0xFF3949AB),
    CHATS(0xFFEC407A),
    CONTACTS(0xFFEF6C00),
    LOCK(0xFF37474F),
    SHIELD(0xFF5E35B1),
    CHEVRON_DOWN(0xFF8D6E63),
    PAPERCLIP(0xFF546E7A),
    BUILDING(0xFF795548),
    SEARCH(0xFF00ACC1),
    CLOSE(0xFFE53935),
    MORE(0xFF9E9D24),
    HAND(0xFFFFB300),
    SCREEN(0xFF26A69A),
    MESSAGE(0xFF7E57C2),
}

/** A disc for most glyphs; a square for a control that is off and for hang up (turned, a diamond). */
private const val DISC = "M12 4a8 8 0 1 0 0 16a8 8 0 1 0 0-16z"
private const val SQUARE = "M5 5h14v14H5z"
private val squares = setOf(CanvasState.HANG_UP, CanvasState.VIDEO_OFF, CanvasState.MIC_OFF, CanvasState.SPEAKER_OFF)

/** Each glyph's paths on the 24-unit grid. */
fun createGlyphPaths(): Map<CanvasState, List<Path>> =
    CanvasState.entries.associateWith { listOf(PathParser().parsePathString(if (it in squares) SQUARE else DISC).toPath()) }
