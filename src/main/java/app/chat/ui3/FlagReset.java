/*
 * Zero-argument callback that updates two Compose MutableState holders according to its kind,
 * reading and writing them afresh on each call. Most kinds set the flag to false and the second
 * state to Boolean.TRUE. Of the rest, one toggles, one clears the message to an empty string, one
 * stores null in the flag, and the fallback wraps the flag's current value in a PurchasePreset.
 */
package app.chat.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import u9.q_2;

public final class FlagReset implements Function0 {

    public final int kind;

    public final MutableState flag;


    /**
     * Despite its name, this state receives a String, a Boolean or a PurchasePreset depending on
     * kind, so code reading it must not assume a single type.
     */
    public final MutableState message;


    public FlagReset(MutableState flag, MutableState message, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public final Object invoke() {

        int kind = this.kind;

        MutableState flagState = this.flag;

        MutableState messageState = this.message;

        switch (kind) {
            case 0:
                // Toggle: a flag of true becomes false and the message is then reset to the empty
                // string, while a flag of false becomes true and the message is left as it was;
                // the cast throws if the flag holds null.
                flagState.setValue(Boolean.valueOf(!((Boolean) flagState.getValue()).booleanValue()));
                if (!((Boolean) flagState.getValue()).booleanValue()) {
                    messageState.setValue("");
                }
                return q_2.a;
            case 1:
                flagState.setValue(Boolean.FALSE);
                messageState.setValue("");
                return q_2.a;
            case 2:
                flagState.setValue(Boolean.FALSE);
                messageState.setValue(Boolean.TRUE);
                return q_2.a;
            case 3:
                flagState.setValue(null);
                messageState.setValue(Boolean.TRUE);
                return q_2.a;
            case 4:
                flagState.setValue(Boolean.FALSE);
                messageState.setValue(Boolean.TRUE);
                return q_2.a;
            case 5:
                flagState.setValue(Boolean.FALSE);
                messageState.setValue(Boolean.TRUE);
                return q_2.a;
            case 6:
                flagState.setValue(Boolean.FALSE);
                messageState.setValue(Boolean.TRUE);
                return q_2.a;
            case 7:
                flagState.setValue(Boolean.FALSE);
                messageState.setValue(Boolean.TRUE);
                return q_2.a;
            case 8:
                flagState.setValue(Boolean.FALSE);
                messageState.setValue(Boolean.TRUE);
                return q_2.a;
            case 9:
                flagState.setValue(Boolean.FALSE);
                messageState.setValue(Boolean.TRUE);
                return q_2.a;
            case 10:
                flagState.setValue(Boolean.FALSE);
                messageState.setValue(Boolean.TRUE);
                return q_2.a;
            case 11:
                flagState.setValue(Boolean.FALSE);
                messageState.setValue(Boolean.TRUE);
                return q_2.a;
            default:
                // Kinds 12 and above, and negative kinds, build a preset from the flag's current
                // value; the flag itself is not changed.
                messageState.setValue(new PurchasePreset("kids", 1, "nuevo", ((Boolean) flagState.getValue()).booleanValue()));
                return q_2.a;
        }
    }
}
