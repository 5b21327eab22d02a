/*
 * Builds an HTTPS client bound to the account's guarded session. Each invoke looks up the
 * GuardedSession for session.deviceStore and wraps a reference to its open(URL) method, which
 * returns an HttpsURLConnection, as the connection opener. Variant 0 returns a new EnvelopeClient
 * and any other variant returns a new RemoteApi, both timed with ElapsedRealtimeNanos.INSTANCE.
 */
package app.chat.ui3;

import app.bridge.ReferenceDispatcher;
import app.call.DeviceStore;
import app.call.EnvelopeClient;
import app.call.GuardedSession;
import app.call.ElapsedRealtimeNanos;
import app.call.RemoteApi;
import kotlin.jvm.functions.Function0;

public final class LazyHttpsConnectionFactory implements Function0 {
   public final int variant;
   public final AccountSession session;

   public LazyHttpsConnectionFactory(AccountSession session, int variant) {
      this.variant = variant;
      this.session = session;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
         case 0:
            ReferenceDispatcher opener = new ReferenceDispatcher(1, (GuardedSession)AccountSessionKt.getGuardedSession((DeviceStore)this.session.deviceStore), GuardedSession.class, "open", "open(Ljava/net/URL;)Ljavax/net/ssl/HttpsURLConnection;", 0, 4);
            EnvelopeClient client = new EnvelopeClient((kotlin.jvm.functions.Function1) opener, false, false, false, ElapsedRealtimeNanos.INSTANCE);
            return client;
         default:
            // The session lookup runs on every call, so each client is built from whatever
            // getGuardedSession returns at that moment.
            RemoteApi api = new RemoteApi((kotlin.jvm.functions.Function1) new UrlReferenceFunction(1, (GuardedSession)AccountSessionKt.getGuardedSession((DeviceStore)this.session.deviceStore), GuardedSession.class, "open", "open(Ljava/net/URL;)Ljavax/net/ssl/HttpsURLConnection;", 0, 15), ElapsedRealtimeNanos.INSTANCE, 60000000000L, 30000, 8);
            return api;
      }
   }
}
