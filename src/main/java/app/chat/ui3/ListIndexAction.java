/*
 * One-argument function over a captured list: it unboxes its argument to an int index, reads the
 * element at that index and returns null. All seventeen branches of $r8$classId (0 to 15 and the
 * default) make the same read and discard the element, so the selector does not change the
 * outcome.
 */
package app.chat.ui3;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListIndexAction implements Function1 {
    public final int $r8$classId;
    public final List $list;

    public ListIndexAction(int i, List list) {
        this.$r8$classId = i;
        this.$list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object outerPreview) {
        // The argument must be a Number; intValue narrows other kinds, e.g. a Double 3.9 becomes
        // index 3.
        int index = ((Number) outerPreview).intValue();
        switch (this.$r8$classId) {
            case 0:
                // List.get throws IndexOutOfBoundsException for an index below 0 or at or past the
                // size, e.g. index 5 on a five-element list, and it propagates out of invoke.
                this.$list.get(index);
                break;
            case 1:
                this.$list.get(index);
                break;
            case 2:
                this.$list.get(index);
                break;
            case 3:
                this.$list.get(index);
                break;
            case 4:
                this.$list.get(index);
                break;
            case 5:
                this.$list.get(index);
                break;
            case 6:
                this.$list.get(index);
                break;
            case 7:
                this.$list.get(index);
                break;
            case 8:
                this.$list.get(index);
                break;
            case 9:
                this.$list.get(index);
                break;
            case 10:
                this.$list.get(index);
                break;
            case 11:
                this.$list.get(index);
                break;
            case 12:
                this.$list.get(index);
                break;
            case 13:
                this.$list.get(index);
                break;
            case 14:
                this.$list.get(index);
                break;
            case 15:
                this.$list.get(index);
                break;
            default:
                this.$list.get(index);
                break;
        }
        // The result is null in every branch, never the element read.
        return null;
    }
}
