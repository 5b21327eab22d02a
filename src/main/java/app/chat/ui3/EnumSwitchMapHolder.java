/*
 * Static initializer that fills a table from SwipeAction ordinals to switch case numbers, kept in
 * $EnumSwitchMapping$0, and fills a second table for ChoiceKind.
 */
package app.chat.ui3;

public abstract class EnumSwitchMapHolder {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to SwipeAction.values().length; indices 0 to 4 get 1 to 5, and any slot not
        // written stays 0.
        int[] iArr = new int[SwipeAction.values().length];
        // Each write has its own try that catches NoSuchFieldError and goes on to the next entry.
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[4] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $EnumSwitchMapping$0 = iArr;
        // The mapping for ChoiceKind is built but not kept.
        int[] iArr2 = new int[ChoiceKind.values().length];
        try {
            // The ChoiceKind order is reversed: index 2 gets 1, index 1 gets 2 and index 0 gets 3.
            iArr2[2] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[1] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr2[0] = 3;
        } catch (NoSuchFieldError unused8) {
        }
    }
}
