/*
 * Composable thunk for a labelled row with a change callback and a click callback. Kind 0 calls
 * Helpers.LanguagePicker and kind 1 calls Helpers.showContactRow. Each passes a fixed value
 * through b2.b_2.D: 1 for kind 0 and 49 for kind 1.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class LabelledAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String label;
    public final kotlin.jvm.functions.Function1 onChange;
    public final Function0 onClick;

    /**
     * The parameter order picks the kind: Function1 before Function0 gives kind 0.
     */
    public LabelledAction(String label, kotlin.jvm.functions.Function1 onChange, Function0 onClick, int flags) {
        this.kind = 0;
        this.label = label;
        this.onChange = onChange;
        this.onClick = onClick;
    }

    /**
     * Function0 before Function1 gives kind 1. Both constructors fill the same fields.
     */
    public LabelledAction(String label, Function0 onClick, kotlin.jvm.functions.Function1 onChange, int flags) {
        this.kind = 1;
        this.label = label;
        this.onClick = onClick;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                int changed1 = ((Integer) changed).intValue();
                int currentState = b2.b_2.D(1);
                // Both helpers take their arguments in the same order: the flag value, the
                // composer, onChange, label, then onClick.
                app.util.Helpers.LanguagePicker(currentState, composer1, onChange, label, onClick);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                int changed2 = ((Integer) changed).intValue();
                int setDismissState = b2.b_2.D(49);
                app.util.Helpers.showContactRow(setDismissState, composer2, onChange, label, onClick);
                break;
            }
        }
        return u9.q_2.a;
    }
}
