/*
 * Composable callback that forwards the captured width and two captured objects, plus the received
 * Composer, to one of four renderers chosen by $r8$classId: 0 ChatMemberLoader.ShowEmojiText, 1
 * Closeables.renderAgeGroup, 2 ResultHolder.renderToolbar, and any other value
 * ActionButton.render. The two Object fields hold different types in each branch and are cast on
 * every call, so the constructor used has to match the branch.
 */
package app.chat.ui3;

import actions.ActionHandler;
import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;
import app.util.ResultHolder;
import buttons.ActionButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import work.executor.Closeables;

public final class RenderAction implements Function2 {
    public final int $r8$classId;
    public final Object $title;
    public final float $width;
    public final Object $extra;

    /**
     * $title and $extra are cast only in invoke: selector 0 needs a String and a Modifier, and
     * selector 2 a Toolbar and an Alignment.Vertical; a wrong type throws ClassCastException
     * there. The fourth int is not stored.
     */
    public RenderAction(Object obj, float f, Object obj2, int i, int i2) {
        this.$r8$classId = i2;
        this.$title = obj;
        this.$width = f;
        this.$extra = obj2;
    }

    /**
     * Fixes the selector at 3, which reaches the default branch; the trailing int is not stored.
     */
    public RenderAction(Modifier modifier, float f, ActionHandler actionHandler, int i) {
        this.$r8$classId = 3;
        this.$extra = modifier;
        this.$width = f;
        this.$title = actionHandler;
    }

    /**
     * Fixes the selector at 1, with the age group in $extra and the string in $title.
     */
    public RenderAction(AgeGroup ageGroup, String str, float f, int i) {
        this.$r8$classId = 1;
        this.$extra = ageGroup;
        this.$title = str;
        this.$width = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object outerPreview, Object outerExpand) {
        int i = this.$r8$classId;
        switch (i) {
            case 0:
                ((Number) outerExpand).intValue();
                // Branches 0 and 1 pass 1 to updateChangedFlags, while branch 2 and the default
                // pass 433.
                ChatMemberLoader.ShowEmojiText((String) this.$title, this.$width, (Modifier) this.$extra, (Composer) outerPreview, ComposeRuntime.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ((Number) outerExpand).intValue();
                Closeables.renderAgeGroup((AgeGroup) this.$extra, (String) this.$title, this.$width, (Composer) outerPreview, ComposeRuntime.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                ((Number) outerExpand).intValue();
                ResultHolder.renderToolbar((Toolbar) this.$title, this.$width, (Alignment.Vertical) this.$extra, (Composer) outerPreview, ComposeRuntime.updateChangedFlags(433));
                return Unit.INSTANCE;
            default:
                ((Number) outerExpand).intValue();
                ActionButton.render((Modifier) this.$extra, this.$width, (ActionHandler) this.$title, (Composer) outerPreview, ComposeRuntime.updateChangedFlags(433));
                return Unit.INSTANCE;
        }
    }
}
