/*
 * Check-change handler for one name in a selection set held in MutableState. When checked and the
 * set holds fewer than limit entries, the set and the name go to v9.z_2.g0. When checked at or
 * above limit, the set is kept. When unchecked, they go to v9.z_2.d0. The result is always written
 * back, which triggers a state write even when the set is unchanged.
 */
package app.chat.ui3;

import java.util.Set;

public final class SelectionUpdate implements kotlin.jvm.functions.Function1 {
    public final String name;
    public final int limit;
    public final androidx.compose.runtime.MutableState selectionState;

    public SelectionUpdate(int limit, androidx.compose.runtime.MutableState selectionState, String name) {
        this.name = name;
        this.limit = limit;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean isChecked = (Boolean) p1;
        String contactId = name;
        androidx.compose.runtime.MutableState stateProvider = selectionState;
        Set toSet;
        if (!isChecked) {
            androidx.compose.runtime.ProvidableCompositionLocal mainActivity2 = CallControls.brushFactory;
            toSet = v9.z_2.d0((Set) stateProvider.getValue(), contactId);
        } else {
            androidx.compose.runtime.ProvidableCompositionLocal mainActivity1 = CallControls.brushFactory;
            // For example, with limit 3 and three names already chosen, checking a fourth leaves
            // the set as it is. The size test runs even when the name is already in the set.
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
