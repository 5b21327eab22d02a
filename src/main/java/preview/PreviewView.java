package preview;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.view.PreviewView.StreamState;
import androidx.lifecycle.MutableLiveData;

import app.ui.dynamic.SurfaceProvider;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The preview view whose surface provider is a ChatSession: it holds the chosen implementation
 * and the state the provider publishes.
 */
public class PreviewView extends FrameLayout {
    public CameraInfoInternal activeCameraInfo;
    public final ViewportLock viewportLock = new ViewportLock();
    public PreviewImplementation implementation;
    public PreviewMode implementationMode = PreviewMode.PERFORMANCE;
    public final AtomicReference<SurfaceRequest.TransformationInfo> previewTransform = new AtomicReference<>();
    public final MutableLiveData<StreamState> streamState = new MutableLiveData<>(StreamState.IDLE);
    public final AtomicReference<SurfaceProvider> activeSurfaceProvider = new AtomicReference<>();
    public final View overlayView;

    public PreviewView(Context context) {
        super(context);
        overlayView = new View(context);
    }

    /** A TextureView is needed on old or legacy cameras, or when asked for. */
    public static boolean needsTextureView(SurfaceRequest request, PreviewMode mode) {
        boolean legacy = CameraInfo.IMPLEMENTATION_TYPE_CAMERA2_LEGACY.equals(request.getCamera().getCameraInfoInternal().getImplementationType());
        return Build.VERSION.SDK_INT <= 24 || legacy || mode == PreviewMode.COMPATIBLE;
    }
}
