package app.sync;

/**
 * Helpers of enums that R8 turned into ints (each value is its ordinal plus one).
 */
public final class Concat {
    // a capture session's states, by ordinal
    private static final String[] STATE_NAMES = {"UNINITIALIZED", "INITIALIZED", "GET_SURFACE", "OPENING", "OPENED", "CLOSED", "RELEASING", "RELEASED"};

    private Concat() { }

    /** The values of an enum of count constants: 1 to count. */
    public static int[] bitsFor(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** A capture session state's ordinal. */
    public static int stateOf(int state) {
        return state - 1;
    }

    public static String stateName(int state) {
        return STATE_NAMES[state - 1];
    }
}
