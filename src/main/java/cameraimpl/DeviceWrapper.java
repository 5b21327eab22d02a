package cameraimpl;

import android.hardware.camera2.CameraDevice;

/** An opened camera device with the parameters of its platform level (none below API 28). */
public final class DeviceWrapper {
    public final CameraDevice device;
    public final Object params;

    public DeviceWrapper(CameraDevice device, Object params) {
        this.device = device;
        this.params = params;
    }
}
