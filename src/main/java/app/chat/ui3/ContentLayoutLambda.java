/*
 * Function2 that calls ReactionPickerUiKt.emojiRow again with the arguments captured at
 * construction, so the composable can be replayed with the same inputs. invoke casts its first
 * argument to Composer and makes no use of the second argument's value. The constructor's ten
 * arguments are stored as they are and passed to emojiRow in the same order.
 */
package app.chat.ui3;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ContentLayoutLambda implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;
    public final /* synthetic */ Function0 $action;
    public final /* synthetic */ Function2 $button;
    public final /* synthetic */ Function2 $composable;
    public final /* synthetic */ AnimationLevel level;
    public final /* synthetic */ long color;
    public final /* synthetic */ float size;
    public final /* synthetic */ List items;
    public final /* synthetic */ String text;

    public ContentLayoutLambda(List list, String str, AnimationLevel animationLevel, long j10, float f10, Function0 function0, Function2 function2, Function2 function22, int i10, int i11) {
        this.items = list;
        this.text = str;
        this.level = animationLevel;
        this.color = j10;
        this.size = f10;
        this.$action = function0;
        this.$composable = function2;
        this.$button = function22;
        this.$$changed = i10;
        // Only $$changed goes through updateChangedFlags; $$default is forwarded untouched as
        // emojiRow's last argument.
        this.$$default = i11;
    }

    @Override // lambda.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Sets bit 0 of the stored mask before the update. For example, a $$changed of 6 becomes
        // 7.
        int changedFlags = ComposeRuntime.updateChangedFlags(this.$$changed | 1);
        ReactionPickerUiKt.emojiRow(this.items, this.text, this.level, this.color, this.size, this.$action, this.$composable, this.$button, (Composer) obj, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
