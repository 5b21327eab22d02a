/*
 * No-argument action that stores the org's id into the captured MutableState. Both variant
 * branches do the same.
 */
package app.chat.ui3;

import app.call.Org;

import androidx.compose.runtime.MutableState;

import app.lang.UnitValue;

import kotlin.jvm.functions.Function0;

public final class ValueCopier implements Function0 {
    public final int variant;
    public final app.call.Org org;
    public final MutableState state;

    public ValueCopier(final app.call.Org org, final MutableState state, final int variant) {
        this.variant = variant;
        this.org = org;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // getOrgId is called on each invoke, so the state receives whatever id the org
                // reports at that moment.
                this.state.setValue(this.org.getOrgId());
                break;
            default:
                this.state.setValue(this.org.getOrgId());
                break;
        }
        return UnitValue.INSTANCE;
    }
}
