/*
 * Subclass of a_2 that fixes the base constructor's int argument at 270 and keeps the
 * LoggingOptions it is given. Its overrides return fixed values: a numeric constant,
 * ServiceFeatures.DEFAULT, the interface descriptor, a start action string and true. c wraps a
 * binder in a TelemetryProxy the same way NotificationTelemetryClient wraps its own.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import binder.ServiceFeatures;

import connection.ConnectionListener;

import features.ApiFeature;

import logging.LoggingOptions;

import payload.BackupPayload;

public final class TelemetryClient extends com.google.android.gms.common.internal.a_2 {
    public final LoggingOptions options;

    public TelemetryClient(Context context, Looper looper, BackupPayload backupPayload, LoggingOptions loggingOptions, ConnectionListener connectionListener, ConnectionListener connectionListener2) {
        super(context, looper, 270, backupPayload, connectionListener, connectionListener2);
        this.options = loggingOptions;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final int a() {
        return 203400000;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final IInterface c(IBinder iBinder) {
        // A null binder yields null.
        if (iBinder == null) {
            return null;
        }
        // An object from the same process is reused only if it is already a TelemetryProxy.
        // Otherwise a new proxy wraps the binder with this descriptor.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof TelemetryProxy ? (TelemetryProxy) queryLocalInterface : new TelemetryProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final ApiFeature[] f() {
        return ServiceFeatures.DEFAULT;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final Bundle g() {
        // getClass throws NullPointerException when options is null. Otherwise g returns a new,
        // empty Bundle on each call.
        this.options.getClass();
        return new Bundle();
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final String j() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final String k() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final boolean l() {
        return true;
    }
}
