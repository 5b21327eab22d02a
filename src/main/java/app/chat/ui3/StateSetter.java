/*
 * No-argument callback that writes a constant into a captured MutableState, with the constant
 * chosen by kind. Kinds 0, 4, 5 and 10 write true; kind 7 writes TabType.CONTACTS; kinds 18 and
 * 23, and any kind above 28 or below 0, write null; kinds 11 to 13 go through CallComposables
 * helpers; every other kind up to 28 writes false. Each call returns Unit.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class StateSetter implements Function0 {
    public final int kind;
    /**
     * The state is raw, so nothing checks at compile time that the written value fits; the caller
     * must pair each kind with a state whose value type matches, such as a TabType state for kind
     * 7.
     */
    public final MutableState state;

    public StateSetter(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(true);
                break;
            case 1:
                this.state.setValue(false);
                break;
            case 2:
                this.state.setValue(false);
                break;
            case 3:
                this.state.setValue(false);
                break;
            case 4:
                this.state.setValue(true);
                break;
            case 5:
                this.state.setValue(true);
                break;
            case 6:
                this.state.setValue(false);
                break;
            case 7:
                this.state.setValue(TabType.CONTACTS);
                break;
            case 8:
                this.state.setValue(false);
                break;
            case 9:
                this.state.setValue(false);
                break;
            case 10:
                this.state.setValue(true);
                break;
            case 11:
                // Kinds 11 and 12 set the loading flag through writeIsLoading, true and false
                // respectively, rather than calling setValue directly.
                CallComposables.writeIsLoading(this.state, true);
                break;
            case 12:
                CallComposables.writeIsLoading(this.state, false);
                break;
            case 13:
                // Kind 13 clears the favorite flag through writeIsFavorite.
                CallComposables.writeIsFavorite(this.state, false);
                break;
            case 14:
                this.state.setValue(false);
                break;
            case 15:
                this.state.setValue(false);
                break;
            case 16:
                this.state.setValue(false);
                break;
            case 17:
                this.state.setValue(false);
                break;
            case 18:
                // Null suits only a state that holds a nullable value.
                this.state.setValue(null);
                break;
            case 19:
                this.state.setValue(false);
                break;
            case 20:
                this.state.setValue(false);
                break;
            case 21:
                this.state.setValue(false);
                break;
            case 22:
                this.state.setValue(false);
                break;
            case 23:
                this.state.setValue(null);
                break;
            case 24:
                this.state.setValue(false);
                break;
            case 25:
                this.state.setValue(false);
                break;
            case 26:
                this.state.setValue(false);
                break;
            case 27:
                this.state.setValue(false);
                break;
            case 28:
                this.state.setValue(false);
                break;
            default:
                this.state.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
