package preview;

/** How a PreviewView shows frames: a SurfaceView when it can (PERFORMANCE) or always a TextureView. */
public enum PreviewMode {
    PERFORMANCE,
    COMPATIBLE
}
