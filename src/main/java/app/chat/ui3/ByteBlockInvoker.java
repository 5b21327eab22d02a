/*
 * Composable callback that draws ChatMemberLoader.ShowPdfPage with a captured title and byte
 * array, using the Composer passed as its first argument; both values of $r8$classId make the same
 * call.
 */
package app.chat.ui3;

import androidx.compose.runtime.Composer;
import app.chat.task.ComposeRuntime;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ByteBlockInvoker implements Function2 {
    public final byte[] $bytes;
    public final int $r8$classId;
    public final String $title;

    /**
     * The first int is not stored; only the second becomes $r8$classId.
     */
    public ByteBlockInvoker(int i, int i2, String str, byte[] bArr) {
        this.$r8$classId = i2;
        this.$title = str;
        this.$bytes = bArr;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object outerPreview, Object outerExpand) {
        switch (this.$r8$classId) {
            case 0:
                ((Number) outerExpand).intValue();
                ChatMemberLoader.ShowPdfPage(this.$title, this.$bytes, (Composer) outerPreview, ComposeRuntime.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Number) outerExpand).intValue();
                ChatMemberLoader.ShowPdfPage(this.$title, this.$bytes, (Composer) outerPreview, ComposeRuntime.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
