package app.chat.ui3;

import app.call.HistoryEntry;

public final class FieldLambda implements ia.d_2 {
    public final int kind;
    public final HistoryEntry entry;
    public final String text;
    public final AnimationLevel level;
    public final ia.b_2 onSelect;
    public final int changed;

    public FieldLambda(HistoryEntry entry, String text, AnimationLevel level, ia.b_2 onSelect, int changed, int kind) {
        this.kind = kind;
        this.entry = entry;
        this.text = text;
        this.level = level;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    b2.o_2 composer = (b2.o_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = b2.b_2.D(changed | 1);
                    ChatUtils2.ShowReactionChips(entry, text, level, onSelect, composer, flags);
                    break;
                }
            default:
                {
                    b2.o_2 composer = (b2.o_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = b2.b_2.D(changed | 1);
                    ChatUtils2.ShowReactionChips(entry, text, level, onSelect, composer, flags);
                    break;
                }
        }
        return u9.q_2.a;
    }
}
