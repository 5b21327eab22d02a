/*
 * Ordinal-to-case tables for switch statements over several enums, filled once in the static
 * initializer. Each table is sized to its enum's values() length and maps an ordinal to a 1-based
 * case number, and slots that are never set stay 0. Every write sits in its own NoSuchFieldError
 * catch, so one failed write leaves only that slot at 0 instead of failing class loading. The
 * ScreenMode and CallMode tables are exposed as public static fields.
 */
package app.chat.ui3;

public abstract class EnumSwitchMappings {
    public static final int[] $SwitchMap$q9$ScreenMode;
    public static final int[] $SwitchMap$s9$CallMode;

    static {
        // ScreenMode ordinals 0 to 7 map to cases 1 to 8 in order, so the enum needs at least 8
        // constants. A smaller array throws ArrayIndexOutOfBoundsException, which these catches do
        // not handle, and class initialization fails.
        int[] screenModes = new int[ScreenMode.values().length];
        try {
            screenModes[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ScreenModeCompanion companion = ScreenMode.Companion;
            screenModes[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ScreenModeCompanion companion = ScreenMode.Companion;
            screenModes[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ScreenModeCompanion companion = ScreenMode.Companion;
            screenModes[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ScreenModeCompanion companion = ScreenMode.Companion;
            screenModes[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ScreenModeCompanion companion = ScreenMode.Companion;
            screenModes[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ScreenModeCompanion companion = ScreenMode.Companion;
            screenModes[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            ScreenModeCompanion companion = ScreenMode.Companion;
            screenModes[7] = 8;
        } catch (NoSuchFieldError ignored) {}
        // ErrorCode ordinals are written out of order: 5 maps to case 1, 9 to 2, 1 to 3, 4 to 4, 7
        // to 5, 10 to 6, 2 to 7 and 8 to 8. Ordinals 0, 3 and 6 stay 0. Because index 10 is
        // written, ErrorCode must have at least 11 constants.
        int[] requestStatuses = new int[app.call.ErrorCode.values().length];
        try {
            requestStatuses[5] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            app.call.ErrorCode status = app.call.ErrorCode.ACCEPTED_VOLATILE;
            requestStatuses[9] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            app.call.ErrorCode status = app.call.ErrorCode.ACCEPTED_VOLATILE;
            requestStatuses[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            app.call.ErrorCode status = app.call.ErrorCode.ACCEPTED_VOLATILE;
            requestStatuses[4] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            app.call.ErrorCode status = app.call.ErrorCode.ACCEPTED_VOLATILE;
            requestStatuses[7] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            app.call.ErrorCode status = app.call.ErrorCode.ACCEPTED_VOLATILE;
            requestStatuses[10] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            app.call.ErrorCode status = app.call.ErrorCode.ACCEPTED_VOLATILE;
            requestStatuses[2] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            app.call.ErrorCode status = app.call.ErrorCode.ACCEPTED_VOLATILE;
            requestStatuses[8] = 8;
        } catch (NoSuchFieldError ignored) {}
        // Assigned once. Being static final keeps the array reference fixed, but its slots can
        // still be written.
        $SwitchMap$q9$ScreenMode = screenModes;
        // CallMode ordinals 0 and 1 map to cases 1 and 2.
        int[] callModes = new int[app.call.CallMode.values().length];
        try {
            callModes[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            app.call.CallModeCompanion companion = app.call.CallMode.Companion;
            callModes[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$s9$CallMode = callModes;
        // KidLinkStatus ordinals 0 to 5 map to cases 1 to 6 in order, which needs at least 6
        // constants.
        int[] presences = new int[KidLinkStatus.values().length];
        try {
            presences[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            KidLinkStatus presence = KidLinkStatus.GONE;
            presences[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            KidLinkStatus presence = KidLinkStatus.GONE;
            presences[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            KidLinkStatus presence = KidLinkStatus.GONE;
            presences[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            KidLinkStatus presence = KidLinkStatus.GONE;
            presences[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            KidLinkStatus presence = KidLinkStatus.GONE;
            presences[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        // ApprovalState ordinals 0 to 3 map to cases 1 to 4 in order.
        int[] approvalStates = new int[app.call.ApprovalState.values().length];
        try {
            approvalStates[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            app.call.ApprovalState state = app.call.ApprovalState.REJECTED;
            approvalStates[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            app.call.ApprovalState state = app.call.ApprovalState.REJECTED;
            approvalStates[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            app.call.ApprovalState state = app.call.ApprovalState.REJECTED;
            approvalStates[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        // SaveOutcome is not in order: ordinal 0 maps to case 1, 1 to 2, 3 to 3 and 2 to 4.
        int[] mediaSources = new int[SaveOutcome.values().length];
        try {
            mediaSources[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            SaveOutcome source = SaveOutcome.GALLERY;
            mediaSources[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            SaveOutcome source = SaveOutcome.GALLERY;
            mediaSources[3] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            SaveOutcome source = SaveOutcome.GALLERY;
            mediaSources[2] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
