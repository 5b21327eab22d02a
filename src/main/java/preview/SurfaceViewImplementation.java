package preview;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

/** Shows the preview in a SurfaceView, whose surface goes to the request once it exists. */
public final class SurfaceViewImplementation extends PreviewImplementation {
    private SurfaceView surfaceView;

    public SurfaceViewImplementation(PreviewView parent, AtomicReference<SurfaceRequest.TransformationInfo> previewTransform) {
        super(parent, previewTransform);
    }

    @Override
    public void bindRequest(SurfaceRequest request, Runnable done) {
        if (surfaceView == null) {
            surfaceView = new SurfaceView(parent.getContext());
            parent.removeAllViews();
            parent.addView(surfaceView);
        }
        SurfaceHolder holder = surfaceView.getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            provide(request, holder.getSurface(), done);
            return;
        }
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder created) {
                created.removeCallback(this);
                provide(request, created.getSurface(), done);
            }

            @Override
            public void surfaceChanged(SurfaceHolder changed, int format, int width, int height) { }

            @Override
            public void surfaceDestroyed(SurfaceHolder destroyed) { }
        });
    }
}
