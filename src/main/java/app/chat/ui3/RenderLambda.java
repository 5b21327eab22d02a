/*
 * Function2 that calls AnimationComposablesKt.RiveAnimation again with the byte array, resource
 * name, flag and Modifier captured at construction. Each class id runs the identical call, so the
 * id does not change what is drawn. The stored $shift acts as the changed mask: invoke sets its
 * bit 0 and passes the result through ComposeRuntime.updateChangedFlags. For example, a $shift of
 * 4 becomes 5 before the update.
 */
package app.chat.ui3;

import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class RenderLambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final boolean $limit;
    /**
     * The constructor stores the array reference without copying it. Any later change the caller
     * makes to its contents is seen on the next invocation.
     */
    public final byte[] $reader;
    public final String $resourceName;
    public final int $shift;
    public final Modifier $store;

    public /* synthetic */ RenderLambda(byte[] bArr, String str, boolean z10, Modifier modifier, int i10, int i11) {
        this.$r8$classId = i11;
        this.$reader = bArr;
        this.$resourceName = str;
        this.$limit = z10;
        this.$store = modifier;
        this.$shift = i10;
    }

    @Override // lambda.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The flags are recomputed from the same stored mask on every invocation, so each
                // recomposition starts from the same input value.
                int changedFlags = ComposeRuntime.updateChangedFlags(this.$shift | 1);
                AnimationComposablesKt.RiveAnimation(this.$reader, this.$resourceName, this.$limit, this.$store, composer, changedFlags);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = ComposeRuntime.updateChangedFlags(this.$shift | 1);
                AnimationComposablesKt.RiveAnimation(this.$reader, this.$resourceName, this.$limit, this.$store, composer2, changedFlags2);
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags3 = ComposeRuntime.updateChangedFlags(this.$shift | 1);
                AnimationComposablesKt.RiveAnimation(this.$reader, this.$resourceName, this.$limit, this.$store, composer3, changedFlags3);
                break;
            default:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags4 = ComposeRuntime.updateChangedFlags(this.$shift | 1);
                AnimationComposablesKt.RiveAnimation(this.$reader, this.$resourceName, this.$limit, this.$store, composer4, changedFlags4);
                break;
        }
        return Unit.INSTANCE;
    }
}
