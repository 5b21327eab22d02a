package app.ui.dynamic;

import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Observable;
import androidx.camera.view.PreviewView.StreamState;
import androidx.lifecycle.MutableLiveData;

import preview.PreviewImplementation;

/** Follows a camera's state for a preview: a camera that is not open leaves the stream idle. */
public final class SurfaceProvider implements Observable.Observer<CameraInternal.State> {
    public final CameraInfoInternal cameraInfo;
    public final MutableLiveData<StreamState> streamState;
    public final PreviewImplementation implementation;

    public SurfaceProvider(CameraInfoInternal cameraInfo, MutableLiveData<StreamState> streamState, PreviewImplementation implementation) {
        this.cameraInfo = cameraInfo;
        this.streamState = streamState;
        this.implementation = implementation;
    }

    @Override
    public void onNewData(CameraInternal.State state) {
        if (state == CameraInternal.State.OPEN) {
            updateStreamState(StreamState.STREAMING);
        } else {
            updateStreamState(StreamState.IDLE);
        }
    }

    @Override
    public void onError(Throwable thrown) {
        updateStreamState(StreamState.IDLE);
    }

    public void updateStreamState(StreamState state) {
        if (streamState.getValue() != state) {
            streamState.postValue(state);
        }
    }
}
