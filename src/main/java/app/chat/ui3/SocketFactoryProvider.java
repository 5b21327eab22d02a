/*
 * Supplies a new EnvelopeClient on each invoke. Its connection opener calls
 * GuardedSession.open(URL), which returns an HttpsURLConnection, on the session held by the
 * account's device store. The three flags are passed through, and ElapsedRealtimeNanos is used as
 * the clock.
 */
package app.chat.ui3;

import app.call.DeviceStore;
import app.call.ElapsedRealtimeNanos;
import app.call.EnvelopeClient;
import app.call.GuardedSession;
import kotlin.jvm.functions.Function0;

public final class SocketFactoryProvider implements Function0 {
    public final AccountSession config;
    public final boolean useTls;
    public final boolean useCustom;
    public final boolean verbose;

    public SocketFactoryProvider(AccountSession config, boolean useTls, boolean useCustom, boolean verbose) {
        this.config = config;
        this.useTls = useTls;
        this.useCustom = useCustom;
        this.verbose = verbose;
    }

    @Override
    public final Object invoke() {
        // deviceStore must be a DeviceStore and its session a GuardedSession, or these casts throw
        // ClassCastException when the client is built.
        return new EnvelopeClient((kotlin.jvm.functions.Function1) new ServiceCallbackAdapter(1, (GuardedSession) ((DeviceStore) this.config.deviceStore).session, GuardedSession.class, "open", "open(Ljava/net/URL;)Ljavax/net/ssl/HttpsURLConnection;", 0, 4), this.useTls, this.useCustom, this.verbose, ElapsedRealtimeNanos.INSTANCE);
    }
}
