/*
 * A two-argument function that, when invoked with a Composer, calls CallComposables.showCallStatus
 * with the history entry, the two flags and the duration captured at construction. The value of
 * the second argument is read as a Number and then thrown away. The changed flags come from
 * ComposeRuntime.updateChangedFlags applied to a fixed constant. The stored $$changed is passed
 * alongside them as the last argument.
 */
package app.chat.ui3;

import app.call.HistoryEntry;
import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BubbleLambda implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ boolean $height;
    public final /* synthetic */ HistoryEntry $status;
    public final /* synthetic */ boolean $width;
    public final /* synthetic */ long $duration;

    public BubbleLambda(HistoryEntry historyEntry, boolean z10, boolean z11, long j10, int i10, int i11) {
        this.$status = historyEntry;
        this.$height = z10;
        this.$width = z11;
        this.$duration = j10;
        this.$$changed = i11;
    }

    @Override // lambda.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int changedFlags = ComposeRuntime.updateChangedFlags(393);
        CallComposables.showCallStatus(this.$status, this.$height, this.$width, this.$duration, (Composer) obj, changedFlags, this.$$changed);
        return Unit.INSTANCE;
    }
}
