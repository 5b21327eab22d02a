package app.chat.ui3;

import java.util.Set;

public final class SelectionUpdate implements ia.b_2 {
    public final String name;
    public final int limit;
    public final b2.l1_2 selectionState;

    public SelectionUpdate(int limit, b2.l1_2 selectionState, String name) {
        this.name = name;
        this.limit = limit;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean isChecked = (Boolean) p1;
        String contactId = name;
        b2.l1_2 stateProvider = selectionState;
        Set toSet;
        if (!isChecked) {
            b2.l3_2 mainActivity2 = CallControls.brushFactory;
            toSet = v9.z_2.d0((Set) stateProvider.getValue(), contactId);
        } else {
            b2.l3_2 mainActivity1 = CallControls.brushFactory;
            if (((Set) stateProvider.getValue()).size() < limit) {
                toSet = v9.z_2.g0((Set) stateProvider.getValue(), contactId);
            } else {
                toSet = (Set) stateProvider.getValue();
            }
        }
        stateProvider.setValue(toSet);
        return u9.q_2.a;
    }
}
