/*
 * Builds, once at class load, an int table sized to Priority's constant count for switches over
 * Priority. Entries that are never set stay zero.
 */
package app.chat.ui3;

// Maps Priority constants to switch case labels.
public abstract class PriorityMapHolder {
    public static final int[] $SwitchMap$app$chat$ui3$Priority;

    static {
        int[] iArr = new int[Priority.values().length];
        try {
            Priority priority = Priority.LOW;
            iArr[2] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$chat$ui3$Priority = iArr;
    }
}
