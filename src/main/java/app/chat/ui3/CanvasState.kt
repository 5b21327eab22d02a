package app.chat.ui3

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.vector.PathParser

/**
 * The line glyphs the app draws itself (see DrawGlyph): stroked paths on a 24-unit grid, turned by
 * [rotation] degrees about the centre (the hang-up glyph is the phone turned down).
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
}

private const val HANDSET = "M5 3h4l2 5-2.5 1.5a11 11 0 0 0 5 5L15 12l5 2v4a2 2 0 0 1-2 2A16 16 0 0 1 3 5a2 2 0 0 1 2-2z"
private const val CAMERA_BODY = "M3 8h4l2-3h6l2 3h4v11H3z"
private const val MIC_BODY = "M9 5a3 3 0 0 1 6 0v6a3 3 0 0 1-6 0z M5 11a7 7 0 0 0 14 0 M12 18v3"
private const val CONE = "M4 9h4l5-4v14l-5-4H4z"
private const val SLASH = "M3 3l18 18"

/** Each glyph's paths on the 24-unit grid. */
fun createGlyphPaths(): Map<CanvasState, List<Path>> {
    fun paths(vararg d: String) = d.map { PathParser().parsePathString(it).toPath() }
    return mapOf(
        CanvasState.PHONE to paths(HANDSET),
        CanvasState.HANG_UP to paths(HANDSET),
        CanvasState.VIDEO to paths("M3 7h12v10H3z", "M15 10l6-3v10l-6-3z"),
        CanvasState.VIDEO_OFF to paths("M3 7h12v10H3z", "M15 10l6-3v10l-6-3z", SLASH),
        CanvasState.MIC to paths(MIC_BODY),
        CanvasState.MIC_OFF to paths(MIC_BODY, SLASH),
        CanvasState.SPEAKER to paths(CONE, "M16 9a4 4 0 0 1 0 6", "M19 6a8 8 0 0 1 0 12"),
        CanvasState.SPEAKER_OFF to paths(CONE, "M16 9l6 6 M22 9l-6 6"),
        CanvasState.CAMERA to paths(CAMERA_BODY, "M12 9.5a3.5 3.5 0 1 0 0 7a3.5 3.5 0 1 0 0-7z"),
        CanvasState.FLIP_CAMERA to paths(CAMERA_BODY, "M9 13a3 3 0 0 1 5.5-1.5l.5-1.5", "M15 14a3 3 0 0 1-5.5 1.5l-.5 1.5"),
        CanvasState.SEND to paths("M3 11l18-8-8 18-2-8z", "M11 13L21 3"),
        CanvasState.CHATS to paths("M4 5h16v10H9l-5 4z"),
        CanvasState.CONTACTS to paths("M12 4a4 4 0 1 0 0 8a4 4 0 1 0 0-8z", "M4 21a8 8 0 0 1 16 0"),
        CanvasState.LOCK to paths("M5 11h14v10H5z", "M8 11V7a4 4 0 0 1 8 0v4"),
        CanvasState.SHIELD to paths("M12 3l8 3v6c0 5-3.5 8-8 9-4.5-1-8-4-8-9V6z"),
        CanvasState.CHEVRON_DOWN to paths("M6 9l6 6 6-6"),
        CanvasState.PAPERCLIP to paths("M20 11l-8.5 8.5a5 5 0 0 1-7-7L13 4a3.5 3.5 0 0 1 5 5l-8.5 8.5a2 2 0 0 1-3-3L14 7"),
        CanvasState.BUILDING to paths("M5 21V4h10v17 M15 9h4v12 M3 21h18", "M8 8h1 M11 8h1 M8 12h1 M11 12h1 M8 16h1 M11 16h1"),
    )
}
