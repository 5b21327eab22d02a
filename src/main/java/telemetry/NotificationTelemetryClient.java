/*
 * Subclass of a_2 whose overrides return fixed values: a numeric constant from a, the interface
 * descriptor from j, a start action string from k, true from l and ServiceFeatures.DEFAULT from f.
 * c turns a raw IBinder into a NotificationTelemetryProxy, and reuses the binder's local interface
 * when it already is one.
 */
package telemetry;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ConnectionCallback;
import api.FailureListener;

import binder.ServiceFeatures;

import features.ApiFeature;

import payload.BackupPayload;

public final class NotificationTelemetryClient extends com.google.android.gms.common.internal.a_2 {
    @Override // com.google.android.gms.common.internal.a_2
    public final int a() {
        return 253600000;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final IInterface c(IBinder iBinder) {
        // A null binder yields null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // On Android, queryLocalInterface returns an object only when the binder lives in the same
        // process and was registered with this descriptor.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientNotificationTelemetryService");
        // Any other local object, or none, leads to a new proxy over the raw binder, using the
        // same descriptor that j returns.
        return queryLocalInterface instanceof NotificationTelemetryProxy ? (NotificationTelemetryProxy) queryLocalInterface : new NotificationTelemetryProxy(iBinder, "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService");
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final ApiFeature[] f() {
        return ServiceFeatures.DEFAULT;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final String j() {
        return "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService";
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final String k() {
        return "com.google.android.gms.common.telemetry.notification.service.START";
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final boolean l() {
        return true;
    }

    /**
     * Passes every argument straight to the base constructor. Here the caller chooses the int,
     * whereas TelemetryClient fixes its own.
     */
    public NotificationTelemetryClient(Context context, Looper looper, int i10, BackupPayload backupPayload, ConnectionCallback connectionCallback, FailureListener failureListener) {
        super(context, looper, i10, backupPayload, connectionCallback, failureListener);
    }
}
