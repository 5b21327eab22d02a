package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class ResetSelectionAction implements Function0 {
    public final int variant;
    public final PeerView peer;
    public final b2.l1_2 selectedItem;
    public final b2.l1_2 visibleState;

    public ResetSelectionAction(PeerView peerView, b2.l1_2 mutableState, b2.l1_2 mutableState2, int i) {
        this.variant = i;
        this.peer = peerView;
        this.selectedItem = mutableState;
        this.visibleState = mutableState2;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        u9.q_2 unit = u9.q_2.a;
        b2.l1_2 visibleState = this.visibleState;
        PeerView peerView = this.peer;
        b2.l1_2 selectedItem = this.selectedItem;
        switch (variant) {
            case 0: {
                b2.l3_2 brushFactory = CallComposables.brushFactory;
                selectedItem.setValue(peerView);
                visibleState.setValue(null);
                return unit;
            }
            case 1: {
                b2.l3_2 brushFactory = CallComposables.brushFactory;
                selectedItem.setValue(peerView);
                visibleState.setValue(null);
                return unit;
            }
            default: {
                b2.l3_2 brushFactory = CallComposables.brushFactory;
                selectedItem.setValue(peerView);
                visibleState.setValue(null);
                return unit;
            }
        }
    }
}
