package app.call;

import android.media.projection.MediaProjection;

import app.ui.dynamic.StopCallback;

public final class ProjectionStopListener extends MediaProjection.Callback {
    public final StopCallback onStopCallback;

    public ProjectionStopListener(StopCallback onStopCallback) {
        this.onStopCallback = onStopCallback;
    }

    @Override // android.media.projection.MediaProjection.Callback
    public void onStop() {
        this.onStopCallback.invoke();
    }
}
