package preview;

import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

/** The view a PreviewView shows the camera's frames in. */
public abstract class PreviewImplementation {
    public final PreviewView parent;
    public final AtomicReference<SurfaceRequest.TransformationInfo> previewTransform;

    protected PreviewImplementation(PreviewView parent, AtomicReference<SurfaceRequest.TransformationInfo> previewTransform) {
        this.parent = parent;
        this.previewTransform = previewTransform;
    }

    /** Provides a surface to the request; done runs once the camera no longer uses it. */
    public abstract void bindRequest(SurfaceRequest request, Runnable done);

    protected final void provide(SurfaceRequest request, android.view.Surface surface, Runnable done) {
        request.provideSurface(surface, parent.getContext().getMainExecutor(), result -> done.run());
    }
}
