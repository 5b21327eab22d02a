/*
 * Function that takes a boxed index, casts it to Number and reads that position from the captured
 * ArrayList, then returns null. All five kinds run the same steps, so the kind changes nothing
 * observable.
 */
package app.chat.ui3;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ListIndexGetter implements Function1 {
    public final int kind;
    public final ArrayList items;

    /**
     * The list is held by reference, so each call sees any later changes made to it.
     */
    public ListIndexGetter(ArrayList arrayList, int i) {
        this.kind = i;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // The element is only fetched, which fails for an index outside the list
        switch (this.kind) {
            case 0: {
                // A non-Number argument throws ClassCastException before the lookup; a fractional
                // one is truncated by intValue.
                int intValue = ((Number) obj).intValue();
                this.items.get(intValue);
                break;
            }
            case 1: {
                int intValue = ((Number) obj).intValue();
                this.items.get(intValue);
                break;
            }
            case 2: {
                int intValue = ((Number) obj).intValue();
                this.items.get(intValue);
                break;
            }
            case 3: {
                int intValue = ((Number) obj).intValue();
                this.items.get(intValue);
                break;
            }
            default: {
                int intValue = ((Number) obj).intValue();
                this.items.get(intValue);
                break;
            }
        }
        return null;
    }
}
