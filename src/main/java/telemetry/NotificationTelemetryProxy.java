/*
 * Wraps an IBinder and interface descriptor by handing both to BinderProxy. It adds no other
 * behaviour.
 */
package telemetry;

import android.os.IBinder;

import binder.BinderProxy;

public final class NotificationTelemetryProxy extends BinderProxy {
    public NotificationTelemetryProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
