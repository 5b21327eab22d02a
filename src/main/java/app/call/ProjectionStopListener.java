/*
 * Adapts the screen projection stop notification to a no-argument callback, which runs each time
 * the system reports the projection stopped.
 */
package app.call;

import android.media.projection.MediaProjection;

import kotlin.jvm.functions.Function0;

public final class ProjectionStopListener extends MediaProjection.Callback {
    public final Function0 onStopCallback;

    public ProjectionStopListener(Function0 onStopCallback) {
        this.onStopCallback = onStopCallback;
    }

    @Override // android.media.projection.MediaProjection.Callback
    public void onStop() {
        this.onStopCallback.invoke();
    }
}
