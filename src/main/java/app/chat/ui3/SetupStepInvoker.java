/*
 * Composable callback that calls ChatMemberLoader.ShowEmojiSheet for kind 0 and
 * SelectorComposables.Selector for any other kind. Each gets the captured Modifier, the onSelect
 * callback and flags built from the captured $changed.
 */
package app.chat.ui3;

import app.chat.common.VoidResult;
import app.chat.functions.Callback1;
import app.chat.functions.Callback2;
import androidx.compose.ui.Modifier;
import app.chat.screens.SelectorComposables;
import app.chat.task.GroupFlags;
import androidx.compose.runtime.Composer;

public final class SetupStepInvoker implements Callback2 {
    public final int kind;
    public final int $changed;
    public final Callback1 $onSelect;
    public final Modifier $store;

    public SetupStepInvoker(Modifier modifier, Callback1 onSelect, int changed, int kind) {
        this.kind = kind;
        this.$store = modifier;
        this.$onSelect = onSelect;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        VoidResult unit = VoidResult.INSTANCE;
        Composer composer = (Composer) composerObj;
        switch (this.kind) {
            case 0:
                ((Integer) changedObj).getClass();
                // Bit 0 is set before updateChangedFlags, so a captured 4 becomes 5 while 5 stays
                // 5.
                ChatMemberLoader.ShowEmojiSheet(this.$store, this.$onSelect, composer, GroupFlags.updateChangedFlags(this.$changed | 1));
                return unit;
            default:
                ((Integer) changedObj).getClass();
                SelectorComposables.Selector(this.$store, this.$onSelect, composer, GroupFlags.updateChangedFlags(this.$changed | 1));
                return unit;
        }
    }
}
