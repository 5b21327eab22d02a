/*
 * No-argument callback that writes the captured PeerView into one shared state, sets a second
 * state to null, and returns Unit. All three variants perform the same two writes in the same
 * order, so the variant does not change the effect.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class ResetSelectionAction implements Function0 {
    public final int variant;
    public final PeerView peer;
    /**
     * Receives the captured peer on each invocation, so repeated calls write the same object
     * again.
     */
    public final androidx.compose.runtime.MutableState selectedItem;
    /**
     * Cleared to null on each invocation, just after the selection is written.
     */
    public final androidx.compose.runtime.MutableState visibleState;

    public ResetSelectionAction(PeerView peerView, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, int i) {
        this.variant = i;
        this.peer = peerView;
        this.selectedItem = mutableState;
        this.visibleState = mutableState2;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        kotlin.Unit unit = u9.q_2.a;
        androidx.compose.runtime.MutableState visibleState = this.visibleState;
        PeerView peerView = this.peer;
        androidx.compose.runtime.MutableState selectedItem = this.selectedItem;
        switch (variant) {
            case 0: {
                androidx.compose.runtime.ProvidableCompositionLocal brushFactory = CallComposables.brushFactory;
                // The selection is written first, then the second state is cleared.
                selectedItem.setValue(peerView);
                visibleState.setValue(null);
                return unit;
            }
            case 1: {
                androidx.compose.runtime.ProvidableCompositionLocal brushFactory = CallComposables.brushFactory;
                selectedItem.setValue(peerView);
                visibleState.setValue(null);
                return unit;
            }
            default: {
                androidx.compose.runtime.ProvidableCompositionLocal brushFactory = CallComposables.brushFactory;
                selectedItem.setValue(peerView);
                visibleState.setValue(null);
                return unit;
            }
        }
    }
}
