package callbacks;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.view.PreviewView.StreamState;

import app.solterio.ChatSession;
import app.ui.dynamic.SurfaceProvider;

import preview.PreviewView;

/**
 * A PreviewView's callbacks for one surface request, by kind: 5 keeps the request's latest
 * transformation and redraws; 6 runs when the surface is released and stops following the camera.
 */
public final class MultiCallback implements SurfaceRequest.TransformationInfoListener, Runnable {
    public final ChatSession owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public MultiCallback(ChatSession owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo info) {
        PreviewView view = (PreviewView) owner.payload;
        view.previewTransform.set(info);
        view.requestLayout();
    }

    @Override
    public void run() {
        PreviewView view = (PreviewView) owner.payload;
        SurfaceProvider provider = (SurfaceProvider) first;
        if (view.activeSurfaceProvider.compareAndSet(provider, null)) {
            provider.updateStreamState(StreamState.IDLE);
        }
        ((CameraInternal) second).getCameraState().removeObserver(provider);
    }
}
