/*
 * Defines two API descriptors created once at class load, NOTIFICATION_API and TELEMETRY_API. Each
 * gets its own new ClientKey, a ClientFactory built with a distinct int, and a name string. The
 * constructor hands the descriptor it is given, along with options and settings, to ServiceApi.
 */
package telemetry;

import android.content.Context;

import api.ApiOptions;
import api.ApiSettings;
import api.ClientKey;
import api.ServiceApi;

import factory.ClientFactory;

import fetch.FetchResult;

public final class TelemetryApi extends ServiceApi {
    public static final FetchResult NOTIFICATION_API;
    public static final FetchResult TELEMETRY_API;

    static {
        ClientKey clientKey = new ClientKey();
        ClientFactory clientFactory = new ClientFactory(2);
        NOTIFICATION_API = new FetchResult("ClientNotification.API", clientFactory, clientKey);
        ClientKey clientKey2 = new ClientKey();
        ClientFactory clientFactory2 = new ClientFactory(3);
        TELEMETRY_API = new FetchResult("ClientTelemetry.API", clientFactory2, clientKey2);
    }

    public TelemetryApi(Context context, FetchResult fetchResult, ApiOptions apiOptions, ApiSettings apiSettings) {
        super(context, fetchResult, apiOptions, apiSettings);
    }
}
