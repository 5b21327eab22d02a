package preview;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Shows the preview in a TextureView. ready tells whether its texture exists; a request that
 * comes before that waits in pendingResult.
 */
public final class TextureViewImplementation extends PreviewImplementation {
    public boolean ready;
    public AtomicReference<Runnable> pendingResult = new AtomicReference<>();
    private TextureView textureView;
    private SurfaceTexture texture;

    public TextureViewImplementation(PreviewView parent, AtomicReference<SurfaceRequest.TransformationInfo> previewTransform) {
        super(parent, previewTransform);
    }

    @Override
    public void bindRequest(SurfaceRequest request, Runnable done) {
        Runnable bind = () -> {
            texture.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
            provide(request, new Surface(texture), done);
        };
        if (textureView == null) {
            textureView = new TextureView(parent.getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    texture = surfaceTexture;
                    ready = true;
                    Runnable pending = pendingResult.getAndSet(null);
                    if (pending != null) {
                        pending.run();
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) { }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    ready = false;
                    texture = null;
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) { }
            });
            parent.removeAllViews();
            parent.addView(textureView);
        }
        if (ready) {
            bind.run();
        } else {
            pendingResult.set(bind);
        }
    }
}
