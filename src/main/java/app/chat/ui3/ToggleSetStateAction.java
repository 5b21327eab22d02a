/*
 * Updates a MutableState from a peer view when invoked. Variants 0 and 1 store the PeerView itself
 * in state. Any other variant treats state as a Set of accounts and writes back v9.z_2.d0 of the
 * set when the peer's account is present, or v9.z_2.g0 when it is absent.
 */
package app.chat.ui3;

import java.util.Set;
import kotlin.jvm.functions.Function0;

public final class ToggleSetStateAction implements Function0 {
   public final int variant;
   public final PeerView peer;
   public final androidx.compose.runtime.MutableState state;

   public ToggleSetStateAction(PeerView peerView, androidx.compose.runtime.MutableState mutableState, int variant) {
      this.variant = variant;
      this.peer = peerView;
      this.state = mutableState;
   }

   @Override
   public final Object invoke() {
      int variant = this.variant;
      kotlin.Unit result = u9.q_2.a;
      switch(variant) {
         case 0:
            androidx.compose.runtime.ProvidableCompositionLocal brushFactory = CallComposables.brushFactory;
            state.setValue(peer);
            return result;
         case 1:
            androidx.compose.runtime.ProvidableCompositionLocal brushFactory2 = CallComposables.brushFactory;
            state.setValue(peer);
            return result;
         default:
            androidx.compose.runtime.ProvidableCompositionLocal brushFactory3 = CallComposables.brushFactory;
            // In this branch state must hold a Set, or the cast throws ClassCastException.
            Set expandedSet = (Set) state.getValue();

            // Toggles the peer's account in the set.
            String account = peer.getAccount();
            // Membership is decided by the account string alone, so two peers with the same
            // account share one entry.
            state.setValue(expandedSet.contains(account)
                  ? v9.z_2.d0((Set) state.getValue(), account)
                  : v9.z_2.g0((Set) state.getValue(), account));
            return result;
      }
   }
}
