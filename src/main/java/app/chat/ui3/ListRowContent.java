/*
 * Recomposition callback that, given a Composer, calls CallComposables.DebugSection again with the
 * title, caps list, owner, winBottom and action captured at creation.
 */
package app.chat.ui3;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ListRowContent implements Function2 {
    public final String title;
    public final List caps;
    public final ChatSessionManager owner;
    public final int winBottom;
    public final Function0 action;
    public final int changed;
    public final int changed1;

    public ListRowContent(String str, List list, ChatSessionManager chatSessionManager, int i, Function0 function0, int i2, int i3) {
        this.title = str;
        this.caps = list;
        this.owner = chatSessionManager;
        this.winBottom = i;
        this.action = function0;
        this.changed = i2;
        this.changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The first changed value goes through updateChangedFlags with its lowest bit set,
        // changed1 is passed on as stored, and the second invoke argument is not read.
        CallComposables.DebugSection(this.title, this.caps, this.owner, this.winBottom, this.action, composer, ComposeRuntime.updateChangedFlags(this.changed | 1), this.changed1);
        return Unit.INSTANCE;
    }
}
