package app.sync;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.impl.Camera2ImplConfig;

/** A camera's zoom: its ratio range, the request options it adds and the results it follows. */
public interface ZoomStateSource {
    void onCaptureCompleted(TotalCaptureResult result);

    void onCaptureProgressed(Camera2ImplConfig.Builder builder);

    float getMaxZoomRatio();

    float getMinZoomRatio();
}
