package app.chat.ui3;

import app.call.HistoryEntry;

public final class FieldLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final HistoryEntry entry;
    public final String text;
    public final AnimationLevel level;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int changed;

    public FieldLambda(HistoryEntry entry, String text, AnimationLevel level, kotlin.jvm.functions.Function1 onSelect, int changed, int kind) {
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
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = b2.b_2.D(changed | 1);
                    app.chat.ui3.ChatMemberLoader.ShowReactionChips(entry, text, level, onSelect, composer, flags);
                    break;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = b2.b_2.D(changed | 1);
                    app.chat.ui3.ChatMemberLoader.ShowReactionChips(entry, text, level, onSelect, composer, flags);
                    break;
                }
        }
        return u9.q_2.a;
    }
}
