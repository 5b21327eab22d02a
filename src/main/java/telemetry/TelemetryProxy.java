/*
 * Hands an IBinder and descriptor to BinderProxy and adds no behaviour of its own.
 */
package telemetry;

import android.os.IBinder;

import binder.BinderProxy;

public final class TelemetryProxy extends BinderProxy {
    public TelemetryProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
