package app.chat.ui3;

import java.util.Set;
import kotlin.jvm.functions.Function0;

public final class ToggleSetStateAction implements Function0 {
   public final int variant;
   public final PeerView peer;
   public final b2.l1_2 state;

   public ToggleSetStateAction(PeerView peerView, b2.l1_2 mutableState, int variant) {
      this.variant = variant;
      this.peer = peerView;
      this.state = mutableState;
   }

   @Override
   public final Object invoke() {
      int variant = this.variant;
      u9.q_2 result = u9.q_2.a;
      switch(variant) {
         case 0:
            b2.l3_2 brushFactory = CallComposables.brushFactory;
            state.setValue(peer);
            return result;
         case 1:
            b2.l3_2 brushFactory2 = CallComposables.brushFactory;
            state.setValue(peer);
            return result;
         default:
            b2.l3_2 brushFactory3 = CallComposables.brushFactory;
            Set expandedSet = (Set) state.getValue();

            // Toggles the peer's account in the set.
            String account = peer.account;
            state.setValue(expandedSet.contains(account)
                  ? v9.z_2.d0((Set) state.getValue(), account)
                  : v9.z_2.g0((Set) state.getValue(), account));
            return result;
      }
   }
}
