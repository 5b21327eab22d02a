/*
 * Binds a two-argument callback to a PeerView. When invoked, it calls the callback with the peer's
 * account and a fixed flag chosen by kind.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class CallbackThunk implements Function0 {
    public final int $r8$classId;
    public final kotlin.jvm.functions.Function2 $onVideoCapFailed;
    public final PeerView $contact;

    public CallbackThunk(kotlin.jvm.functions.Function2 function2, PeerView contact, int id) {
        this.$r8$classId = id;
        this.$onVideoCapFailed = function2;
        this.$contact = contact;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            // Kind 0 passes false; every other kind passes true. The account is read at invoke
            // time, not at construction.
            case 0:
                Boolean valueOf = Boolean.FALSE;
                this.$onVideoCapFailed.invoke(this.$contact.getAccount(), valueOf);
                return u9.q_2.a;
            default:
                Boolean valueOf2 = Boolean.TRUE;
                this.$onVideoCapFailed.invoke(this.$contact.getAccount(), valueOf2);
                return u9.q_2.a;
        }
    }
}
